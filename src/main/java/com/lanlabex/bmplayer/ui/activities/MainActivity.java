/*
 * Hosts the main screen and routes back presses, shared-file opens and the rating prompt. onCreate
 * applies a theme on first run, inflates the drawer layout, records this activity in
 * ActivityRegistry through a weak reference, and adds MainController only on a fresh start. Back
 * presses go first to an open drawer, then to registered back handlers from newest to oldest, and
 * only then to the default behaviour. A VIEW intent carrying data is flagged in intentPending and
 * opened in onServiceConnected once the music service binder exists, and onNewIntent triggers the
 * same path directly when the service is already bound. onStart updates the install date and
 * launch count in the RateThisApp preferences and may show a rating dialog.
 */
package com.lanlabex.bmplayer.ui.activities;

import media.MusicServiceProvider;
import media.MediaIdRequest;

import request.MediaRequest;

import task.QueryTask;

import app.ui.helpers.BaseMusicActivity;
import app.ui.helpers.BackHandlerHost;
import app.ui.helpers.MainInsetsListener;
import app.ui.helpers.RateAppState;
import app.ui.helpers.RateDialogClickListener;
import app.ui.helpers.RateDialogDismissListener;

import core.MusicServiceListener;
import core.PreferenceHolder;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.provider.MediaStore;
import android.view.View;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.afollestad.aesthetic.Aesthetic;
import com.google.android.gms.internal.ads.Gu;
import com.google.android.gms.internal.ads.j2_2;
import com.google.android.gms.internal.ads.pl;
import com.google.android.material.textfield.y_2;
import com.lanlabex.bmplayer.BMPApplication;
import com.lanlabex.bmplayer.R;
import com.lanlabex.bmplayer.playback.MusicService;
import com.lanlabex.bmplayer.ui.fragments.MainController;

import app.delegate.AlertParams;

import dialog.DialogAction;

import app.actions.ThemeChoice;
import app.actions.ActionCallback;
import app.actions.ServiceBinder;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Date;
import java.util.Random;

import registry.ActivityRegistry;

import app.dispatch.ActionDispatcher;

import inject.InstanceProvider;

import navigation.BackHandler;

import host.BackPressedHost;

import callback.ResultCallback;

public class MainActivity extends BaseMusicActivity implements BackHandlerHost, BackPressedHost, MusicServiceListener, drawer.DrawerActivity {
    public DrawerLayout drawerLayout;
    public View mainView;
    /**
     * Handlers are kept in the order they were added, with no duplicates because addBackHandler
     * checks contains. Elements are cast to BackHandler when they are read.
     */
    public final ArrayList backHandlers = new ArrayList<>();
    /**
     * True while a VIEW intent with data is waiting for the music service to open it.
     */
    public boolean intentPending;

    @Override
    public final void removeBackHandler(BackHandler handler) {
        // Removing a handler that was never added has no effect.
        if (this.backHandlers.contains(handler)) {
            this.backHandlers.remove(handler);
        }

    }

    @Override
    public final void onBackPressed() {
        // An open drawer consumes the back press by itself. The default back action runs only when
        // no handler returns true.
        if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawer(GravityCompat.START);
        } else if (backHandlers.isEmpty() || !iterateBackHandlers()) {
            super.onBackPressed();
        }
    }

    private boolean iterateBackHandlers() {
        // The list is walked newest first, and the first handler that returns true ends the walk.
        // For example, with [A, B], if B returns false and A returns true, A handles the press.
        for (int i = backHandlers.size() - 1; i >= 0; i--) {
            if (((BackHandler) backHandlers.get(i)).handleBack()) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only a VIEW action with a non-null data URI sets the flag; a normal launch leaves it
        // false.
        intentPending = Intent.ACTION_VIEW.equals(getIntent().getAction()) && getIntent().getData() != null;
        PreferenceHolder settings = (PreferenceHolder) ((InstanceProvider) BMPApplication.getInstance().appComponent.preferencesProvider).get();

        if (Aesthetic.isFirstTime(this)) {
            ArrayList themes = new ArrayList();
            themes.add(new ThemeChoice());
            themes.add(new ThemeChoice());
            ThemeChoice randomTheme = (ThemeChoice)themes.get(new Random().nextInt(themes.size()));
            // Both theme choices apply the same colours.
            Aesthetic aesthetic = Aesthetic.get(this).activityTheme(R.style.Theme_DraculaPlayer).isDark(true);
            aesthetic.colorPrimaryRes(R.color.color_primary).colorAccentRes(R.color.color_accent).colorStatusBarAuto().apply();
        }

        setContentView(R.layout.activity_main);

        ActivityRegistry registry = ActivityRegistry.instance;
        // A weak reference lets the registry reach this activity without keeping it alive after it
        // is destroyed.
        registry.activityRef = new WeakReference<>(this);
        mainView = findViewById(R.id.main_content);
        drawerLayout = findViewById(R.id.drawer_layout);

        drawerLayout.setOnApplyWindowInsetsListener(new MainInsetsListener(this));

        // After recreation the FragmentManager restores the MainController it already had, so
        // adding another here would stack a second copy.
        if (savedInstanceState == null) {
            FragmentManager manager = getSupportFragmentManager();
            FragmentTransaction transaction = manager.beginTransaction();
            MainController mainController = new MainController();
            mainController.S0(new Bundle());
            transaction.add(R.id.main_container, mainController);
            transaction.commit();
        }
    }

    @Override
    public final void onNewIntent(Intent intent) {

        super.onNewIntent(intent);
        // Updating the stored intent lets onServiceConnected read the new URI through getIntent.
        setIntent(intent);
        intentPending = Intent.ACTION_VIEW.equals(intent.getAction()) && intent.getData() != null;
        // When a binder already exists, handling runs immediately with null name and binder
        // instead of waiting for a bind.
        if (intentPending && ServiceBinder.musicBinder != null) onServiceConnected(null, null);
    }

    @Override
    public final void onServiceConnected(final ComponentName name, final IBinder service) {
        super.onServiceConnected(name, service);

        if (intentPending) {
            Intent intent = getIntent();
            if (intent != null) {
                // We'll delay until the service is connected.
                if (ServiceBinder.musicBinder == null) {
                    // Keeping the flag set lets a later call pick the intent up once the binder is
                    // available.
                    intentPending = true;
                } else {
                    Uri uri = intent.getData();

                    // An empty URI is not opened, but the intent is still replaced and the flag is
                    // still cleared below.
                    if (uri != null && uri.toString().length() > 0) {

                        if (ServiceBinder.musicBinder != null && ServiceBinder.musicBinder.getService() != null) {
                            String uriString;

                            // file URIs are opened by their path
                            if ("file".equals(uri.getScheme())) {
                                uriString = uri.getPath();
                            } else {
                                uriString = uri.toString();
                            }

                            // Play-on-open is set on the service before the request is built and
                            // submitted.
                            ServiceBinder.musicBinder.getService().setPlayOnOpen(true);

                            MusicService musicService = ServiceBinder.musicBinder.getService();
                            ActionCallback callback = new ActionCallback(20);
                            // Locking the service object serialises this work with any other code
                            // that synchronises on the same instance.
                            synchronized (musicService) {
                                if (uriString != null) {
                                    Uri parsedUri = Uri.parse(uriString);
                                    long mediaId = -1L;
                                    try {
                                        mediaId = Long.valueOf(parsedUri.getLastPathSegment());
                                    } catch (NumberFormatException e) {}
                                    MediaRequest request;
                                    // An id request is used only when the id parsed and the string
                                    // begins with a MediaStore external audio or files URI.
                                    if (mediaId != -1L
                                            && (uriString.startsWith(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI.toString())
                                            || uriString.startsWith(MediaStore.Files.getContentUri("external").toString()))) {
                                        request = new MediaIdRequest(mediaId);
                                    } else {
                                        String path = parsedUri != null && uriString.startsWith("content://") ? parsedUri.getPath() : uriString;
                                        request = new android.support.design.widget.a_2(4, path);
                                    }
                                    QueryTask task = pl.e().f(request).m();
                                    ActionDispatcher dispatcher = new ActionDispatcher(musicService, 4, callback);
                                    y_2 fallback = new y_2(8);
                                    // The QueryTask result goes to a ResultCallback that holds the
                                    // dispatcher, which is bound to the service and to callback,
                                    // and a fallback.
                                    task.subscribe(new ResultCallback(dispatcher, fallback));
                                }
                            }
                        }

                        // Replacing the intent with an empty one stops a later onServiceConnected
                        // from opening the same URI again.
                        setIntent(new Intent());
                    }

                    // The flag is cleared whether or not the URI could be opened.
                    intentPending = false;
                }
            }
        }
    }

    @Override
    public final void addBackHandler(BackHandler handler) {
        if (!this.backHandlers.contains(handler)) {
            this.backHandlers.add(handler);
        }

    }

    @Override
    public final void onStart() {
        super.onStart();
        SharedPreferences preferences = getSharedPreferences("RateThisApp", MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        // The install date is written only once. It is taken from the package's first install
        // time, or from the current time if the package lookup fails.
        if (preferences.getLong("rta_install_date", 0L) == 0L) {
            Date installDate = new Date();
            PackageManager packageManager = getPackageManager();
            try {
                long firstInstallTime = packageManager.getPackageInfo(getPackageName(), 0).firstInstallTime;
                installDate = new Date(firstInstallTime);
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
            editor.putLong("rta_install_date", installDate.getTime());
            installDate.toString();
        }
        // The launch count goes up on every onStart. commit is used so that the reads below
        // already see the new count and date.
        editor.putInt("rta_launch_times", preferences.getInt("rta_launch_times", 0) + 1);
        editor.commit();
        RateAppState.installDate = new Date(preferences.getLong("rta_install_date", 0L));
        RateAppState.launchTimes = preferences.getInt("rta_launch_times", 0);
        RateAppState.optedOut = preferences.getBoolean("rta_opt_out", false);
        // If ask-later was never chosen, the default of 0 gives the epoch, so that check always
        // counts as long past.
        RateAppState.askLaterDate = new Date(preferences.getLong("rta_ask_later_date", 0L));
        SharedPreferences storedPreferences = getSharedPreferences("RateThisApp", MODE_PRIVATE);
        new Date(storedPreferences.getLong("rta_install_date", 0L)).toString();
        storedPreferences.getInt("rta_launch_times", 0);
        storedPreferences.getBoolean("rta_opt_out", false);

        // Ask for a rating once enough launches or days have passed
        if (!RateAppState.optedOut) {
            int launchTimes = RateAppState.launchTimes;
            j2_2 config = RateAppState.settings;
            // While launches are below config.b, the dialog waits until both the install date and
            // any ask-later date are at least config.a days old. For example, a = 3 gives a
            // threshold of 259,200,000 ms. Reaching config.b launches skips the day checks.
            if (launchTimes < config.b) {
                long threshold = config.a * 86400 * 1000L;
                if (new Date().getTime() - RateAppState.installDate.getTime() < threshold
                        || new Date().getTime() - RateAppState.askLaterDate.getTime() < threshold) {
                    return;
                }
            }
            Gu builder = new Gu(this);
            Reference dialogRef = RateAppState.dialogRef;
            // A dialog is built only when no earlier one is still reachable, so repeated starts do
            // not stack prompts.
            if (dialogRef == null || dialogRef.get() == null) {
                // A resource id of 0 in config means the built-in default string is used.
                int titleId = config.c == 0 ? R.string.rate_title : config.c;
                int messageId = config.d == 0 ? R.string.rate_message : config.d;
                int negativeTextId = config.f == 0 ? R.string.rate_later : config.f;
                int positiveTextId = config.e == 0 ? R.string.rate_now : config.e;
                AlertParams params = (AlertParams) builder.l;
                params.title = params.context.getText(titleId);
                params.message = params.context.getText(messageId);
                params.positiveButtonText = params.context.getText(positiveTextId);
                params.positiveButtonListener = new RateDialogClickListener(0, this);
                params.negativeButtonText = params.context.getText(negativeTextId);
                params.negativeButtonListener = new RateDialogClickListener(1, this);
                params.cancelListener = new DialogAction(1, this);
                params.dismissListener = new RateDialogDismissListener();
                Dialog dialog = builder.j();
                dialog.show();
                // The shown dialog is held weakly, so the check above sees it while it exists
                // without keeping it from being collected.
                RateAppState.dialogRef = new WeakReference<>(dialog);
            }
        }
    }
}
