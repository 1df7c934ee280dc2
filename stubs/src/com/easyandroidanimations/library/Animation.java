// Stand-in for AndroidEasyAnimations (com.easyandroidanimations.library), not served by any
// registry: the shared base of the view animations, built on property animators.
package com.easyandroidanimations.library;

import android.view.View;

public abstract class Animation {
    protected final View view;
    protected long duration = 500;

    protected Animation(View view) {
        this.view = view;
    }

    public Animation setDuration(long duration) {
        this.duration = duration;
        return this;
    }

    public abstract void animate();
}
