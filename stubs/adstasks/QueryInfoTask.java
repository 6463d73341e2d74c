// Stand-in for the Google Mobile Ads background query-info task.
package adstasks;

import adsapi.AdFormat;
import adsapi.AdRequest;

import android.content.Context;

import com.google.android.gms.internal.ads.Uc;

import query.QueryInfoCallback;

public final class QueryInfoTask implements Runnable {
    public final Context context;
    public final AdRequest request;
    public final QueryInfoCallback callback;

    public QueryInfoTask(Context context, AdRequest request, QueryInfoCallback callback) {
        this.context = context;
        this.request = request;
        this.callback = callback;
    }

    @Override
    public void run() {
        new Uc(context, AdFormat.BANNER, request.internalRequest, null, 0).q(callback);
    }
}
