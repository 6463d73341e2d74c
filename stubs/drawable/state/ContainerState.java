// Stand-in for appcompat DrawableContainer.DrawableContainerState.
package drawable.state;

public abstract class ContainerState {
}
