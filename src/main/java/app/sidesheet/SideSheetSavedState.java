/*
 * Saves the side sheet's state int alongside the base saved state: the behavior constructor copies
 * h, writeToParcel writes the base data and then the int, and the Parcel constructor reads them
 * back in that same order, which the two must keep in step.
 */
package app.sidesheet;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.AbsSavedState;

import androidx.appcompat.widget.y1_2;

import com.google.android.material.sidesheet.SideSheetBehavior;

import app.savedstate.SavedStateBase;

public final class SideSheetSavedState extends SavedStateBase {
    public static final Parcelable.Creator<SideSheetSavedState> CREATOR = new y1_2(14);
    public final int sideSheetState;

    public SideSheetSavedState(Parcel parcel, ClassLoader classLoader) {
        super(parcel, classLoader);
        this.sideSheetState = parcel.readInt();
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        super.writeToParcel(parcel, flags);
        parcel.writeInt(this.sideSheetState);
    }

    public SideSheetSavedState(AbsSavedState absSavedState, SideSheetBehavior sideSheetBehavior) {
        super(absSavedState);
        this.sideSheetState = sideSheetBehavior.h;
    }
}
