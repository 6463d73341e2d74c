// Stand-in for the Google Mobile Ads query-info generator: no network, reports failure.
package com.google.android.gms.internal.ads;

import adsapi.AdFormat;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import query.QueryInfoCallback;

public final class Uc {
    public Uc(Context context, AdFormat format, Object request, Object extras, int flags) {
    }

    public void q(QueryInfoCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onFailure("Internal error: no ads service."));
    }
}
