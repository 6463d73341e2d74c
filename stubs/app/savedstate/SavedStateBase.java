// Stand-in for androidx AbsSavedState (side sheet's base).
package app.savedstate;

import android.os.Parcel;
import android.os.Parcelable;

public abstract class SavedStateBase extends M.b_2 {
    public SavedStateBase(Parcelable superState) { super(superState); }

    public SavedStateBase(Parcel source, ClassLoader loader) { super(source, loader); }
}
