/*
 * Each notice inflates its own view. show adds that view at the top of the activity's
 * android.R.id.content frame, slides it down from above its own height, and posts a runnable that
 * hides it after DISPLAY_TIME. A static list records every notice on screen, so
 * clearCroutonsForActivity can remove those belonging to one activity. hide takes a notice out of
 * that list and out of its parent, whichever path calls it.
 */
package com.jallazo.aijia_1.util.crouton;

import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.jallazo.aijia_1.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Reward notice that slides in at the top of an activity's content, stays for three seconds and
 * then goes away. It shows an icon, the reward amount, the reward name and a hint line.
 */
public class Crouton {

    private static final long DISPLAY_TIME = 3000;
    private static final long SLIDE_TIME = 300;
    /**
     * Shared by all activities. Entries leave only through hide, so an activity is referenced only
     * while one of its notices is up.
     */
    private static final List<Crouton> SHOWING = new ArrayList<Crouton>();

    private final Activity activity;
    private final View view;
    private final Runnable hideRunnable = new Runnable() {
        @Override
        public void run() {
            hide();
        }
    };

    private Crouton(Activity activity, int iconRes, String coin, String name, String hint) {
        this.activity = activity;
        // Inflated without a parent, so the layout's root params are dropped; show supplies its
        // own params instead.
        view = LayoutInflater.from(activity).inflate(R.layout.layout_crouton, null);
        ((ImageView) view.findViewById(R.id.crouton_icon)).setImageResource(iconRes);
        ((TextView) view.findViewById(R.id.crouton_coin)).setText(coin);
        ((TextView) view.findViewById(R.id.crouton_name)).setText(name);
        ((TextView) view.findViewById(R.id.crouton_hint)).setText(hint);
    }

    /** Coin reward notice. */
    public static Crouton makeTopNotice(Activity activity, String coin, String name, String hint) {
        return new Crouton(activity, R.drawable.ic_getcoin, coin, name, hint);
    }

    /** Treasure box notice. */
    public static Crouton makeTopNoticeStyle2(Activity activity, String coin, String name, String hint) {
        return new Crouton(activity, R.drawable.ic_box_gold, coin, name, hint);
    }

    public Crouton setTopOnClickListener(View.OnClickListener listener) {
        view.setOnClickListener(listener);
        return this;
    }

    public void show() {
        ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
        // A view can have only one parent, so a Crouton can be shown again only after it has been
        // hidden.
        content.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP));
        SHOWING.add(this);
        // Y moves from -1 to 0 times the view's own height, so the notice starts fully above its
        // final place and moves down over SLIDE_TIME.
        TranslateAnimation slide = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, -1, Animation.RELATIVE_TO_SELF, 0);
        slide.setDuration(SLIDE_TIME);
        view.startAnimation(slide);
        // Posted on the view, so hide runs on the UI thread.
        view.postDelayed(hideRunnable, DISPLAY_TIME);
    }

    /** Removes at once every notice still showing in the activity. */
    public static void clearCroutonsForActivity(Activity activity) {
        // Iterates over a copy because hide removes entries from SHOWING, and removing from the
        // list being walked would break the loop.
        for (Crouton crouton : new ArrayList<Crouton>(SHOWING)) {
            if (crouton.activity == activity) {
                crouton.hide();
            }
        }
    }

    private void hide() {
        // Cancels the pending timer when the notice is cleared early. The parent check below makes
        // a repeated hide harmless.
        view.removeCallbacks(hideRunnable);
        ViewGroup parent = (ViewGroup) view.getParent();
        if (parent != null) {
            parent.removeView(view);
        }
        SHOWING.remove(this);
    }
}
