package app.ads;

import static org.junit.Assert.*;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Parcel;
import android.view.View;

import app.artwork.RemoteServiceProxy;
import app.consent.MultiModeHelper;
import app.util.ConsentException;
import app.util.DebugFlag;
import app.util.InfoStore;

import com.lanlabex.bmplayer.R;
import com.lanlabex.bmplayer.Host;
import com.lanlabex.bmplayer.ui.activities.MainActivity;
import com.lanlabex.bmplayer.ui.fragments.MainController;

import consent.ConsentInfo;
import lifecycle.TaskRunner;
import model.LibraryTest;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The app's ad and consent code against the stand-ins (no fill, consent not required). */
@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    @Rule public TemporaryFolder dir = new TemporaryFolder();

    org.robolectric.android.controller.ActivityController<MainActivity> launched;

    MainActivity start() throws Exception {
        Host.song(dir.getRoot(), "a", 1, "Sunrise", "Alice", "Morning", "Rock", 2001, 1);
        Host.device(dir.getRoot());
        Host.service();
        launched = Robolectric.buildActivity(MainActivity.class, new Intent(Intent.ACTION_MAIN)).setup();
        Host.run(500);
        return launched.get();
    }

    /** The start requests the consent-info update with the request createRequest builds; its "not required" answer starts the
     *  ads: the banner gets no fill, the app-open load no fill, and the SDK's lifecycle forwarder passes on the activity's events. */
    @Test
    public void startRequestsConsentWhoseAnswerStartsTheAds() throws Exception {
        ConsentInfo.get(RuntimeEnvironment.getApplication()).request = null;
        MainActivity activity = start();
        ConsentInfo info = ConsentInfo.get(activity);
        assertEquals("ca-app-pub-0000000000000000~0000000000", info.request.applicationId);
        assertEquals(activity.getPackageName(), info.request.appInfo.packageName);
        assertEquals(1, info.getStatus());
        assertEquals(View.GONE, LibraryTest.library(activity).adContainer.getVisibility());
        LibraryTest.until(() -> !ShadowLog.getLogsForTag("AppOpenAd").isEmpty());
        assertEquals("No app-open ad: No fill.", ShadowLog.getLogsForTag("AppOpenAd").get(0).msg);

        List<Integer> codes = new ArrayList<>();
        TaskRunner.instance.service = new RemoteServiceProxy(new G1.a_2("svc", 0) {
            @Override public boolean V(int code, Parcel data, Parcel reply) { codes.add(code); reply.writeNoException(); return true; }
        }, "svc", 0);
        launched.pause().resume();
        TaskRunner.instance.executor.submit(() -> { }).get();
        assertEquals(Arrays.asList(29, 30), codes);
    }

    /** Pages opened from the library count while consent is not required; every third starts a load, which reports no fill. */
    @Test
    public void everyThirdOpenedPageLoadsAnInterstitial() throws Exception {
        MainActivity activity = start();
        MainController controller = (MainController) activity.getSupportFragmentManager().findFragmentById(R.id.main_container);
        int[] counts = new int[3];
        List<Activity> shown = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            // A delivered ad is shown at the next counted page; the no-fill answer of the third page's load clears it.
            if (i == 2) controller.g0 = new i1.a_2() { @Override public void b(Activity a) { shown.add(a); } };
            LibraryTest.tab(activity, 1, "Morning").getChildAt(0).performClick();
            counts[i] = controller.f0;
            controller.handleBack();
        }
        assertArrayEquals(new int[] {1, 2, 0}, counts);
        assertEquals(Arrays.asList((Activity) activity), shown);
        Host.run(10);
        assertNull(controller.g0);
    }

    /** Answers are cached per version; an available higher version covers a lower one without a check. */
    @Test
    public void clientAvailabilityIsCached() {
        List<Integer> checked = new ArrayList<>();
        MultiModeHelper helper = new MultiModeHelper(new android.util.SparseIntArray(), 0,
                (availability.AvailabilityChecker) (v, c) -> { checked.add(v); return v == 10 ? 2 : 0; });
        Application app = RuntimeEnvironment.getApplication();
        int[] answers = new int[5];
        int[] versions = {10, 10, 20, 15, 30};
        for (int i = 0; i < 5; i++) { int v = versions[i]; answers[i] = helper.getClientAvailability(app, () -> v); }
        assertArrayEquals(new int[] {2, 2, 0, 0, 0}, answers);
        assertEquals(Arrays.asList(10, 20, 30), checked);
    }

    /** Test mode adds the geography override then the preview flag; no id given: the manifest's, none there fails with code 3. */
    @Test
    public void consentRequestFlagsAndMissingAppId() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        InfoStore store = new InfoStore(app.getSharedPreferences("consent", 0));
        store.prefs.edit().putString("IABTCF_TCString", "x").commit();
        MultiModeHelper helper = new MultiModeHelper(app, 0, store);
        params.RequestParameters p = new params.RequestParameters();
        p.applicationId = "ca-app-pub-1~2";
        p.debugSettings = new com.google.android.gms.internal.ads.n0_2(0);
        p.debugSettings.j = true;
        p.debugSettings.k = 1;
        requests.ConsentRequest request = helper.createRequest(null, p);
        assertEquals("ca-app-pub-1~2", request.applicationId);
        assertEquals(Arrays.asList(DebugFlag.GEO_OVERRIDE_EEA, DebugFlag.PREVIEWING_DEBUG_MESSAGES), request.debugFlags);
        assertEquals("x", request.cachedInfo.get("IABTCF_TCString"));
        assertEquals(app.getPackageName(), request.appInfo.packageName);
        p.debugSettings.j = false;
        assertTrue(helper.createRequest(null, p).debugFlags.isEmpty());
        p.applicationId = null;
        assertEquals("ca-app-pub-0000000000000000~0000000000", helper.createRequest(null, p).applicationId);
        org.robolectric.Shadows.shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).applicationInfo.metaData = null;
        ConsentException e = assertThrows(ConsentException.class, () -> helper.createRequest(null, p));
        assertEquals(3, e.code);
    }
}
