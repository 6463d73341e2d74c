/*
 * Tests MainActivity's launch and its work with the music service, the handling of permission
 * results, the order of back handling, and the rate-this-app prompt. The Before method writes one
 * song, sets up the device, takes the service and clears the static binder state, so each test
 * starts unbound. Robolectric is told not to call onServiceDisconnected on unbind, so
 * disconnection happens only when a test calls it. launch builds and settles the activity, and
 * relaunch runs it through pause, stop, restart and resume. rate returns the prompt's preference
 * file.
 */
package com.lanlabex.bmplayer.ui;

import static com.lanlabex.bmplayer.ui.Screens.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Insets;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.WindowInsets;
import android.view.WindowManager;

import app.actions.ServiceBinder;
import app.permission.PermissionGrant;
import app.permission.PermissionManager;
import app.permission.PermissionRequest;
import app.ui.helpers.RateAppState;
import app.util.AppUtils;
import app.util.ServiceHelper;

import com.lanlabex.bmplayer.R;
import com.afollestad.aesthetic.Aesthetic;
import com.lanlabex.bmplayer.Host;
import com.lanlabex.bmplayer.playback.MusicService;
import com.lanlabex.bmplayer.ui.activities.MainActivity;
import com.lanlabex.bmplayer.ui.fragments.MainController;

import navigation.BackHandler;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/** The start, back and the rate prompt. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Rule public TemporaryFolder tmp = new TemporaryFolder();
    final Application app = RuntimeEnvironment.getApplication();
    MusicService service;
    /**
     * One day in milliseconds, used to age the install date and the later date.
     */
    static final long DAY = 86400000L;

    @Before
    public void device() throws Exception {
        // dialogRef is static and would otherwise carry a dialog over from an earlier test.
        RateAppState.dialogRef = null;
        File dir = tmp.newFolder("music");
        Host.song(dir, "a", 2, "Sunrise Song", "Alice", "Morning", "Rock", 2001, 1);
        Host.device(dir);
        service = Host.service();
        // The connections list is static too; clearing it keeps bindings from earlier tests out.
        ServiceBinder.connections.clear();
        shadowOf(app).setUnbindServiceCallsOnServiceDisconnected(false);
    }

    ActivityController<MainActivity> launch() throws Exception {
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        settle();
        return c;
    }

    static void relaunch(ActivityController<MainActivity> c) {
        // Each relaunch counts as one more launch for the rate prompt.
        c.pause().stop().restart().resume();
    }

    SharedPreferences rate() {
        return app.getSharedPreferences("RateThisApp", 0);
    }

    @Test
    public void startShowsTheMainScreenWithTheServiceBound() throws Exception {
        // isFirstTime is true before the first launch and false after it.
        assertTrue(Aesthetic.isFirstTime(app));
        ActivityController<MainActivity> c = launch();
        MainActivity a = c.get();
        assertFalse(Aesthetic.isFirstTime(app));
        assertTrue(a.getSupportFragmentManager().findFragmentById(R.id.main_container) instanceof MainController);
        assertTrue(texts(a.mainView), texts(a.mainView).contains("Sunrise Song"));
        // The service is started, not only bound.
        assertEquals(MusicService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        assertSame(service, ServiceBinder.musicBinder.getService());
        // AppUtils hands out the service's own queue list object.
        assertSame(service.getPlayQueue(), AppUtils.getQueue());
        assertFalse(AppUtils.isPlaying());
        boolean connected = false;
        // Scans every broadcast sent so far for the service-connected action.
        for (Intent i : shadowOf(app).getBroadcastIntents()) connected |= "com.lanlabex.bmplayer.serviceconnected".equals(i.getAction());
        assertTrue(connected);
        // The window's insets reach the main view, not the window's content frame.
        int[] got = {0, 0};
        // Keeps the largest top and bottom insets seen, since dispatch may reach the view more
        // than once; the insets are passed on unchanged.
        a.mainView.setOnApplyWindowInsetsListener((v, in) -> { got[0] = Math.max(got[0], in.getSystemWindowInsetTop()); got[1] = Math.max(got[1], in.getSystemWindowInsetBottom()); return in; });
        a.getWindow().getDecorView().dispatchApplyWindowInsets(new WindowInsets.Builder().setSystemWindowInsets(Insets.of(0, 24, 0, 48)).build());
        assertArrayEquals(new int[] {24, 48}, got);
        // The drawer's parent gets no top padding, so the content frame does not absorb the
        // insets.
        assertEquals(0, ((android.view.View) a.drawerLayout.getParent()).getPaddingTop());
        // Keep screen on follows the preference at each resume.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("pref_screen_on", true).commit();
        c.pause().resume();
        // The keep-screen-on flag is read again at each resume, so changing the preference takes
        // effect after pause and resume.
        assertNotEquals(0, a.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("pref_screen_on", false).commit();
        c.pause().resume();
        assertEquals(0, a.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // LG: the menu key is taken by the activity.
        org.robolectric.shadows.ShadowBuild.setBrand("LGE");
        // With the LGE brand, both key down and key up for the menu key return true, so the
        // activity consumes them.
        assertTrue(a.onKeyDown(KeyEvent.KEYCODE_MENU, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU)));
        assertTrue(a.onKeyUp(KeyEvent.KEYCODE_MENU, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_MENU)));
        // A lost connection unbinds; the next resume binds again; closing unbinds.
        a.onServiceDisconnected(null);
        assertNull(ServiceBinder.musicBinder);
        c.pause().resume();
        Host.run(10);
        assertSame(service, ServiceBinder.musicBinder.getService());
        c.pause().stop().destroy();
        assertNull(ServiceBinder.musicBinder);
    }

    /** The system's answer to a permission request. */
    static void answer(Activity a, int code, String[] names, int[] results) {
        // Builds the result intent that Activity reads, with the names and results under the
        // platform's extra keys. It then calls the hidden dispatchRequestPermissionsResult by
        // reflection, as the system would when answering.
        Intent data = new Intent().putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", names)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", results);
        ReflectionHelpers.callInstanceMethod(Activity.class, a, "dispatchRequestPermissionsResult",
                ReflectionHelpers.ClassParameter.from(int.class, code), ReflectionHelpers.ClassParameter.from(Intent.class, data));
    }

    @Test
    public void permissionResultsAreGrantedDeniedOrPermanentlyDenied() throws Exception {
        // Denied at launch, so the activity asks for it on startup.
        shadowOf(app).denyPermissions(Manifest.permission.READ_MEDIA_AUDIO);
        MainActivity a = launch().get();
        PermissionManager pm = PermissionManager.instance;
        int code = shadowOf(a).getLastRequestedPermission().requestCode;
        PermissionRequest r = pm.requests.get(code);
        String[] asked = shadowOf(a).getLastRequestedPermission().requestedPermissions;
        assertTrue(java.util.Arrays.asList(asked).contains(Manifest.permission.READ_MEDIA_AUDIO));
        // A new int array is all zeros, and 0 is PackageManager.PERMISSION_GRANTED, so every
        // requested name is granted.
        answer(a, code, asked, new int[asked.length]);
        assertEquals(PermissionGrant.GRANTED, r.results.grants.get(Manifest.permission.READ_MEDIA_AUDIO));
        // A handled request is removed from the map under its code.
        assertFalse(pm.requests.containsKey(code));
        // On the grant, the resolver notifies a change to the audio media uri.
        assertTrue(shadowOf(app.getContentResolver()).getNotifiedUris().stream().anyMatch(n -> n.uri.equals(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI)));

        shadowOf(app).denyPermissions(Manifest.permission.READ_MEDIA_AUDIO, Manifest.permission.RECORD_AUDIO);
        // The rationale is set for READ_MEDIA_AUDIO but not for RECORD_AUDIO. Given the same -1
        // answer, the first becomes DENIED and the second PERMANENTLY_DENIED.
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.READ_MEDIA_AUDIO, true);
        pm.requestPermissions(new ServiceHelper(a), Manifest.permission.READ_MEDIA_AUDIO, Manifest.permission.RECORD_AUDIO);
        code = shadowOf(a).getLastRequestedPermission().requestCode;
        r = pm.requests.get(code);
        answer(a, code, new String[] {Manifest.permission.READ_MEDIA_AUDIO, Manifest.permission.RECORD_AUDIO}, new int[] {-1, -1});
        assertEquals(PermissionGrant.DENIED, r.results.grants.get(Manifest.permission.READ_MEDIA_AUDIO));
        assertEquals(PermissionGrant.PERMANENTLY_DENIED, r.results.grants.get(Manifest.permission.RECORD_AUDIO));
    }

    @Test
    public void backClosesTheDrawerThenAsksHandlersNewestFirst() throws Exception {
        MainActivity a = launch().get();
        List<String> asked = new ArrayList<>();
        // first records itself and returns false, so it never handles back; second returns the
        // result of add, which is true, so it handles back.
        BackHandler first = () -> asked.add("first") && false;
        BackHandler second = () -> asked.add("second");
        a.addBackHandler(first);
        a.addBackHandler(second);
        // first is added a second time; the later checks show it asked only once per press.
        a.addBackHandler(first);
        a.drawerLayout.openDrawer(Gravity.START);
        // An open drawer takes the first back press, and no handler is asked.
        a.onBackPressed();
        assertFalse(a.drawerLayout.isDrawerOpen(Gravity.START));
        assertTrue(asked.isEmpty());
        // Newest first: second answers true, so first is not asked.
        a.onBackPressed();
        assertEquals(List.of("second"), asked);
        a.removeBackHandler(second);
        // With second removed, first is asked and declines, so back falls through and finishes the
        // activity.
        a.onBackPressed();
        assertEquals(List.of("second", "first"), asked);
        assertTrue(a.isFinishing());
    }

    @Test
    public void ratePromptOnTheFourthLaunchLaterRestartsRateOptsOut() throws Exception {
        ActivityController<MainActivity> c = launch();
        // The launch counted as 1; these relaunches make 2 and 3, still without a dialog, and the
        // next one makes 4.
        relaunch(c);
        relaunch(c);
        assertNull(ShadowDialog.getLatestDialog());
        relaunch(c);
        assertEquals(4, rate().getInt("rta_launch_times", 0));
        assertTrue(dialog().isShowing());
        // The negative button means later: the dialog reference is cleared, the launch count is
        // removed and the later date is set to now.
        button(DialogInterface.BUTTON_NEGATIVE);
        assertNull(RateAppState.dialogRef.get());
        assertFalse(rate().contains("rta_launch_times"));
        assertTrue(System.currentTimeMillis() - rate().getLong("rta_ask_later_date", 0) < 60000);
        // Three launches after later show no new dialog; the fourth shows the second dialog.
        for (int i = 0; i < 3; i++) relaunch(c);
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        relaunch(c);
        assertEquals(2, ShadowDialog.getShownDialogs().size());
        // The positive button opens the store page for this package in a view intent and sets
        // opt-out, after which five more launches show no dialog.
        button(DialogInterface.BUTTON_POSITIVE);
        Intent store = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=" + app.getPackageName(), store.getDataString());
        assertTrue(rate().getBoolean("rta_opt_out", false));
        for (int i = 0; i < 5; i++) relaunch(c);
        assertEquals(2, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void ratePromptAfterFourDaysSinceInstallAndSinceLater() throws Exception {
        long now = System.currentTimeMillis();
        // Installed five days ago but put off only one day ago, so there is no prompt yet.
        rate().edit().putLong("rta_install_date", now - 5 * DAY).putLong("rta_ask_later_date", now - DAY).commit();
        ActivityController<MainActivity> c = launch();
        assertNull(ShadowDialog.getLatestDialog());
        // Put off five days ago but installed only three days ago, so there is still no prompt.
        rate().edit().putLong("rta_install_date", now - 3 * DAY).putLong("rta_ask_later_date", now - 5 * DAY).commit();
        relaunch(c);
        assertNull(ShadowDialog.getLatestDialog());
        // Both dates are now older than four days, so the prompt shows.
        rate().edit().putLong("rta_install_date", now - 5 * DAY).commit();
        relaunch(c);
        assertTrue(dialog().isShowing());
        // Cancelling counts as "later": a dialog is built again only once the last one is gone.
        dialog().cancel();
        settle();
        assertNull(RateAppState.dialogRef.get());
        assertFalse(rate().contains("rta_launch_times"));
        assertTrue(now <= rate().getLong("rta_ask_later_date", 0));
    }
}
