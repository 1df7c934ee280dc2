package com.jallazo.aijia_1.util;

import android.animation.Animator;
import android.view.View;

/**
 * Creating one slides a view up out of sight (show false) or back down into place (show true).
 * The optional listener is told about the animation's progress.
 */
public class HideAnimationUtils {

    private static final long DURATION = 300;

    public HideAnimationUtils(boolean show, View view, Animator.AnimatorListener listener) {
        view.animate()
                .translationY(show ? 0f : -view.getHeight())
                .setDuration(DURATION)
                .setListener(listener)
                .start();
    }
}
