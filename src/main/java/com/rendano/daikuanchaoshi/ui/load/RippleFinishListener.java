/*
 * Ripple animation listener that calls onLaunchTimeout on the LoadActivity given to create, so the
 * end of the ripple serves as that activity's launch timeout.
 */
package com.rendano.daikuanchaoshi.ui.load;

import com.rendano.daikuanchaoshi.widget.custom.RippleLayout;

final class RippleFinishListener implements RippleLayout.AnimationCompleteListener {
    private final LoadActivity activity;

    private RippleFinishListener(LoadActivity activity) {
        this.activity = activity;
    }

    public static RippleLayout.AnimationCompleteListener create(LoadActivity activity) {
        return new RippleFinishListener(activity);
    }

    @Override
    public void onAnimationComplete() {
        activity.onLaunchTimeout();
    }
}
