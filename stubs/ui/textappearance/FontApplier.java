// Stand-in for material CancelableFontCallback.ApplyFont.
package ui.textappearance;

import android.graphics.Typeface;

public interface FontApplier {
    void apply(Typeface font);
}
