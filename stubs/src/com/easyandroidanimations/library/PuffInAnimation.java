// Stand-in for AndroidEasyAnimations (com.easyandroidanimations.library), not served by any
// registry: the view is shown and shrinks from double size while fading in.
package com.easyandroidanimations.library;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;

public class PuffInAnimation extends Animation {

    public PuffInAnimation(View view) {
        super(view);
    }

    @Override
    public void animate() {
        view.setVisibility(View.VISIBLE);
        AnimatorSet set = new AnimatorSet();
        set.playTogether(ObjectAnimator.ofFloat(view, "scaleX", 2f, 1f),
                ObjectAnimator.ofFloat(view, "scaleY", 2f, 1f),
                ObjectAnimator.ofFloat(view, "alpha", 0f, 1f));
        set.setDuration(duration);
        set.start();
    }
}
