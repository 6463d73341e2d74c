/*
 * Implements many unrelated callback and service interfaces in one class, where the int mode
 * chosen at construction picks what each method does and what types the untyped payload and extra
 * fields must hold. Covered roles include image fetching and decoding with a
 * stream-then-file-descriptor fallback, cancelling a load job, releasing reference-counted keyed
 * locks, registering broadcast receivers for a reactive emitter, caching availability results,
 * building a consent request and handling song list clicks. The only state is mode, payload and
 * extra, and each method casts them to the types it needs, so a helper must come from the
 * constructor that fills them with those types or the casts throw ClassCastException. In the fetch
 * role, callers use loadData first, then decode with its result, then cleanup or cancel.
 */
package app.consent;

import viewcompat.WindowInsetsCompat;

import app.util.AppUtils;
import app.util.CachingProvider;
import app.util.ConsentException;
import app.util.DelegatingProvider;
import app.util.FixedProvider;
import app.util.InstanceProvider;
import app.util.LocaleUtils;
import app.util.SourceComponent;
import app.util.ValueProvider;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.os.BaseBundle;
import android.os.Build;
import android.os.ParcelFileDescriptor;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseIntArray;
import android.view.DisplayCutout;
import android.view.View;
import android.view.Window;
import android.view.WindowInsets;

import androidx.appcompat.widget.X1_2;

import listeners.ItemListener;

import com.google.android.gms.internal.ads.n0_2;
import com.google.android.material.internal.E_2;
import com.lanlabex.bmplayer.ui.activities.MainActivity;
import com.lanlabex.bmplayer.ui.fragments.MainController;
import com.lanlabex.bmplayer.ui.modelviews.SongView;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.Future;

// Multi-purpose helper; the meaning of payload and extra depends on mode.
public final class MultiModeHelper implements ValueProvider, viewcompat.InsetsListener, decode.Decoder, broadcast.ReceiverRegistrar, reactive.Transformer, ItemListener, reactive.OnSubscribe, fetch.Fetcher, animation.AnimationFactory, functions.Filter {
    /**
     * Static slot with no code here that reads or writes it.
     */
    public static MultiModeHelper fallbackInstance;
    /**
     * Lazily filled by getInstance with a mode 21 helper whose payload is an empty list.
     */
    public static MultiModeHelper instance;
    /**
     * Selects the branch taken in loadData, decode, cancel, getId, cleanup and toString; methods
     * without a switch ignore it.
     */
    public int mode;
    /**
     * Untyped first operand, cast by each method to the type its role needs (list, fetcher,
     * decoder, map, context, application and so on).
     */
    public Object payload;
    /**
     * Untyped second operand; in the fetch roles it is the secondary fetcher or decoder that is
     * tried after payload.
     */
    public Object extra;

    /**
     * Mode 2 setup for getClientAvailability: payload is the availability cache and extra is the
     * checker consulted on a cache miss.
     */
    public MultiModeHelper() {
        availability.AvailabilityService defaultAvailability = availability.AvailabilityService.DEFAULT;
        this.mode = 2;
        this.payload = new SparseIntArray();
        this.extra = defaultAvailability;
    }

    /**
     * Not synchronized, so two threads racing on the first call can each build a separate mode 21
     * helper.
     */
    public static MultiModeHelper getInstance() {
        if(instance == null) {
            instance = new MultiModeHelper(21);
        }

        return instance;
    }

    /**
     * Hands the long click to the selection helper of the SearchPresenter held in extra, wrapping
     * the song in a single-value source, and returns whatever that helper reports.
     */
    @Override
    public final boolean onSongLongClick(int position, com.lanlabex.bmplayer.ui.modelviews.SongModelView songView) {
        return ((com.lanlabex.bmplayer.search.SearchPresenter)this.extra).selectionHelper.handleLongClick(
                position,
                songView,
                reactive.SingleValue.of((List)Collections.singletonList(songView.song))
        );
    }

    /**
     * Intentionally empty; dragging is not handled here.
     */
    @Override
    public final void onStartDrag(SongView.ViewHolder viewHolder) {
    }

    @Override
    public final Object provide() {
        // The requirement check runs before the holder is built, so a failing check prevents the
        // SourceHolder from being created.
        AppUtils.checkNotNullProvided(app.util.Requirement.DEFAULT);
        return new app.util.SourceHolder((SourceComponent)this.payload);
    }

    /**
     * Mode 22 serves bytes held in memory; every other mode pairs an InputStream from the payload
     * fetcher with a ParcelFileDescriptor from the extra fetcher.
     */
    @Override
    public final Object loadData(int priority) throws IOException {
        switch(this.mode) {
            case 22: {
                byte[] imageData = (byte[])this.payload;
                return new ByteArrayInputStream(imageData);
            }
            default: {
                InputStream is = null;
                fetch.Fetcher primaryFetcher = (fetch.Fetcher)this.payload;
                // A failure here is tolerated only when a secondary fetcher exists, because that
                // fetcher can still produce a descriptor; is then stays null.
                if(primaryFetcher != null) {
                    try {
                        is = (InputStream)primaryFetcher.loadData(priority);
                    } catch (Exception e) {
                        if(Log.isLoggable("IVML", Log.VERBOSE)) {
                            Log.v("IVML", "Exception fetching input stream, trying ParcelFileDescriptor", e);
                        }

                        fetch.Fetcher secondaryFetcher = (fetch.Fetcher)this.extra;
                        if(secondaryFetcher == null) {
                            throw e;
                        }
                    }
                }

                // The secondary fetcher runs even when the stream was obtained, so the pair may
                // carry both sources.
                ParcelFileDescriptor pfd = null;
                fetch.Fetcher secondaryFetcher = (fetch.Fetcher)this.extra;
                if(secondaryFetcher != null) {
                    try {
                        pfd = (ParcelFileDescriptor)secondaryFetcher.loadData(priority);
                    } catch (Exception e) {
                        if(Log.isLoggable("IVML", Log.VERBOSE)) {
                            Log.v("IVML", "Exception fetching ParcelFileDescriptor", e);
                        }
                        // Rethrows only when no stream exists either, so one working source is
                        // enough to return normally.
                        if(is == null) {
                            throw e;
                        }
                    }
                }

                // Either side may be null; if both fetchers are null the pair holds two nulls and
                // no exception is thrown.
                return new fetchdata.StreamDescriptorPair(is, pfd);
            }
        }
    }

    /**
     * Mode 13 decodes a bitmap and records its original size; other modes take the pair from
     * loadData and try the stream decoder before the descriptor decoder.
     */
    @Override
    public final engine.Resource decode(int width, int height, Object inputStream) throws IOException {
        engine.Resource result;
        switch(this.mode) {
            case 13: {
                InputStream is = (InputStream)inputStream;

                // Mark and reset are needed to read the stream twice, so a stream without mark
                // support is wrapped in a buffered stream first.
                if(is.markSupported() == false) {
                    is = new BufferedInputStream(is);
                }

                // The bounds pass must stay within these 204800 bytes; if it reads further,
                // BufferedInputStream may drop the mark and reset then throws IOException.
                is.mark(204800);
                BitmapFactory.Options bigImageOptions = new BitmapFactory.Options();
                // With inJustDecodeBounds only outWidth and outHeight are filled and no pixels are
                // allocated.
                bigImageOptions.inJustDecodeBounds = true;
                BitmapFactory.decodeStream(is, null, bigImageOptions);
                // Rewinds so the full decode below starts from the first byte again.
                is.reset();
                engine.Resource decoded = ((decode.Decoder)this.payload).decode(width, height, is);
                Bitmap bitmapResource = decoded != null ? (Bitmap)decoded.get() : null;
                // Size read from the bounds pass, meaning the source size before any scaling the
                // delegate decoder applies.
                bitmaps.ImageSize g = new bitmaps.ImageSize(bigImageOptions.outWidth, bigImageOptions.outHeight);
                // Returns null when the delegate produced nothing; otherwise the bitmap is wrapped
                // together with the source size and the bitmap pool held in extra.
                result = bitmapResource != null ? new bitmaps.SizedBitmapResource(bitmapResource, g, (pool.BitmapPool)this.extra) : null;

                return result;
            }

            default: {
                fetchdata.StreamDescriptorPair pair = (fetchdata.StreamDescriptorPair)inputStream;
                result = null;

                InputStream is = pair.stream;
                // An IOException from the stream decoder is logged and swallowed so the descriptor
                // can still be tried; other exceptions propagate.
                if(is != null) {
                    try {
                        result = ((decode.Decoder)this.payload).decode(width, height, is);
                    } catch(IOException e) {
                        if(Log.isLoggable("ImageVideoDecoder", Log.VERBOSE)) {
                            Log.v("ImageVideoDecoder", "Failed to load image from stream, trying FileDescriptor", e);
                        }
                    }
                }

                // The fallback also runs when the stream decoder returned null without throwing,
                // or when the pair had no stream.
                if(result == null) {
                    ParcelFileDescriptor parcelFileDescriptor = pair.fileDescriptor;
                    if(parcelFileDescriptor != null) {
                        result = ((decode.Decoder)this.extra).decode(width, height, parcelFileDescriptor);
                    }
                }

                return result;
            }
        }
    }

    @Override
    public final void cancel() {
        // Mode 22 holds only in-memory bytes, so it has nothing to cancel.
        switch(this.mode) {
            case 22:
                break;
            // Detaches the callback in extra from the job in payload; the whole job is cancelled
            // only when no other callback still waits on it.
            case 23:
                engine.LoadJob job = (engine.LoadJob)this.payload;
                callbacks.LoadCallback cb = (callbacks.LoadCallback)this.extra;
                // The checks run before any state changes and must be on the main thread.
                Objects.requireNonNull(job);
                threading.ThreadChecks.assertMainThread();
                // A job that already holds a resource or an exception is not torn down; the
                // callback is put in ignoredCallbacks instead.
                if(!job.hasResource && !job.hasException) {
                    job.callbacks.remove(cb);
                    // Requires the job to still be pending and not already cancelled, so a second
                    // cancel through another helper does nothing more.
                    if(job.callbacks.isEmpty() && !job.hasException && !job.hasResource && !job.isCancelled) {
                        engine.LoadRunnable decodeJob = job.runnable;
                        decodeJob.isCancelled = true;
                        engine.DecodeTask decodeTask = decodeJob.decodeTask;
                        decodeTask.isCancelled = true;
                        // Cancellation spreads down: runnable flag, decode task flag, the task's
                        // fetcher, then the future with interruption allowed.
                        decodeTask.fetcher.cancel();
                        Future future = job.future;
                        if(future != null) {
                            future.cancel(true);
                        }

                        job.isCancelled = true;
                        enginecore.LoadEngine loadEngine = job.listener;
                        decode.CacheKey key = job.key;
                        Objects.requireNonNull(loadEngine);
                        threading.ThreadChecks.assertMainThread();
                        // Removes the map entry only if it still points at this job, so a newer
                        // job registered under the same key is left in place.
                        if(job.equals(((Map)loadEngine.jobs).get(key))) {
                            ((Map)loadEngine.jobs).remove(key);
                        }
                    }
                } else {
                    // The set is created lazily on first use.
                    if(job.ignoredCallbacks == null) {
                        job.ignoredCallbacks = new HashSet<callbacks.LoadCallback>();
                    }

                    job.ignoredCallbacks.add(cb);
                }
                break;
            // Fetch modes cancel both fetchers; a null fetcher is skipped.
            default:
                fetch.Fetcher primaryFetcher = (fetch.Fetcher)this.payload;
                if(primaryFetcher != null) {
                    primaryFetcher.cancel();
                }

                fetch.Fetcher secondaryFetcher = (fetch.Fetcher)this.extra;
                if(secondaryFetcher != null) {
                    secondaryFetcher.cancel();
                }
        }

    }

    @Override
    public final void onSongOverflowClicked(int position, View view, models.Song song) {
        // Builds a popup anchored to the overflow view in that view's context.
        androidx.appcompat.widget.y_2 popupMenu = new androidx.appcompat.widget.y_2(view.getContext(), view);
        LocaleUtils.configurePopup(popupMenu, false);
        // Both menu callbacks point back to this helper and differ only by the index 0 or 1 passed
        // with it.
        popup.SongMenuHelper searchMenuHelper = new popup.SongMenuHelper(
                view.getContext(),
                song,
                null,
                null,
                new menus.MenuCallback(this, 0),
                new menus.MenuCallback(this, 1)
        );
        popupMenu.n = searchMenuHelper;
        popupMenu.h();
    }

    /**
     * Stores the pair as one "key=value" string, for example key "size" with value 3 becomes
     * "size=3"; the mode 1 toString joins these entries.
     */
    public final void addEntry(String key, Object value) {
        ((List<String>)this.payload).add(key + "=" + value);
    }

    @Override
    public final animation.Animation build(boolean isFromMemoryCache, boolean isFirstResource) {
        // Only a first resource that did not come from the memory cache is faded in; everything
        // else gets the shared no-op animation.
        if(!isFromMemoryCache && isFirstResource) {
            // The fade is created once from the animator in payload and reused on later calls.
            if(this.extra == null) {
                this.extra = new animation.FadeAnimation((anim.ViewAnimator)this.payload);
            }
            return (animation.Animation)this.extra;
        }
        return animation.NoAnimation.INSTANCE;
    }

    /**
     * Adding the same callback twice leaves one copy in the list.
     */
    public final void registerCallback(drawer.DrawerCallback callback) {
        if(!((List)this.payload).contains(callback)) {
            ((List)this.payload).add(callback);
        }

        // With a host set, every registration passes lock mode 1 to the host activity's drawer
        // layout.
        drawer.DrawerHost host = (drawer.DrawerHost)this.extra;
        if(host != null) {
            ((MainActivity)(drawer.DrawerActivity)((MainController)host).getHostActivity()).drawerLayout.setDrawerLockMode(1);
        }

    }

    @Override
    public final String getId() {
        // Mode 13 and the default return fixed strings, mode 22 returns the string stored in
        // extra, and mode 26 returns the primary fetcher's id, or the secondary's when payload is
        // null.
        switch(this.mode) {
            case 13:
                return MultiModeHelper.class.getName();

            case 22:
                return (String)this.extra;

            case 26: {
                fetch.Fetcher primaryFetcher = (fetch.Fetcher)this.payload;
                // Throws NullPointerException when both fetchers are null.
                return primaryFetcher != null ? primaryFetcher.getId() : ((fetch.Fetcher)this.extra).getId();
            }

            default:
                return "ImageVideoBitmapDecoder.com.bumptech.glide.load.resource.bitmap";
        }
    }

    @Override
    public final void cleanup() {
        // Mode 22 has nothing to release; other modes clean up both fetchers, skipping null ones.
        switch(this.mode) {
            case 22:
                break;
            default:
                fetch.Fetcher primaryFetcher = (fetch.Fetcher)this.payload;
                if(primaryFetcher != null) {
                    primaryFetcher.cleanup();
                }

                fetch.Fetcher secondaryFetcher = (fetch.Fetcher)this.extra;
                if(secondaryFetcher != null) {
                    secondaryFetcher.cleanup();
                }
        }

    }

    @Override
    public final reactive.Stream apply(reactive.Stream stream) {
        // Builds a new operator over the given stream, with payload as the mapper and extra as its
        // second argument.
        return new transform.StreamOperator(stream, (functions.Mapper)this.payload, this.extra);
    }

    /**
     * Payload maps keys to locks with a count of interested threads; extra is the pool that takes
     * back locks no longer used.
     */
    public final void release(decode.CacheKey key) {
        locks.KeyLock keyLock;
        synchronized(this) {
            keyLock = (locks.KeyLock)((Map)this.payload).get(key);
            // Releasing a key nobody holds, or releasing it more often than it was taken, throws
            // and leaves the map unchanged.
            if(keyLock == null || keyLock.interestedThreads <= 0) {
                throw new IllegalArgumentException("Cannot release a lock that is not held, key: " + key
                        + ", interestedThreads: " + (keyLock == null ? 0 : keyLock.interestedThreads));
            }

            // For example, a count of 2 drops to 1 and the entry stays; the next release drops it
            // to 0 and the entry is removed and pooled.
            keyLock.interestedThreads--;
            if(keyLock.interestedThreads == 0) {
                locks.KeyLock removed = (locks.KeyLock)((Map)this.payload).remove(key);
                // The removed entry must be the one just decremented; anything else means the map
                // was changed outside this lock.
                if(!removed.equals(keyLock)) {
                    throw new IllegalStateException("Removed the wrong lock, expected to remove: " + keyLock
                            + ", but actually removed: " + removed + ", key: " + key);
                }
                ((locks.KeyLockPool)this.extra).offer(removed);
            }
        }
        // The unlock runs after the synchronized block, so the monitor on this is never held while
        // the key lock is released.
        keyLock.lock.unlock();
    }

    /**
     * Removing a callback that was never registered still runs the empty check below.
     */
    public final void unregisterCallback(drawer.DrawerCallback callback) {
        if(((List)this.payload).contains(callback)) {
            ((List)this.payload).remove(callback);
        }

        // The host is told each time the list is found empty after a call, including repeated
        // calls on an already empty list.
        if(((List)this.payload).isEmpty()) {
            drawer.DrawerHost host = (drawer.DrawerHost)this.extra;
            if(host != null) {
                ((MainController)host).onDrawerCallbacksEmpty();
            }
        }

    }

    public final void handleDialog() {
        ((DialogHandler)((androidx.appcompat.widget.j_2)this.extra).l).getClass();
        throw null;
    }

    @Override
    public final void subscribe(emission.Emitter emitter) {
        // The dispose action is attached before registration, so disposing the emitter later runs
        // the unregister action for this receiver.
        broadcast.EmitterReceiver receiver = new broadcast.EmitterReceiver(this, emitter);
        actions.UnregisterAction unregisterAction = new actions.UnregisterAction(this, receiver, 1);
        disposal.DisposableHelper.setDisposable(emitter, new disposables.ActionDisposable(unregisterAction));
        // Extra is a second helper whose mode chooses the registration path and whose payload and
        // extra hold the target and the IntentFilter.
        MultiModeHelper registrar = (MultiModeHelper)this.extra;
        switch(registrar.mode) {
            case 16:
                // Up to API 33 the plain Context call is used; newer levels go through the compat
                // helper.
                if(Build.VERSION.SDK_INT <= Build.VERSION_CODES.TIRAMISU) {
                    ((Context)registrar.payload).registerReceiver(receiver, (IntentFilter)registrar.extra);
                    break;
                }
                compat.ReceiverCompat.registerReceiver((Context)registrar.payload, receiver, (IntentFilter)registrar.extra);
                break;
            // Any other mode registers on the local broadcast manager in payload by updating its
            // two lookup maps.
            default: {
                localbroadcast.LocalBroadcasts manager = (localbroadcast.LocalBroadcasts)registrar.payload;
                IntentFilter filter = (IntentFilter)registrar.extra;
                // Both maps are updated while holding the receivers map lock, so a reader holding
                // that lock sees either no record or both.
                synchronized(manager.receivers) {
                    localbroadcast.ReceiverRecord record = new localbroadcast.ReceiverRecord(receiver, filter);
                    // Each receiver keeps a list of its records, created on its first
                    // registration.
                    ArrayList records = (ArrayList)manager.receivers.get(receiver);
                    if(records == null) {
                        records = new ArrayList<>(1);
                        manager.receivers.put(receiver, records);
                    }
                    records.add(record);
                    // The same record is also listed under every action of the filter; a filter
                    // with no actions is only indexed by receiver.
                    for(int i = 0; i < filter.countActions(); i++) {
                        String action = filter.getAction(i);
                        ArrayList entries = (ArrayList)manager.actions.get(action);
                        if(entries == null) {
                            entries = new ArrayList<>(1);
                            manager.actions.put(action, entries);
                        }
                        entries.add(record);
                    }
                }
                break;
            }
        }
    }

    /**
     * Caches results by minimum APK version in a SparseIntArray, where 0 means available and -1
     * marks a missing entry.
     */
    public final int getClientAvailability(Context context, api.ApiClient client) {
        compat.Checks.checkNotNull(context);
        compat.Checks.checkNotNull(client);
        int minApkVersion = client.getMinApkVersion();
        int result = ((SparseIntArray)this.payload).get(minApkVersion, -1);
        // On a miss, result starts at 0 and only becomes -1 if the scan below finds nothing
        // usable.
        if(result == -1) {
            result = 0;
            int i = 0;
            while(true) {
                if(i >= ((SparseIntArray)this.payload).size()) {
                    result = -1;
                    break;
                }
                // For example, with cache {200: 0}, a query for 150 finds key 200 with value 0 and
                // returns 0 without calling the checker, while a query for 250 falls through to
                // the checker.
                int key = ((SparseIntArray)this.payload).keyAt(i);
                // a higher required version that is already available covers this one
                if(key > minApkVersion && ((SparseIntArray)this.payload).get(key) == 0) {
                    break;
                }
                i++;
            }
            if(result == -1) {
                // Any value from the checker is cached, including a non-zero one, so later queries
                // for the same version never reach the checker.
                result = ((availability.AvailabilityChecker)this.extra).check(minApkVersion, context);
            }
            ((SparseIntArray)this.payload).put(minApkVersion, result);
            return result;
        }
        return result;
    }

    /**
     * Builds a component from the parent in payload and the bound instance in extra; extra must
     * have been set first.
     */
    public final X1_2 createComponent() {
        Object boundObject = this.extra;
        if(boundObject == null) {
            String message = String.valueOf(app.util.BoundInstance.class.getCanonicalName()).concat(" must be set");
            throw new IllegalStateException(message);
        }
        app.util.ParentComponent parent = (app.util.ParentComponent)this.payload;
        app.util.BoundInstance boundInstance = (app.util.BoundInstance)boundObject;
        X1_2 component = new X1_2(0);
        component.k = component;
        component.j = parent;
        InstanceProvider applicationProvider = (InstanceProvider)parent.applicationProvider;
        // Wraps the parent's application provider in a caching provider, so the adapted value is
        // made once and then shared.
        InstanceProvider cachedProvider = (InstanceProvider)(component.l = CachingProvider.wrap(new factories.ProviderAdapter(22, applicationProvider)));
        // Cannot be true after the check above; the explicit null check remains before the
        // instance is wrapped in a fixed provider.
        if(boundInstance == null) {
            throw new NullPointerException("instance cannot be null");
        }
        FixedProvider instanceProvider = new FixedProvider(boundInstance);
        component.m = instanceProvider;
        // Starts empty so the loader factory can take it before the form provider it will forward
        // to exists.
        DelegatingProvider delegatingProvider = new DelegatingProvider();
        component.n = delegatingProvider;
        app.util.ParentComponent componentParent = (app.util.ParentComponent)component.j;
        InstanceProvider parentApplicationProvider = (InstanceProvider)componentParent.applicationProvider;
        InstanceProvider storeProvider = (InstanceProvider)componentParent.storeProvider;
        InstanceProvider loaderProvider = (InstanceProvider)componentParent.loaderProvider;
        InstanceProvider executorProvider = (InstanceProvider)componentParent.executorProvider;
        app.util.FormLoaderFactory loaderFactory = new app.util.FormLoaderFactory(parentApplicationProvider, cachedProvider, storeProvider, loaderProvider, delegatingProvider, executorProvider);
        component.o = loaderFactory;
        app.util.FormFactory formFactory = new app.util.FormFactory(cachedProvider, loaderFactory);
        component.p = formFactory;
        InstanceProvider handlerProvider = (InstanceProvider)componentParent.handlerProvider;
        // This cached provider depends on formFactory, which in turn depends on
        // delegatingProvider, and that cycle is closed below.
        InstanceProvider cachedFormProvider = CachingProvider.wrap(new androidx.appcompat.widget.y_2(parentApplicationProvider, handlerProvider, cachedProvider, executorProvider, instanceProvider, formFactory));
        // The delegate may be set only once; a second assignment throws.
        if(delegatingProvider.delegate != null) {
            throw new IllegalStateException();
        }
        delegatingProvider.delegate = cachedFormProvider;
        return component;
    }

    /**
     * Fills debug settings, application id, cached info, device, screen and app details, and
     * throws ConsentException when no application id can be found.
     */
    public final requests.ConsentRequest createRequest(Activity activity, params.RequestParameters parameters) throws ConsentException {
        n0_2 debugSettings = parameters.debugSettings;
        // Absent debug settings are replaced by defaults whose first field is the emulator check
        // result and whose second field is 0.
        if(debugSettings == null) {
            Context application = (Application)this.payload;
            ArrayList testDeviceIds = new ArrayList<>();
            Context applicationContext = application.getApplicationContext();
            boolean isTestDevice = LocaleUtils.isEmulator() || testDeviceIds.contains(LocaleUtils.getHashedDeviceId(applicationContext));
            debugSettings = new n0_2(0);
            debugSettings.j = isTestDevice;
            debugSettings.k = 0;
        }
        requests.ConsentRequest request = new requests.ConsentRequest(6);
        String applicationId = parameters.applicationId;
        // An empty or null id from the parameters is looked up in the manifest metadata instead;
        // flag 128 asks PackageManager to include that metadata.
        boolean empty = TextUtils.isEmpty(applicationId);
        if(empty) {
            BaseBundle metaData = null;
            try {
                metaData = ((Application)this.payload).getPackageManager()
                        .getApplicationInfo(((Application)this.payload).getPackageName(), 128).metaData;
            } catch(PackageManager.NameNotFoundException e) {
            }
            if(metaData != null) {
                applicationId = metaData.getString("com.google.android.gms.ads.APPLICATION_ID");
            }
            // Still empty after the manifest lookup, so the request fails with error code 3.
            if(TextUtils.isEmpty(applicationId)) {
                throw new ConsentException("The UMP SDK requires a valid application ID in your AndroidManifest.xml through a com.google.android.gms.ads.APPLICATION_ID meta-data tag.\nExample AndroidManifest:\n    <meta-data\n        android:name=\"com.google.android.gms.ads.APPLICATION_ID\"\n        android:value=\"ca-app-pub-0000000000000000~0000000000\">",
                        3);
            }
        }
        request.applicationId = applicationId;
        List debugFlags;
        // Without the debug option every request carries an empty list; with it, geography 1 adds
        // the EEA override, 2 adds the non-EEA override, and any other value adds no override.
        if(!debugSettings.j) {
            debugFlags = Collections.emptyList();
        } else {
            ArrayList flags = new ArrayList<>();
            int geography = debugSettings.k;
            if(geography != 1) {
                if(geography == 2) {
                    flags.add(app.util.DebugFlag.GEO_OVERRIDE_NON_EEA);
                }
            } else {
                flags.add(app.util.DebugFlag.GEO_OVERRIDE_EEA);
            }
            // Added for every request that has the debug option, whatever the geography.
            flags.add(app.util.DebugFlag.PREVIEWING_DEBUG_MESSAGES);
            debugFlags = flags;
        }
        request.debugFlags = debugFlags;
        // Reads whatever the info store in extra holds at this moment.
        request.cachedInfo = ((app.util.InfoStore)this.extra).read();
        request.tagForUnderAgeOfConsent = parameters.tagForUnderAge;
        int sdkInt = Build.VERSION.SDK_INT;
        request.languageTag = Locale.getDefault().toLanguageTag();
        device.DeviceInfo deviceInfo = new device.DeviceInfo();
        deviceInfo.platform = 1;
        deviceInfo.sdkVersion = sdkInt;
        deviceInfo.model = Build.MODEL;
        deviceInfo.platform = 2;
        request.deviceInfo = deviceInfo;
        Configuration configuration = ((Application)this.payload).getResources().getConfiguration();
        ((Application)this.payload).getResources().getConfiguration();
        screen.ScreenInfo screenInfo = new screen.ScreenInfo(7);
        screenInfo.widthDp = configuration.screenWidthDp;
        screenInfo.heightDp = configuration.screenHeightDp;
        screenInfo.density = (double)((Application)this.payload).getResources().getDisplayMetrics().density;
        List cutoutRects;
        // Display cutouts exist from API 28, so earlier levels always send an empty list.
        if(sdkInt < 28) {
            cutoutRects = Collections.emptyList();
        } else {
            Window window;
            // Each link of activity, window, decor view, insets and cutout may be null, and any
            // null gives an empty list.
            if(activity == null) {
                window = null;
            } else {
                window = activity.getWindow();
            }
            View view;
            if(window == null) {
                view = null;
            } else {
                view = window.getDecorView();
            }
            WindowInsets insets;
            if(view == null) {
                insets = null;
            } else {
                insets = view.getRootWindowInsets();
            }
            DisplayCutout cutout;
            if(insets == null) {
                cutout = null;
            } else {
                cutout = insets.getDisplayCutout();
            }
            if(cutout == null) {
                cutoutRects = Collections.emptyList();
            } else {
                compatutil.CutoutCompat.verify(cutout);
                ArrayList rects = new ArrayList<>();
                for(Rect rect : cutout.getBoundingRects()) {
                    // Null rectangles are skipped; the others are copied field by field.
                    if(rect != null) {
                        app.util.CutoutRect cutoutRect = new app.util.CutoutRect();
                        cutoutRect.left = rect.left;
                        cutoutRect.right = rect.right;
                        cutoutRect.top = rect.top;
                        cutoutRect.bottom = rect.bottom;
                        rects.add(cutoutRect);
                    }
                }
                cutoutRects = rects;
            }
        }
        screenInfo.cutoutRects = cutoutRects;
        request.screenInfo = screenInfo;
        // A failed package lookup only leaves info null, so the version code is then left unset.
        Context context = (Application)this.payload;
        PackageInfo info = null;
        try {
            info = ((Application)this.payload).getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch(PackageManager.NameNotFoundException e) {
        }
        appinfo.AppInfo appInfo = new appinfo.AppInfo(23);
        appInfo.packageName = context.getPackageName();
        CharSequence applicationLabel = ((Application)this.payload).getPackageManager()
                .getApplicationLabel(((Application)this.payload).getApplicationInfo());
        appInfo.label = applicationLabel != null ? applicationLabel.toString() : null;
        if(info != null) {
            // From API 28 the long version code is used; earlier levels use the int field.
            appInfo.versionCode = Long.toString(Build.VERSION.SDK_INT >= 28 ? info.getLongVersionCode() : info.versionCode);
        }
        request.appInfo = appInfo;
        sdk.SdkInfo sdkInfo = new sdk.SdkInfo();
        sdkInfo.version = "2.2.0";
        request.sdkInfo = sdkInfo;
        return request;
    }

    /**
     * Creates and caches one editor per preferences name in private mode 0, so repeated calls for
     * the same name return the same editor.
     */
    public final SharedPreferences.Editor getEditor(String string) {
        if(!((Map)this.extra).containsKey(string)) {
            ((Map)this.extra).put(string, ((Context)this.payload).getSharedPreferences(string, 0).edit());
        }

        return (SharedPreferences.Editor)((Map)this.extra).get(string);
    }

    /**
     * True when the given set contains the string held in payload.
     */
    @Override
    public final boolean test(Object value) {
        return ((Set)value).contains((String)this.payload);
    }

    @Override
    public final String toString() {
        // Mode 1 lists the entries added through addEntry, mode 24 lists grouped entries, mode 29
        // returns the string in payload, and other modes use the default.
        switch(this.mode) {
            case 1: {
                StringBuilder sb = new StringBuilder(100);
                // The class name of the described object opens the text, for example "Foo{a=1,
                // b=2}".
                sb.append(this.extra.getClass().getSimpleName()).append('{');
                int size = ((List<String>)this.payload).size();

                for(int i = 0; i < size; ++i) {
                    sb.append(((List<String>)this.payload).get(i));
                    if(i < size - 1) {
                        sb.append(", ");
                    }
                }

                return sb.append('}').toString();
            }

            // Payload is the head of a circular list; the walk starts at head.next and stops when
            // it returns to the head.
            case 24: {
                StringBuilder sb = new StringBuilder("GroupedLinkedMap( ");
                // Output lists each key with its value count, for example "GroupedLinkedMap(
                // {k1:2}, {k2:0} )"; an empty list gives "GroupedLinkedMap(  )".
                pool.LinkedEntry current = ((pool.LinkedEntry)this.payload).next;
                boolean hasEntries = false;
                while(!current.equals((pool.LinkedEntry)this.payload)) {
                    sb.append('{');
                    sb.append(current.key);
                    sb.append(':');
                    ArrayList values = current.values;
                    sb.append(values != null ? values.size() : 0);
                    sb.append("}, ");
                    current = current.next;
                    hasEntries = true;
                }
                // Removes the ", " after the last entry.
                if(hasEntries) {
                    sb.delete(sb.length() - 2, sb.length());
                }
                return sb.append(" )").toString();
            }

            case 29:
                return (String)this.payload;

            default:
                return super.toString();
        }
    }

    /**
     * Offers the click to the selection helper first; only when the helper reports false does the
     * click start playback.
     */
    @Override
    public final void onSongClick(int position, com.lanlabex.bmplayer.ui.modelviews.SongModelView songView) {
        boolean multiSelect = ((com.lanlabex.bmplayer.search.SearchPresenter)this.extra).selectionHelper.handleClick(
                position,
                songView,
                reactive.SingleValue.of((List)Collections.singletonList(songView.song))
        );

        if(!multiSelect) {
            menus.SongClickListener songClickListener = (menus.SongClickListener)((com.lanlabex.bmplayer.search.SearchPresenter)this.extra).songClickListener;

            // Looks up the song's position in the list held in payload, then plays that whole list
            // from that index.
            int clickedIndex = ((List)this.payload).indexOf(songView.song);

            AppUtils.playList((List)this.payload, clickedIndex, true, new android.support.design.widget.a_2(6, songClickListener));
        }
    }

    /**
     * Passes the view, the insets and a padding copy to the listener in payload and returns its
     * result.
     */
    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        E_2 listener = (E_2)this.payload;
        padding.PaddingValues initialPadding = (padding.PaddingValues)this.extra;
        // A new copy is made on every call, so the initial padding stored in extra stays unchanged
        // whatever the listener does with the copy.
        padding.PaddingValues paddingCopy = new padding.PaddingValues(0);
        paddingCopy.start = initialPadding.start;
        paddingCopy.top = initialPadding.top;
        paddingCopy.end = initialPadding.end;
        paddingCopy.bottom = initialPadding.bottom;
        return listener.d(view, insets, paddingCopy);
    }

    /**
     * Sets up the default contents for the given mode; payload or extra stays null where a mode
     * sets only one of them.
     */
    public MultiModeHelper(int mode) {
        this.mode = mode;
        switch(mode) {
            // Mode 14 sets only extra, to an empty list.
            case 14:
                this.extra = new ArrayList<>();
                break;
            // Mode 15 holds two streams, each built from a callable source around a numbered task,
            // 1 for payload and 2 for extra.
            case 15: {
                tasks.NumberedTask firstTask = new tasks.NumberedTask(1);
                this.payload = new sources.CallableSource(0, firstTask).toStream();
                tasks.NumberedTask secondTask = new tasks.NumberedTask(2);
                this.extra = new sources.CallableSource(0, secondTask).toStream();
                break;
            }
            // The mode built by getInstance; the empty list holds the drawer callbacks.
            case 21:
                this.payload = new ArrayList<>();
                break;
            // Mode 24 uses an empty head entry and an empty map; toString walks the list that
            // starts at this head.
            case 24:
                this.payload = new pool.LinkedEntry(null);
                this.extra = new HashMap<>();
                break;
            // Mode 25 prepares the lock map and lock pool used by release.
            case 25:
                this.payload = new HashMap<>();
                this.extra = new locks.KeyLockPool(0);
                break;
            // Any other mode gets two empty Rect instances.
            default:
                this.payload = new Rect();
                this.extra = new Rect();
        }
    }

    /**
     * The second argument is not used; payload and extra stay null.
     */
    public MultiModeHelper(int mode, int variant) {
        this.mode = mode;
    }

    /**
     * Mode 13 builds a stream bitmap decoder over the loader's bitmap pool; any other mode stores
     * the context and an empty map for getEditor.
     */
    public MultiModeHelper(int mode, Context context) {
        this.mode = mode;
        if(mode != 13) {
            this.extra = new HashMap<>();
            this.payload = context;
            return;
        }
        // The decoder and extra get the bitmap pool from the same ImageLoader.get(context) lookup.
        this.payload = new downsample.StreamBitmapDecoder(imageloader.ImageLoader.get(context).bitmapPool, decode.DecodeFormat.DEFAULT);
        this.extra = imageloader.ImageLoader.get(context).bitmapPool;
    }

    /**
     * Mode 3 keeps the parent component in payload for createComponent; extra stays null.
     */
    public MultiModeHelper(app.util.ParentComponent application) {
        this.mode = 3;
        this.payload = application;
    }

    /**
     * Mode 0 stores the dialog in payload and the compat helper in extra.
     */
    public MultiModeHelper(androidx.appcompat.widget.j_2 compatUtilsHelper, AlertDialog materialDialog) {
        this.mode = 0;
        this.extra = compatUtilsHelper;
        this.payload = materialDialog;
    }

    /**
     * Argument order is payload, mode, extra.
     */
    public MultiModeHelper(Object payload, int mode, Object extra) {
        this.mode = mode;
        this.payload = payload;
        this.extra = extra;
    }

    /**
     * Same fields as the constructor above but in the order extra, payload, mode, so swapped
     * arguments compile silently when both are plain objects.
     */
    public MultiModeHelper(Object extra, Object payload, int mode) {
        this.mode = mode;
        this.extra = extra;
        this.payload = payload;
    }

    /**
     * Mode 1: the non-null described object supplies the class name for toString, and payload
     * collects the addEntry strings.
     */
    public MultiModeHelper(Object described) {
        this.mode = 1;
        compat.Checks.checkNotNull(described);
        this.extra = described;
        this.payload = new ArrayList<String>();
    }

    /**
     * Mode 16 for subscribe stores the application context instead of the one given, together with
     * the filter.
     */
    public MultiModeHelper(Context context, IntentFilter intentfilter) {
        this.mode = 16;
        this.payload = context.getApplicationContext();
        this.extra = intentfilter;
    }

    /**
     * Mode 28 for build; extra stays null until the first fade is created.
     */
    public MultiModeHelper(anim.ViewAnimator animator) {
        this.mode = 28;
        this.payload = animator;
    }

    /**
     * Mode 13 with a decoder supplied by the caller; only the bitmap pool is taken from the loader
     * for this context.
     */
    public MultiModeHelper(Context context, downsample.StreamBitmapDecoder resourceDecoder) {
        this.mode = 13;
        this.payload = resourceDecoder;
        this.extra = imageloader.ImageLoader.get(context).bitmapPool;
    }
}
