// Stand-in for a gms ads activity-tracker listener (same list as l6).
package com.google.android.gms.internal.ads;

public interface di extends l6 {
}
