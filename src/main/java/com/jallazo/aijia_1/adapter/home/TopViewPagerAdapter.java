/*
 * Serves a fixed list of already built views as pager pages, keyed by the view object itself.
 * instantiateItem attaches the view at a position to the pager's container, and destroyItem
 * detaches it again. The views are never recreated, so each page keeps its state between visits.
 */
package com.jallazo.aijia_1.adapter.home;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * Pages are the given views, in list order. The list is kept by reference, so views added later
 * show after notifyDataSetChanged.
 */
public class TopViewPagerAdapter extends PagerAdapter {

    private final List<View> views;

    public TopViewPagerAdapter(List<View> views, Context context) {
        this.views = views;
    }

    @Override
    public int getCount() {
        return views == null ? 0 : views.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Identity comparison works because instantiateItem returns the page view itself as its
        // key.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = views.get(position);
        // A View can have only one parent, and addView throws if the view is still attached
        // elsewhere. The view is therefore detached first.
        if (view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
