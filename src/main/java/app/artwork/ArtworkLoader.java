/*
 * Resolves an album's artwork stream from several sources in an order set by preferences, and
 * builds letter-tile or bundled placeholder drawables. The constructor type also sets the instance
 * up for other roles: an activity lifecycle tracker, a serial task queue, a media codec adapter
 * factory and result callbacks. The three public fields are reused by every role, so each method
 * casts state and config to whatever its own role needs. In the tracker and queue roles, state is
 * the monitor that guards config and enabled. Artwork loading replaces state with each fetcher it
 * tries, and cancel() and i() forward to whichever fetcher is there.
 */
package app.artwork;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.media.MediaCodec;
import android.os.HandlerThread;
import android.os.Trace;
import android.text.TextPaint;
import android.text.TextUtils;

import com.lanlabex.bmplayer.R;
import com.afollestad.aesthetic.Aesthetic;
import com.afollestad.aesthetic.Rx;
import com.google.android.gms.internal.ads.H2_2;
import com.google.android.gms.internal.ads.Iz;
import com.google.android.gms.internal.ads.Kz;
import com.google.android.gms.internal.ads.Ne;
import com.google.android.gms.internal.ads.RK;
import com.google.android.gms.internal.ads.TM;
import com.google.android.gms.internal.ads.Te;
import com.google.android.gms.internal.ads.UM;
import com.google.android.gms.internal.ads.VM;
import com.google.android.gms.internal.ads.WB;
import com.google.android.gms.internal.ads.Wd;
import com.google.android.gms.internal.ads.XM;
import com.google.android.gms.internal.ads.a8;
import com.google.android.gms.internal.ads.aN;
import com.google.android.gms.internal.ads.cN;
import com.google.android.gms.internal.ads.di;
import com.google.android.gms.internal.ads.f8;
import com.google.android.gms.internal.ads.fF;
import com.google.android.gms.internal.ads.hb;
import com.google.android.gms.internal.ads.jx;
import com.google.android.gms.internal.ads.k6;
import com.google.android.gms.internal.ads.l6;
import com.google.android.gms.internal.ads.mx;
import com.google.android.gms.internal.ads.qr;
import com.google.android.gms.internal.ads.sC;
import com.lanlabex.bmplayer.BMPApplication;

import app.actions.ArtworkNames;
import app.actions.TargetConsumer;
import app.actions.LetterAvatarDrawable;
import app.actions.TypefaceManager;
import fetchers.ArtworkSourceFetcher;
import model.ArtworkProvider;
import model.SavedSource;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Queue;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;

/**
 * Every overridden method works on the state and config left by the chosen constructor, so a
 * method must only be called on an instance built for its role.
 */
public final class ArtworkLoader implements WB ,o3.a_2 {

    /**
     * The meaning depends on the role: light placeholder selection, a finished-initialize flag, a
     * drain-in-progress flag, the enqueuer switch in createCodecAdapter, or the extra g() call in
     * e and t.
     */
    public boolean enabled;
    /**
     * In the tracker and queue roles, every synchronized block locks on this object, so it must be
     * non-null there.
     */
    public Object state;
    public Object config;


    public ArtworkLoader() {}

    // The type selects which of the shared roles this instance is set up for.
    public ArtworkLoader(int type) {
        // Type 2 sets only config and leaves state null. Type 4 makes the entry list for
        // resetEntries. Type 6 and any unlisted type give a plain lock object. Type 8 builds the
        // letter-tile paint and colors. Type 9 makes a weakly keyed set plus a list.
        if (type != 2) {
            if (type != 4) {
                if (type != 6) {
                    if (type != 8) {
                        if (type != 9) {
                            this.state = new Object();
                            this.config = null;
                            this.enabled = false;
                            return;
                        }
                        state = Collections.newSetFromMap(new WeakHashMap<>());
                        config = new ArrayList<>();
                        return;
                    }
                    state = new TextPaint();
                    enabled = false;
                    Resources resources = BMPApplication.getInstance().getResources();
                    ((TextPaint) state).setTypeface(TypefaceManager.getInstance().getTypeface("sans-serif-light"));
                    ((TextPaint) state).setColor(Color.WHITE);
                    ((TextPaint) state).setTextAlign(Paint.Align.CENTER);
                    ((TextPaint) state).setAntiAlias(true);
                    // getPlaceholderDrawable hands this array and the paint to every letter tile,
                    // so all tiles share them.
                    config = resources.obtainTypedArray(R.array.letter_tile_colors);
                    // Dark-mode values reach TargetConsumer on the main thread, and only when a
                    // value differs from the previous one. Errors go to Y3.c_2.e.
                    Aesthetic.get(BMPApplication.getInstance()).isDark().compose(Rx.distinctToMainThread())
                            .subscribe(new TargetConsumer(this), Y3.c_2.e);
                    return;
                }
                state = new Object();
                return;
            }
            state = new ArrayList<>();
            config = fF.b;
            enabled = false;
            return;
        }
        config = Ne.b;
    }


    /**
     * Built lazily as type 8 on first use, without locking. getPlaceholderDrawable reads its paint
     * and colors.
     */
    public static ArtworkLoader instance;
    public static ArtworkLoader getInstance() {
        if (instance == null) {
            instance=new ArtworkLoader(8);
        }
        return instance;
    }
    @Override
    public final Object b(int i) {
        InputStream stream = null;


        // If the user has explicitly set a custom artwork for this album
        // it will always have the highest priority.
        SavedSource customArtwork = (SavedSource) BMPApplication.getInstance().savedSources.get(((ArtworkProvider)config).getArtworkKey());
        // A user-chosen source is tried first. Types 0 and 1 reuse the same fetcher kinds as the
        // fallbacks below, and type 2 reads the saved file path.
        if (customArtwork != null) {
            switch (customArtwork.type) {
                case 0:
                    state=new ArtworkSourceFetcher( ((ArtworkProvider)config), 0);
                    break;
                case 1:
                    state=new ArtworkSourceFetcher( ((ArtworkProvider)config), 1);
                    break;
                case 2:
                    state=new ArtworkSourceFetcher( ((ArtworkProvider)config), new File(customArtwork.path));
                    break;
            }

            // When the custom source yields nothing, the chain below still runs, so an unreadable
            // custom file falls back to the other sources.
            stream = openStream(((o3.a_2) state), i);
        }
        // Source 0 is the first fallback unless pref_ignore_mediastore_artwork is set.
        if (stream == null && !qr.u("pref_ignore_mediastore_artwork", false)) {


            state = new ArtworkSourceFetcher( ((ArtworkProvider)config), 0);
            stream = openStream(((o3.a_2) state), i);
        }
        // Example: with pref_prefer_embedded set and nothing ignored, the order is source 1 and
        // then the folder fetcher (null argument). Without it, the order is folder and then source
        // 1.
        if (stream == null) {
            if (qr.u("pref_prefer_embedded", false)) {
                if (!qr.u("pref_ignore_embedded_artwork", false)) {

                    state=new ArtworkSourceFetcher( ((ArtworkProvider)config), 1);
                    stream = openStream(((o3.a_2) state), i);
                }
                if (stream == null) {
                    if (!qr.u("pref_ignore_folder_artwork", false)) {

                        state=new ArtworkSourceFetcher( ((ArtworkProvider)config), null);
                        stream = openStream(((o3.a_2) state), i);
                    }
                }
            } else {
                if (!qr.u("pref_ignore_folder_artwork", false)) {
                    state =  new ArtworkSourceFetcher( ((ArtworkProvider)config), null);
                    stream = openStream(((o3.a_2) state), i);
                }
                if (stream == null) {
                    if (!qr.u("pref_ignore_embedded_artwork", false)) {

                        state=new ArtworkSourceFetcher( ((ArtworkProvider)config), 1);
                        stream = openStream(((o3.a_2) state), i);
                    }
                }
            }
        }

        // Null means every enabled source failed or was skipped. The last fetcher tried stays in
        // state.
        return stream;
    }
    // Returns null and cleans up the fetcher when loading fails.
    public static InputStream openStream(o3.a_2 loader, int i) {


        InputStream stream = null;
        try {
            // A loader that throws is cleaned up through i() and then treated like one that
            // returned null, so b() moves on to the next source.
            stream=(InputStream) loader.b(i);
        } catch (Exception e) {

            if (loader != null) {
                loader.i();
            }
            stream = null;
        }
        return stream;
    }




    public final Drawable getPlaceholderDrawable(String key, boolean albumArt) {
        Drawable drawable = null;
        // Letter tiles are used only when the key is non-empty and pref_placeholders is on.
        // Otherwise a bundled drawable resource is loaded.
        if (!TextUtils.isEmpty(key) && qr.u("pref_placeholders", false)) {
            // The paint and colors come from the type 8 singleton, not from this instance, so any
            // instance can build tiles.
            ArtworkLoader shared = ArtworkLoader.getInstance();
            TypedArray mColors = (TypedArray) shared.config;
            TextPaint mTextPaint = (TextPaint) shared.state;

            LetterAvatarDrawable albArtImage = new LetterAvatarDrawable();
            albArtImage.colorKey = key;
            albArtImage.colors = mColors;
            albArtImage.textPaint = mTextPaint;

           String name = ArtworkNames.displayName(key);
            albArtImage.name = name;

            // Example: a display name of "abbey road" gives the tile letter 'A'. An empty display
            // name leaves letterToDraw unset.
            if (key != null && key.length() != 0) {
                String trimmed = ArtworkNames.displayName(key);
                if (trimmed != null && trimmed.length() != 0) {
                    albArtImage.letterToDraw = new char[]{Character.toUpperCase(trimmed.charAt(0))};
                }
            }
            drawable = albArtImage;
        }
        else {
            // albumArt chooses the album placeholder over the notification one, and this
            // instance's enabled flag picks the light variant over the dark one.
            drawable = x.c_2.b(BMPApplication.getInstance(), albumArt ? placeHolder() : notificationArtPlaceholder());

        }
        return drawable;
    }

    private int placeHolder(){
        return enabled ? R.drawable.placeholder_light : R.drawable.placeholder_dark;

    }
    private int notificationArtPlaceholder(){
        return enabled ? R.drawable.placeholder_notification_light : R.drawable.placeholder_notification_dark;
    }


    @Override
    public final void cancel() {
        // Does nothing until b() has stored a fetcher.
        if( ((o3.a_2)state)!=null) {
             ((o3.a_2)state).cancel();
        }
    }
    /**
     * On success, the jx result in config is marked true and reported to the mx in state. g() is
     * called only when enabled.
     */
    @Override
    public final void e(Object obj) {
         ((jx) this.config).e0(true);
        ((mx) state).a((jx) this.config);
        if (enabled) {
            ((mx) state).g();
        }
    }
    /**
     * Returns null until addListener or initialize has created the tracker.
     */
    public final Activity getActivity() {
        synchronized (state) {
            k6 tracker = (k6) this.config;
            if (tracker == null) {
                return null;
            } else {
                return tracker.j;
            }
        }
    }

    /**
     * The queue is created on the first enqueue, so drainPendingTasks returns early if nothing was
     * ever queued. Enqueuing does not start a drain by itself.
     */
    public final void enqueueTask(L1.m_2 task) {
        synchronized (state) {
            if (config == null) {
                config = new ArrayDeque<>();
            }
            ((Queue) config).add(task);
        }
    }

    @Override
    public final String getId() {
        // Example: key k with a custom source of type 2 and path p gives "k_2_" followed by
        // p.hashCode(), and a null path gives "k_2_". Changing the custom source therefore changes
        // the id, while a key with no custom source is returned unchanged.
        StringBuilder builder = new StringBuilder().append(((ArtworkProvider) config).getArtworkKey());
        String suffix = "";
        if (BMPApplication.getInstance().savedSources.containsKey(((ArtworkProvider) config).getArtworkKey())) {
            SavedSource customArtwork = (SavedSource) BMPApplication.getInstance().savedSources.get(((ArtworkProvider) config).getArtworkKey());
            suffix = "_" + customArtwork.type
                    + "_" + (customArtwork.path != null ? customArtwork.path.hashCode() : "");
        }
        return builder.append(suffix).toString();
    }



    /**
     * Null until the tracker exists. The application is stored by initialize.
     */
    public final Application getApplication() {
        synchronized (state) {
            k6 tracker = (k6) this.config;
            if (tracker == null) {
                return null;
            } else {
                return tracker.k;
            }
        }
    }

    @Override
    public final void i() {
        if( ((o3.a_2)state)!=null) {
             ((o3.a_2)state).i();
        }
    }

    // Runs queued tasks outside the lock until the queue is empty.
    public final void drainPendingTasks(L1.o_2 delegate) {
        // A second caller returns at once while a drain is running, and its tasks are picked up by
        // the active loop.
        synchronized (state) {
            if (config == null || enabled) {
                return;
            }
            enabled = true;
        }
        // Each task runs outside the lock so other threads can enqueue meanwhile. The flag is
        // cleared only in the same locked step that finds the queue empty, so a task added before
        // that step is still run.
        while (true) {
            L1.m_2 task;
            synchronized (state) {
                task = (L1.m_2) ((Queue) config).poll();
                if (task == null) {
                    enabled = false;
                    return;
                }
            }
            task.a(delegate);
        }
    }

    // Creates the codec and its adapter; on failure the codec or adapter is released.
    public final VM createCodecAdapter(aN configuration) throws IOException {
        String codecName = configuration.a.a;
        VM adapter = null;
        MediaCodec codec = null;
        try {
            // The trace section covers codec and adapter creation but ends before VM.m configures
            // the adapter.
            String traceName = "createCodec:" + codecName;
            Trace.beginSection(traceName);
            codec = MediaCodec.createByCodecName(codecName);
            cN bufferEnqueuer;
            int flags;
            enqueuerSetup: {
                // When enabled, Kz.a is at least 34 and Wd.g accepts the format's l, an RK
                // enqueuer bound to the codec is used and flag 4 is passed to VM.m. Otherwise an
                // XM enqueuer with its own queueing HandlerThread is used and flags stay 0.
                if (enabled) {
                    H2_2 format = configuration.c;
                    if (Kz.a >= 34 && Wd.g(format.l)) {
                        RK synchronousEnqueuer = new RK(0);
                        bufferEnqueuer = synchronousEnqueuer;
                        synchronousEnqueuer.j = codec;
                        flags = 4;
                        break enqueuerSetup;
                    }
                }
                // Thread names end with the j value of config and state, which must be a UM and a
                // TM in this role.
                String queueingThreadName = VM.o("ExoPlayer:MediaCodecQueueingThread:", ((UM) (Iz) config).j);
                HandlerThread queueingThread = new HandlerThread(queueingThreadName);
                bufferEnqueuer = new XM(codec, queueingThread);
                flags = 0;
            }
            String callbackThreadName = VM.o("ExoPlayer:MediaCodecAsyncAdapter:", ((TM) (Iz) state).j);
            HandlerThread callbackThread = new HandlerThread(callbackThreadName);
            adapter = new VM(codec, callbackThread, bufferEnqueuer);
            Trace.endSection();
            VM.m(adapter, configuration.b, configuration.d, flags);
            return adapter;
        } catch (Exception e) {
            // Before the adapter exists, only the raw codec needs releasing. After that,
            // adapter.n() does the cleanup. The original exception is rethrown in both cases.
            if (adapter == null) {
                if (codec != null) {
                    codec.release();
                }
            } else {
                adapter.n();
            }
            throw e;
        }
    }

    /**
     * The tracker is created lazily, so listeners can be added before initialize runs.
     */
    public final void addListener(l6 listener) {
        synchronized (state) {
            if (this.config == null) {
                this.config = new k6();
            }
            ((k6) this.config).a(listener);
        }
    }

    // Registers the activity tracker with the application once.
    public final void initialize(Context context) {
        synchronized (state) {
            // enabled records a finished initialize. If the context yields no Application, enabled
            // stays false, so a later call tries again.
            if (!enabled) {
                Context applicationContext = context.getApplicationContext();
                if (applicationContext == null) {
                    applicationContext = context;
                }
                Application application;
                if (applicationContext instanceof Application) {
                    application = (Application) applicationContext;
                } else {
                    application = null;
                }
                if (application == null) {
                    Te.g("Can not cast Context to Application");
                    return;
                }
                if (this.config == null) {
                    this.config = new k6();
                }
                k6 tracker = (k6) this.config;
                // tracker.r makes sure each tracker registers its lifecycle callbacks with the
                // application at most once. An Activity passed in is recorded right away through
                // c(), and s is read from the f8.I0 flag.
                if (!tracker.r) {
                    application.registerActivityLifecycleCallbacks(tracker);
                    if (context instanceof Activity) {
                        tracker.c((Activity) context);
                    }
                    tracker.k = application;
                    a8 flag = f8.I0;
                    tracker.s = (Long) e1.r_2.d.c.a(flag);
                    tracker.r = true;
                }
                enabled = true;
            }
            return;
        }
    }

    /**
     * Needs the type 4 role. It clears the a flag of every sC entry in the list.
     */
    public final void resetEntries() {
        Iterator iterator = ((List) state).iterator();
        while (iterator.hasNext()) {
            ((sC) iterator.next()).a = false;
        }
    }

    /**
     * Does nothing when no tracker was ever created.
     */
    public final void removeListener(di listener) {
        synchronized (state) {
            k6 tracker = (k6) this.config;
            if (tracker != null) {
                tracker.b(listener);
                return;
            }
        }
    }

    @Override
    public final void t(Throwable th) {
        // A failure is handled only when jx.i() is true. The throwable is stored and the result
        // marked false before mx is notified.
        if ( ((jx) this.config).i()) {
            ((jx) this.config).g0(th);
            ((jx) this.config).e0(false);
            ((mx) state).a(((jx) this.config));
            if (enabled) {
                ((mx) state).g();
            }
        }
    }

    public ArtworkLoader(String value, boolean flag) {
        // config is fixed to the Google Play services package name, and the given string and flag
        // become state and enabled.
        config = "com.google.android.gms";
        this.state = value;
        enabled = flag;
    }

    public ArtworkLoader(Context context) {
        ((ExecutorService) (config = Ne.b)).execute(new hb(this, 7, context));
    }

}
