package app.ads;

import static org.junit.Assert.*;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import app.consent.MultiModeHelper;
import app.ui.actions.MainActions;
import app.util.ConsentException;
import app.util.DebugFlag;
import app.util.InfoStore;

import com.lanlabex.bmplayer.Host;
import com.lanlabex.bmplayer.ui.activities.MainActivity;
import com.lanlabex.bmplayer.ui.fragments.MainController;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** J29: the app's ad and consent code against the stand-ins (no fill, consent not required). */
@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    @Rule public TemporaryFolder dir = new TemporaryFolder();

    /** Menu runs count while consent is not required; every third starts a load, which reports no fill. */
    @Test
    public void everyThirdMenuRunLoadsAnInterstitial() throws Exception {
        Host.device(dir.getRoot());
        Host.service();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, new Intent(Intent.ACTION_MAIN)).setup().get();
        Host.run(500);
        MainController controller = (MainController) activity.getSupportFragmentManager().findFragmentById(2131296622);
        int[] counts = new int[3];
        for (int i = 0; i < 3; i++) {
            new MainActions(controller, 2).run();
            counts[i] = controller.f0;
        }
        assertArrayEquals(new int[] {1, 2, 0}, counts);
        // A delivered ad is shown on the host activity at the next run; the no-fill answer of the load clears it.
        List<Activity> shown = new ArrayList<>();
        controller.g0 = new i1.a_2() { @Override public void b(Activity a) { shown.add(a); } };
        new MainActions(controller, 2).run();
        assertEquals(Arrays.asList((Activity) activity), shown);
        Host.run(10);
        assertNull(controller.g0);
    }

    @Test
    public void appOpenLoadReportsNoFill() {
        Application app = RuntimeEnvironment.getApplication();
        List<Integer> errors = new ArrayList<>();
        new AppOpenAdLoader(app, "unit", new adrequests.AdLoadRequest(new X0.f_2()), new com.google.android.gms.internal.ads.wp() {
            @Override public void A(X0.m_2 e) { errors.add(e.a); }
            @Override public void B(Object ad) { fail("no ad may load"); }
        }).run();
        Host.run(10);
        assertEquals(Arrays.asList(3), errors);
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

    /** Test mode adds the geography override then the preview flag; no application id anywhere fails with code 3. */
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
        ConsentException e = assertThrows(ConsentException.class, () -> helper.createRequest(null, p));
        assertEquals(3, e.code);
    }
}
