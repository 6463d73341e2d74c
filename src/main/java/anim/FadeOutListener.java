/*
 * Finishes a fade-out: when the animator ends, the view is taken out of layout, this listener
 * detaches itself, and the callback is told.
 */
package anim;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.view.View;

import ui.FadeCallback;

/** Hides the view when its fade-out ends and tells the callback. */
public final class FadeOutListener extends AnimatorListenerAdapter {
    public final View view;
    public final ObjectAnimator animator;
    public final FadeCallback callback;

    public FadeOutListener(View view, ObjectAnimator animator, FadeCallback callback) {
        this.view = view;
        this.animator = animator;
        this.callback = callback;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        view.setVisibility(View.GONE);
        // Detaching here keeps a later run of the same animator from hiding the view and calling
        // back again.
        animator.removeListener(this);
        callback.onFadedOut();
    }
}
