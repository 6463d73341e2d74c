// Stand-in for Google Mobile Ads AppOpenAd load callback (same shape as AdLoadCallback).
package com.google.android.gms.internal.ads;

public abstract class wp extends i1.b_2 {
}
