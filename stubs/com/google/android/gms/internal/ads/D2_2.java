// Stand-in for an ads SDK list holder; b(other) merges another holder's entries into this one.
package com.google.android.gms.internal.ads;

import java.util.ArrayList;
import java.util.List;

public final class D2_2 {
    public final List<Object> entries = new ArrayList<>();

    public void b(D2_2 other) {
        if (other != null) entries.addAll(other.entries);
    }
}
