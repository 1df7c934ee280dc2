// Stand-in for AndroidEasyAnimations (com.easyandroidanimations.library), not served by any
// registry: the view hops up twice and lands.
package com.easyandroidanimations.library;

import android.animation.ObjectAnimator;
import android.view.View;

public class BounceAnimation extends Animation {

    public BounceAnimation(View view) {
        super(view);
    }

    @Override
    public void animate() {
        float height = view.getHeight() > 0 ? view.getHeight() / 3f : 20f;
        ObjectAnimator.ofFloat(view, "translationY", 0f, -height, 0f, -height / 2f, 0f).setDuration(duration).start();
    }
}
