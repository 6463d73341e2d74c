// Stand-in for Glide 3 ViewPropertyAnimation.Animator.
package anim;

import android.view.View;

public interface ViewAnimator {
    void animate(View view);
}
