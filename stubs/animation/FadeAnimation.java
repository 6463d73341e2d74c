// Stand-in for Glide 3 ViewPropertyAnimation: runs its animator on the target view.
package animation;

import android.view.View;

public final class FadeAnimation implements Animation {
    public final anim.ViewAnimator animator;

    public FadeAnimation(anim.ViewAnimator animator) { this.animator = animator; }

    @Override
    public boolean animate(Object current, View view) {
        if (view != null) animator.animate(view);
        return false;
    }
}
