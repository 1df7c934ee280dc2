/*
 * Keeps one list row: get() either inflates a new row, which stores the helper as its tag, or
 * takes the helper back from a recycled row's tag. Each setter finds its view once through
 * getView, caches it by id and applies one change; ring outlines are likewise created once per id
 * and kept.
 */
package com.jallazo.aijia_1.util.quickadapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.method.LinkMovementMethod;
import android.text.util.Linkify;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Checkable;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.jallazo.aijia_1.R;

/**
 * Holds one QuickAdapter row and caches its child views; the setters return the helper so calls
 * can be chained. Images load with Glide and fall back to R.drawable.icon.
 */
public class BaseAdapterHelper {

    /**
     * Child views by id, filled on first lookup so findViewById runs once per id for this row.
     */
    private final SparseArray<View> views = new SparseArray<View>();
    /**
     * Ring drawables by id, so each view's overlay gets one ring however often the color is set.
     */
    private final SparseArray<GradientDrawable> rings = new SparseArray<GradientDrawable>();
    private final Context context;
    private final View convertView;

    private BaseAdapterHelper(Context context, ViewGroup parent, int layoutId) {
        this.context = context;
        convertView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        // The tag is how get() finds this helper again when the row is recycled.
        convertView.setTag(this);
    }

    /**
     * A recycled convertView must come from this helper, since its tag is cast back; layoutId is
     * used only when inflating a new row.
     */
    static BaseAdapterHelper get(Context context, View convertView, ViewGroup parent, int layoutId) {
        if (convertView == null) {
            return new BaseAdapterHelper(context, parent, layoutId);
        }
        return (BaseAdapterHelper) convertView.getTag();
    }

    View getView() {
        return convertView;
    }

    /**
     * The cast is unchecked: assigning to the wrong view type throws ClassCastException at the
     * caller.
     */
    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        View view = views.get(viewId);
        if (view == null) {
            // An id not in the row gives null, which is stored but looked up again next time
            // because SparseArray.get returns null for it.
            view = convertView.findViewById(viewId);
            views.put(viewId, view);
        }
        return (T) view;
    }

    public BaseAdapterHelper setText(int viewId, CharSequence text) {
        TextView view = getView(viewId);
        view.setText(text);
        return this;
    }

    public BaseAdapterHelper setTextColor(int viewId, int color) {
        TextView view = getView(viewId);
        view.setTextColor(color);
        return this;
    }

    /** Size in sp. */
    public BaseAdapterHelper setTextSize(int viewId, float size) {
        TextView view = getView(viewId);
        view.setTextSize(size);
        return this;
    }

    public BaseAdapterHelper setMaxLines(int viewId, int lines) {
        TextView view = getView(viewId);
        view.setMaxLines(lines);
        return this;
    }

    /** Makes web addresses in the text tappable; call before setText. */
    public BaseAdapterHelper setAutoLinkURL(int viewId) {
        TextView view = getView(viewId);
        view.setAutoLinkMask(Linkify.WEB_URLS);
        // Without this movement method the linked spans are drawn but taps on them do nothing.
        view.setMovementMethod(LinkMovementMethod.getInstance());
        return this;
    }

    public BaseAdapterHelper setBackgroundColor(int viewId, int color) {
        getView(viewId).setBackgroundColor(color);
        return this;
    }

    public BaseAdapterHelper setBackgroundRes(int viewId, int backgroundRes) {
        getView(viewId).setBackgroundResource(backgroundRes);
        return this;
    }

    public BaseAdapterHelper setImageResource(int viewId, int imageResId) {
        ImageView view = getView(viewId);
        view.setImageResource(imageResId);
        return this;
    }

    public BaseAdapterHelper setImageUrl(int viewId, String imageUrl) {
        ImageView view = getView(viewId);
        Glide.with(context).load(imageUrl).error(R.drawable.icon).into(view);
        return this;
    }

    /** Loads without Glide's cross-fade, for image views that crop themselves to a circle. */
    public BaseAdapterHelper setImageUrlGlige(int viewId, String imageUrl) {
        ImageView view = getView(viewId);
        Glide.with(context).load(imageUrl).dontAnimate().error(R.drawable.icon).into(view);
        return this;
    }

    /** A user's head image in the avatar grid. */
    public BaseAdapterHelper setImageUrl2(int viewId, String imageUrl) {
        return setImageUrlGlige(viewId, imageUrl);
    }

    /** Draws a 2dp ring in color over the view's edge (in its overlay, above any circular clip). */
    public BaseAdapterHelper setCircleImageColor(int viewId, int color) {
        GradientDrawable ring = rings.get(viewId);
        if (ring == null) {
            // Transparent fill, so only the stroke set below is visible.
            final GradientDrawable newRing = new GradientDrawable();
            newRing.setShape(GradientDrawable.OVAL);
            newRing.setColor(Color.TRANSPARENT);
            View view = getView(viewId);
            // Sized from the current width and height, 0 before the first layout; the layout
            // listener resizes it whenever the view's bounds change.
            newRing.setBounds(0, 0, view.getWidth(), view.getHeight());
            view.getOverlay().add(newRing);
            view.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                @Override
                public void onLayoutChange(View v, int left, int top, int right, int bottom,
                                           int oldLeft, int oldTop, int oldRight, int oldBottom) {
                    newRing.setBounds(0, 0, right - left, bottom - top);
                }
            });
            rings.put(viewId, newRing);
            ring = newRing;
        }
        // Runs on every call so a recycled row can change color; 2dp converted to pixels, for
        // example 6px at density 3.
        ring.setStroke(Math.round(2 * context.getResources().getDisplayMetrics().density), color);
        return this;
    }

    /** true shows the view, false removes it from the layout (GONE). */
    public BaseAdapterHelper setVisible(int viewId, boolean visible) {
        getView(viewId).setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }

    public BaseAdapterHelper setChecked(int viewId, boolean checked) {
        // The view must implement Checkable, else this assignment throws ClassCastException.
        Checkable view = getView(viewId);
        view.setChecked(checked);
        return this;
    }

    public BaseAdapterHelper setOnClickListener(int viewId, View.OnClickListener listener) {
        // Listeners stay on the recycled view, so each bind replaces the previous item's listener
        // only if it sets one again.
        getView(viewId).setOnClickListener(listener);
        return this;
    }

    public BaseAdapterHelper setOnLongClickListener(int viewId, View.OnLongClickListener listener) {
        getView(viewId).setOnLongClickListener(listener);
        return this;
    }
}
