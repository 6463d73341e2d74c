// Stand-in for a gms ads activity-tracker listener.
package com.google.android.gms.internal.ads;

public interface l6 {
}
