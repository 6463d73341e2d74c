// Stand-in for a Supplier (the codec thread-name suppliers).
package com.google.android.gms.internal.ads;

public interface Iz {
}
