// Stand-in for UMP ConsentInformation: an update builds its request as the SDK does
// (MultiModeHelper.createRequest); with no network it is answered "not required" (status 1) on the
// main thread, or its ConsentException goes to the failure callback. No form is ever loaded.
package consent;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.lang.ref.WeakReference;

public final class ConsentInfo {
    public static final class FormHolder { public WeakReference formRef = new WeakReference<>(null); }

    /** UMP OnConsentInfoUpdateFailureListener. */
    public interface FailureCallback { void onFailure(app.util.ConsentException error); }

    private static ConsentInfo instance;
    public final FormHolder formHolder = new FormHolder();
    private int status;
    /** The request of the last update. */
    public requests.ConsentRequest request;

    public static ConsentInfo get(Context context) {
        if (instance == null) instance = new ConsentInfo();
        return instance;
    }

    public void requestConsentInfoUpdate(Activity activity, params.RequestParameters parameters, ConsentCallback onSuccess, FailureCallback onFailure) {
        Handler main = new Handler(Looper.getMainLooper());
        try {
            request = new app.consent.MultiModeHelper(activity.getApplication(), 0,
                    new app.util.InfoStore(activity.getSharedPreferences("consent", 0))).createRequest(activity, parameters);
        } catch (app.util.ConsentException e) {
            main.post(() -> onFailure.onFailure(e));
            return;
        }
        main.post(() -> {
            status = 1;
            onSuccess.initAdsAndBanner();
        });
    }

    /** 0 unknown (no update answered yet), 1 not required, 2 required, 3 obtained. */
    public int getStatus() { return status; }

    public int a() { return getStatus(); }
}
