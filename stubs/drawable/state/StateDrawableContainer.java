// Stand-in for appcompat DrawableContainerCompat.
package drawable.state;

public abstract class StateDrawableContainer extends android.graphics.drawable.DrawableContainer {
}
