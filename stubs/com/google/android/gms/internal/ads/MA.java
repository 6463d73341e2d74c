// Stand-in for an ads mediation adapter type.
package com.google.android.gms.internal.ads;

public interface MA {
}
