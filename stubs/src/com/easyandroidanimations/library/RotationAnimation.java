// Stand-in for AndroidEasyAnimations (com.easyandroidanimations.library), not served by any
// registry: the view turns one full circle.
package com.easyandroidanimations.library;

import android.animation.ObjectAnimator;
import android.view.View;

public class RotationAnimation extends Animation {

    public RotationAnimation(View view) {
        super(view);
    }

    @Override
    public void animate() {
        ObjectAnimator.ofFloat(view, "rotation", 0f, 360f).setDuration(duration).start();
    }
}
