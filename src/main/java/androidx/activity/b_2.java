/*
 * Packs one small UI or service action as a Runnable. The int code picks the branch in run, and
 * the Object is cast to whatever type that branch expects, so each instance carries a fixed code
 * and target. Most codes make one call on the target, such as invalidating a menu, reloading a
 * loader, or refreshing shared player state and then a presenter. The larger branches push stored
 * app locales to the platform locale service, recreate an activity through a reflective path on
 * older releases, clear a handler, continue a side sheet settle, and redraw one playlist row.
 */
package androidx.activity;

import compat.CompatUtils;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.os.LocaleList;

import app.ui.actions.MiniPlayerHolder;
import app.ui.actions.PlaybackFragment;
import app.ui.actions.PlayerHolder;

import com.google.android.material.sidesheet.SideSheetBehavior;
import com.lanlabex.bmplayer.playback.MusicService;
import com.lanlabex.bmplayer.search.SearchFragment;
import com.lanlabex.bmplayer.ui.detail.BaseDetailFragment;
import com.lanlabex.bmplayer.ui.fragments.MiniPlayerFragment;
import com.lanlabex.bmplayer.ui.fragments.PlayerFragment;
import com.lanlabex.bmplayer.ui.views.UpNextView;

import app.delegate.AppLocaleDelegate;
import app.delegate.ContextHolder;
import app.delegate.LanguageTagConverter;
import app.delegate.LocaleManagerApi;
import appcompat.ServiceState;

import drag.SideSheetDragHelper;

import app.actions.HandlerHolder;

import list.ItemList;

import locale.LocaleSet;
import locale.PlatformLocales;

import navigation.FragmentUtils;
import navigation.SearchController;

import playlist.PlaylistItem;
import playlist.PlaylistItemHolder;

import playback.service.PlaybackPresenter;

import recreate.ActivityRecreateReflection;
import recreate.RecreateCallbacks;

import app.search.SearchExpandListener;

import sheet.SettleTracker;

import app.util.LocaleUtils;
import util.PlayerUtils;

import java.lang.ref.WeakReference;
import java.lang.reflect.Method;

import java.util.Objects;

public final class b_2 implements Runnable {
    /**
     * Codes 0 to 4 and 6 to 19 have their own cases. Any other value, including 5, takes the
     * default handler-clearing branch.
     */
    public final int j;
    /**
     * Target of the action. It is cast without checks, so a code paired with the wrong type throws
     * ClassCastException when run executes.
     */
    public final Object k;

    public b_2(int type, Object target) {
        j = type;
        k = target;
    }

    @Override
    public final void run() {
        boolean isPopupShowing;
        switch (this.j) {
            case 0:
                ((ComponentActivity) this.k).invalidateMenu();
                return;
            case 1:
                j_2.a((j_2) this.k);
                return;
            case 2:
                ((o_2) this.k).b();
                return;
            case 3: {
                // On API 33+, hand the stored locales to the framework once, then enable the holder service
                Context context = (Context) this.k;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    ComponentName componentName = new ComponentName(context, "androidx.appcompat.app.AppLocalesMetadataHolderService");
                    // Once the service is enabled, later runs skip the whole sync, so stored tags
                    // are pushed at most once.
                    if (context.getPackageManager().getComponentEnabledSetting(componentName) != PackageManager.COMPONENT_ENABLED_STATE_ENABLED) {
                        LocaleSet locales;
                        // With a platform locale manager, the current app locales are read from
                        // the locale system service. That service is fetched through the first
                        // delegate whose weak reference is still live and whose context is
                        // non-null.
                        if (CompatUtils.hasLocaleManager()) {
                            Object localeManager = null;
                            for (WeakReference reference : (Iterable<WeakReference>) AppLocaleDelegate.activeDelegates) {
                                AppLocaleDelegate delegate = (AppLocaleDelegate) reference.get();
                                if (delegate == null) {
                                    continue;
                                }
                                Context delegateContext = ((ContextHolder) delegate).context;
                                if (delegateContext != null) {
                                    localeManager = delegateContext.getSystemService("locale");
                                    break;
                                }
                            }
                            // If no delegate qualifies, no service is found and the set is treated
                            // as empty, so the stored tags below are pushed.
                            if (localeManager != null) {
                                LocaleList localeList = LocaleManagerApi.getApplicationLocales(localeManager);
                                locales = new LocaleSet(new PlatformLocales(localeList));
                            } else {
                                locales = LocaleSet.EMPTY;
                            }
                        } else {
                            // Without the manager, the locales requested through the delegate are
                            // used instead, and null counts as empty.
                            locales = AppLocaleDelegate.requestedLocales;
                            if (locales == null) {
                                locales = LocaleSet.EMPTY;
                            }
                        }
                        // Stored tags are written only when the framework holds no app locales, so
                        // locales the platform already has are never overwritten.
                        if (locales.impl.isEmpty()) {
                            String languageTags = LocaleUtils.getStoredLanguageTags(context);
                            Object systemService = context.getSystemService("locale");
                            // If the locale service is unavailable, the tags are not sent, but the
                            // service below is still enabled, so later runs skip the sync.
                            if (systemService != null) {
                                LocaleManagerApi.setApplicationLocales(systemService, LanguageTagConverter.forLanguageTags(languageTags));
                            }
                        }
                        // DONT_KILL_APP, so enabling the marker does not kill the running process.
                        context.getPackageManager().setComponentEnabledSetting(componentName,
                                PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);
                    }
                }
                // This flag is set on every path, including below API 33 and when the service was
                // already enabled.
                AppLocaleDelegate.frameworkSyncChecked = true;
                return;
            }
            case 4: {
                Activity activity = (Activity) this.k;
                // A finishing activity is not recreated on any release.
                if (!activity.isFinishing()) {
                    int sdkInt = Build.VERSION.SDK_INT;
                    // API 28 and later use plain recreate with no reflection.
                    if (sdkInt >= Build.VERSION_CODES.P) {
                        activity.recreate();
                    } else {
                        // Recreate through reflection; any failure falls back to a plain recreate()
                        boolean isApi26Or27 = sdkInt == Build.VERSION_CODES.O || sdkInt == Build.VERSION_CODES.O_MR1;
                        Method method = ActivityRecreateReflection.requestRelaunchMethod;
                        if ((!isApi26Or27 || method != null)
                                && (ActivityRecreateReflection.performStopLegacyMethod != null || ActivityRecreateReflection.performStopMethod != null)) {
                            try {
                                // Token and main thread are read from the activity by reflection.
                                // If either is null, control drops to the plain recreate at the
                                // end.
                                Object token = ActivityRecreateReflection.tokenField.get(activity);
                                if (token != null) {
                                    Object mainThread = ActivityRecreateReflection.mainThreadField.get(activity);
                                    if (mainThread != null) {
                                        Application application = activity.getApplication();
                                        // The callbacks are registered on the application. Two
                                        // tasks are posted to the main handler with them: one
                                        // before the relaunch with the token, and one in finally
                                        // with the application, so the second is queued even if
                                        // the relaunch throws.
                                        RecreateCallbacks callbacks = new RecreateCallbacks(activity);
                                        application.registerActivityLifecycleCallbacks(callbacks);
                                        Handler handler = ActivityRecreateReflection.mainHandler;
                                        handler.post(new androidx.appcompat.widget.j_2(callbacks, token, 2));
                                        try {
                                            // Outside API 26 and 27, recreate runs while the
                                            // callbacks are registered. On those two releases the
                                            // relaunch method is invoked on the main thread object
                                            // with the token and fixed arguments.
                                            if (!isApi26Or27) {
                                                activity.recreate();
                                            } else {
                                                method.invoke(mainThread, token, null, null, 0, Boolean.FALSE, null, null, Boolean.FALSE, Boolean.FALSE);
                                            }
                                        } finally {
                                            handler.post(new androidx.appcompat.widget.j_2(application, callbacks, 3));
                                        }
                                        // Returning here keeps the fallback recreate from running
                                        // a second time after a successful relaunch.
                                        return;
                                    }
                                }
                            } catch (Throwable ignored) {
                            }
                        }
                        // Reached when a reflective member is missing, a reflected value is null,
                        // or any Throwable was caught, including one from invoke after the finally
                        // task was posted.
                        activity.recreate();
                    }
                }
                return;
            }
            default: {
                // A null token makes removeCallbacksAndMessages drop every pending callback and
                // message. The reference is then cleared, so a second run finds null and does
                // nothing.
                HandlerHolder holder = (HandlerHolder) this.k;
                Handler handler = holder.handler;
                if (handler != null) {
                    handler.removeCallbacksAndMessages(null);
                    holder.handler = null;
                    return;
                }
                return;
            }
            case 6: {
                SettleTracker tracker = (SettleTracker) this.k;
                // The posted flag is cleared on entry, whatever branch follows.
                tracker.posted = false;
                SideSheetBehavior sideSheetBehavior = (SideSheetBehavior) tracker.behavior;
                SideSheetDragHelper sideSheetDragHelper = sideSheetBehavior.i;
                // While the drag helper keeps settling, settleTo is called again with the same
                // target. Once settling stops, the target goes to s only when h equals 2, and
                // otherwise nothing happens.
                if (sideSheetDragHelper != null && sideSheetDragHelper.continueSettling()) {
                    tracker.settleTo(tracker.targetState);
                    return;
                }
                SideSheetBehavior sideSheetBehavior2 = (SideSheetBehavior) tracker.behavior;
                if (sideSheetBehavior2.h == 2) {
                    sideSheetBehavior2.s(tracker.targetState);
                    return;
                }
                return;
            }
            case 7:
                ((com.google.android.material.textfield.e_2) this.k).t(true);
                return;
            case 8: {
                com.google.android.material.textfield.k_2 dropdownDelegate = (com.google.android.material.textfield.k_2) this.k;
                isPopupShowing = dropdownDelegate.h.isPopupShowing();
                dropdownDelegate.t(isPopupShowing);
                dropdownDelegate.m = isPopupShowing;
                return;
            }
            case 9: {
                MusicService musicService = (MusicService) this.k;
                ServiceState state = MusicService.state;
                musicService.refresh(true, false);
                return;
            }
            case 10:
                ((SearchFragment) this.k).searchLoader.load();
                return;
            case 11: {
                SearchFragment fragment = ((SearchExpandListener) this.k).fragment;
                // requireNonNull throws NullPointerException on a null fragment before the root lookup
                // runs.
                Objects.requireNonNull(fragment);
                ((SearchController) FragmentUtils.findRootFragment(fragment)).onSearchExpanded();
                return;
            }
            case 12:
                ((BaseDetailFragment) this.k).detailLoader.load();
                return;
            case 13:
                ((MiniPlayerHolder) this.k).loader.load();
                return;
            case 14:
                ((PlayerHolder) this.k).loader.load();
                return;
            case 15: {
                PlaybackPresenter playbackPresenter = ((MiniPlayerFragment) this.k).playbackPresenter;
                // requireNonNull fails fast on a null presenter, before the shared state is refreshed.
                Objects.requireNonNull(playbackPresenter);
                // Shared player state is refreshed before the presenter update, the same order
                // used in the other two presenter branches.
                PlayerUtils.refreshState();
                playbackPresenter.updatePlayState();
                return;
            }
            case 16: {
                PlaybackPresenter playbackPresenter2 = ((PlayerFragment) this.k).playbackPresenter;
                // requireNonNull fails fast on a null presenter, before the shared state is refreshed.
                Objects.requireNonNull(playbackPresenter2);
                PlayerUtils.refreshState();
                playbackPresenter2.updatePlayState();
                return;
            }
            case 17:
                ((PlaybackFragment) this.k).loader.load();
                return;
            case 18: {
                // The row index is looked up fresh each run. For example, an item now at position
                // 3 updates row 3, and an item already removed gives -1 and is skipped.
                PlaylistItem item = ((PlaylistItemHolder) this.k).item;
                ItemList itemList = item.parent.list;
                int indexOf = itemList.items.indexOf(item);
                if (indexOf != -1) {
                    itemList.updateItem(indexOf);
                    return;
                }
                return;
            }
            case 19: {
                PlaybackPresenter playbackPresenter3 = ((UpNextView) this.k).playbackPresenter;
                // requireNonNull fails fast on a null presenter, before the shared state is refreshed.
                Objects.requireNonNull(playbackPresenter3);
                PlayerUtils.refreshState();
                playbackPresenter3.updatePlayState();
                return;
            }
        }
    }
}
