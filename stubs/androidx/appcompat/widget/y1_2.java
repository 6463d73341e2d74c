// Stand-in for the material saved-state creators (kind 9 MaterialButton state, 14 side sheet state).
package androidx.appcompat.widget;

import android.os.Parcel;
import android.os.Parcelable;

public final class y1_2 implements Parcelable.ClassLoaderCreator {
    public final int kind;

    public y1_2(int kind) { this.kind = kind; }

    @Override
    public Object createFromParcel(Parcel source, ClassLoader loader) {
        return kind == 9 ? new U1.b_2(source, loader) : new app.sidesheet.SideSheetSavedState(source, loader);
    }

    @Override
    public Object createFromParcel(Parcel source) { return createFromParcel(source, null); }

    @Override
    public Object[] newArray(int size) {
        return kind == 9 ? new U1.b_2[size] : new app.sidesheet.SideSheetSavedState[size];
    }
}
