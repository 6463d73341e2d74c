/*
 * A state-list drawable container that re-evaluates its current state after a theme is applied
 * and, on its first mutate, clones its state-id and transition arrays so this instance stops
 * sharing them.
 */
package drawable.state;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;

public abstract class MutableStateDrawable extends StateDrawableContainer {
	public ContainerState state;
	public boolean mutated;

	@Override
	public final void applyTheme(Resources.Theme theme) {
		super.applyTheme(theme);
		onStateChange(getState());
	}

	@Override
	public abstract boolean onStateChange(int[] stateSet);

	@Override
	public Drawable mutate() {
		if (!mutated) {
			super.mutate();
			// give this instance its own copies of the shared tables
			StateListState listState = (StateListState) state;
			listState.stateIds = listState.stateIds.clone();
			listState.transitions = listState.transitions.clone();
			mutated = true;
		}
		return this;
	}
}
