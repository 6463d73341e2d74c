/*
 * Tests the sync of stored app locales: store writes the AppCompat locale record file that the
 * sync reads, and each test then checks the framework LocaleManager's application locales. The
 * first test runs a whole app start and polls the delegate's frameworkSyncChecked flag, since the
 * sync runs on another executor. The second runs the sync task directly, twice, to show that once
 * the holder service is enabled a second run pushes nothing.
 */
package androidx.activity;

import static org.junit.Assert.*;

import android.app.Application;
import android.app.LocaleManager;
import android.content.ComponentName;
import android.os.LocaleList;

import app.delegate.AppLocaleDelegate;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.FileOutputStream;

/** The posted locale sync hands the stored app locales to the framework once. */
@RunWith(RobolectricTestRunner.class)
public class LocaleSyncTest {
    @org.junit.Rule public org.junit.rules.TemporaryFolder tmp = new org.junit.rules.TemporaryFolder();

    /** The app's start syncs the stored locales on the serial executor, as AppCompat's delegate does. */
    @Test
    public void startSyncsTheStoredLocales() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Reset so the poll below waits for this start's sync and not for one left over from an
        // earlier test.
        AppLocaleDelegate.frameworkSyncChecked = false;
        store(app, "it-IT");
        com.lanlabex.bmplayer.Host.device(tmp.newFolder("music"));
        com.lanlabex.bmplayer.Host.service();
        org.robolectric.Robolectric.buildActivity(com.lanlabex.bmplayer.ui.activities.MainActivity.class).setup();
        // Polls at most 100 times with 20 ms sleeps, about two seconds, then asserts whatever
        // state the locales have reached.
        for (int i = 0; i < 100 && !AppLocaleDelegate.frameworkSyncChecked; i++) Thread.sleep(20);
        assertEquals(LocaleList.forLanguageTags("it-IT"), app.getSystemService(LocaleManager.class).getApplicationLocales());
    }

    static void store(Application app, String tags) throws Exception {
        // Mode 0 is Context.MODE_PRIVATE, so the file replaces any record an earlier test wrote.
        try (FileOutputStream out = app.openFileOutput("androidx.appcompat.app.AppCompatDelegate.application_locales_record_file", 0)) {
            // Writes the record in the XML form the sync reads: one locales element whose
            // application_locales attribute holds the language tags.
            out.write(("<?xml version='1.0' encoding='utf-8'?><locales application_locales=\"" + tags + "\" />").getBytes("UTF-8"));
        }
    }

    @Test
    public void storedLocalesArePushedOnce() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        LocaleManager manager = app.getSystemService(LocaleManager.class);
        store(app, "fr-FR");
        // Runs the sync on the test thread, so its effects can be asserted straight after.
        new b_2(3, app).run();
        assertEquals(LocaleList.forLanguageTags("fr-FR"), manager.getApplicationLocales());
        ComponentName holder = new ComponentName(app, "androidx.appcompat.app.AppLocalesMetadataHolderService");
        // 1 is PackageManager's COMPONENT_ENABLED_STATE_ENABLED.
        assertEquals(1, app.getPackageManager().getComponentEnabledSetting(holder));
        assertTrue(AppLocaleDelegate.frameworkSyncChecked);
        // Once the holder service is enabled a later run pushes nothing.
        store(app, "de-DE");
        new b_2(3, app).run();
        assertEquals(LocaleList.forLanguageTags("fr-FR"), manager.getApplicationLocales());
    }
}
