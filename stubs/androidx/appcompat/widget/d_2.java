// Stand-in for a merged androidx listener class; kind 11 is an AnimatorListenerAdapter with nothing to do.
package androidx.appcompat.widget;

import android.animation.Animator;

public final class d_2 implements Animator.AnimatorListener {
    public final int kind;
    public final Object target;

    public d_2(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onAnimationStart(Animator animation) {
    }

    @Override
    public void onAnimationEnd(Animator animation) {
    }

    @Override
    public void onAnimationCancel(Animator animation) {
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }
}
