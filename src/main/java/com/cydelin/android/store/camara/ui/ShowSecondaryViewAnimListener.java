/*
 * Animation end listener on the main screen that replaces layout1 with layout2 and starts the next
 * animator, chaining the two animations.
 */
package com.cydelin.android.store.camara.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.view.View;

class ShowSecondaryViewAnimListener extends AnimatorListenerAdapter {
    final ControlMainActivity activity;
    final ObjectAnimator animator;
    ShowSecondaryViewAnimListener(ControlMainActivity activity, ObjectAnimator animator) {
        this.activity = activity;
        this.animator = animator;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        activity.layout1.setVisibility(View.GONE);
        // The given animator starts only after the first animation has ended.
        animator.start();
        activity.layout2.setVisibility(View.VISIBLE);
    }
}
