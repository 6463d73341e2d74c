/*
 * Routes many unrelated UI callbacks through one class: the int kind picks which branch of accept,
 * onClick and onMenuItemClick runs, and owner, store and extra hold that branch's collaborators,
 * cast to the needed types only when a callback fires. accept either finishes an adapter list
 * update or appends a playlist entry, and apply turns a song into a search-result view.
 * onItemSelected and the default onClick branch set the sleep timer, while other onClick branches
 * save tab order and broadcast it or record a chosen song source. onMenuItemClick serves menu
 * actions on a task or a song collection. A hub built for one kind must only be wired to the
 * callbacks that kind serves, because the casts fail otherwise.
 */
package app.ui;

import model.KeyedItem;
import model.SavedSource;
import model.SongCollection;
import model.SongEntry;

import app.util.AdapterUpdateCallback;
import app.util.AppUtils;
import app.util.LocaleUtils;

import dialogs.AppDialog;
import dialog.ButtonCallback;
import dialog.ItemSelectionCallback;

import streams.ItemStream;

import functional.ElementConsumer;
import functional.ElementMapper;

import app.search.SearchRequest;
import app.search.SearchResultPipeline;

import callbacks.ValueCallback;
import callbacks.VoidCallback;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.widget.EditText;

import androidx.appcompat.widget.R1_2;
import androidx.appcompat.widget.d1_2;
import androidx.fragment.app.u_2;
import androidx.recyclerview.widget.n_2;

import app.playlist.PlaylistEntry;

import com.lanlabex.bmplayer.R;
import com.lanlabex.bmplayer.BMPApplication;

import drawable.state.UpdateListener;

import sources.SongSource;

import app.actions.ActionConsumer;
import app.actions.EntryFilter;
import app.actions.ListMapper;
import app.actions.SleepTimer;

import app.view.EntryOptions;

import broadcast.LocalBroadcaster;
import broadcast.ReceiverRecord;

import records.BroadcastRecord;

import provider.StoreContract;

import errors.ErrorCallback;

import handlers.DoneAction;
import handlers.ItemHandler;

import reactive.SingleTask;
import reactive.TaskScheduler;

import schedulers.MainThread;

import observers.CallbackObserver;

import operators.MappedTask;
import operators.ObserveOnObserver;

import feedback.ContextCallback;

import support.Util;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.Set;

import app.consent.MultiModeHelper;

import app.util3.Validation;

public final class CallbackHub implements ValueCallback, ElementMapper, ButtonCallback, ElementConsumer, R1_2, d1_2, ItemSelectionCallback {
    /**
     * Branch selector: 0 makes accept install a computed list update, 2 and 3 pick onClick
     * branches, and 5 picks the task branch of onMenuItemClick; any other value falls to each
     * method's default branch.
     */
    public final int kind;
    /**
     * The meaning of store, owner and extra depends on kind; for kind 0, store is the new list,
     * owner the ItemAdapter and extra an optional UpdateListener.
     */
    public final Object store;
    public final Object owner;
    public final Object extra;

    public CallbackHub(Object owner, Object store, Object extra, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.store = store;
        this.extra = extra;
    }

    /**
     * Shortcut for kind 2, the branch that hands the adapter's items to a preferences editor and
     * broadcasts tabs_changed; onClick later casts extra to Activity, so the value passed must be
     * one.
     */
    public CallbackHub(SharedPreferences store, ItemAdapter owner, u_2 extra) {
        this.kind = 2;
        this.store = store;
        this.owner = owner;
        this.extra = extra;
    }

    @Override
    public final void accept(Object value) {
        int kind = this.kind;
        Object extra = this.extra;
        Object store = this.store;
        ItemAdapter adapter = (ItemAdapter)this.owner;
        switch(kind) {
            // Kind 0 runs after ItemAdapter.submitListWith computes the change in the background;
            // the new list is installed before diffResult.a is called with the adapter callback,
            // so the adapter already holds the new contents at that point.
            case 0: {
                adapter.items = (List)store;
                n_2 diffResult = (n_2)value;
                Objects.requireNonNull(diffResult);
                diffResult.a(new AdapterUpdateCallback(adapter));
                UpdateListener updateListener = (UpdateListener)extra;
                // The listener is optional; when given, it is reset and then handed the same diff
                // result after the adapter.
                if(updateListener != null) {
                    updateListener.reset();
                    diffResult.a(updateListener);
                }
                break;
            }
            // Any other kind treats value as a File and appends one PlaylistEntry built from store
            // and extra; the position passed with count 1 is the new last index, e.g. 4 when the
            // list grows to five items.
            default: {
                PlaylistEntry entry = new PlaylistEntry(2, (KeyedItem)store, (EntryOptions)extra, (File)value, false);
                adapter.items.add(entry);
                adapter.a.e(adapter.items.size() - 1, 1);
            }
        }
    }

    @Override
    public final Object apply(Object value) {
        // Maps one search hit to its view: owner's source is the SearchRequest supplying loader
        // and helper, store holds the shared multi-mode helper and extra the characters to
        // highlight; kind is not read.
        SongEntry song = (SongEntry)value;
        SearchRequest request = (SearchRequest)((SearchResultPipeline)this.owner).source;
        com.lanlabex.bmplayer.ui.modelviews.SongView songView = new com.lanlabex.bmplayer.ui.modelviews.SongView(song, request.loader);
        songView.multiModeHelper = (MultiModeHelper)this.store;
        songView.helper = request.helper;
        songView.highlightChars = (char[])this.extra;
        return songView;
    }

    // Options 0 to 3 set preset durations in seconds; option 4 runs the custom callback.
    @Override
    public final void onItemSelected(int which) {
        SleepTimer timer = (SleepTimer)this.owner;
        VoidCallback onPreset = (DoneAction)this.store;
        VoidCallback onCustom = (DoneAction)this.extra;
        // Presets: 300 seconds is 5 minutes, 900 is 15 and 1800 is 30, while option 3 gets 3600
        // (one hour) after the checks below; each keeps the timer's current mode.
        if(which == 0) {
            timer.schedule(300, timer.mode);
            onPreset.run();
            return;
        }

        if(which == 1) {
            timer.schedule(900, timer.mode);
            onPreset.run();
            return;
        }

        if(which == 2) {
            timer.schedule(1800, timer.mode);
            onPreset.run();
            return;
        }

        // Option 3 skips this block and reaches the one-hour preset; 4 runs the custom callback
        // instead of scheduling, and any other index returns with no effect.
        if(which != 3) {
            Objects.requireNonNull(timer);
            if(which != 4) {
                return;
            }

            onCustom.run();
            return;
        }

        timer.schedule(3600, timer.mode);
        onPreset.run();
    }

    @Override
    public final void onClick(AppDialog dialog) {
        int kind = this.kind;
        String path = null;
        switch(kind) {
            // Kind 2: hands each adapter item with its index, together with a preferences editor,
            // to a consumer, then announces the change as a local tabs_changed broadcast.
            case 2: {
                SharedPreferences prefs = (SharedPreferences)this.store;
                ItemAdapter adapter = (ItemAdapter)this.owner;
                Activity activity = (Activity)this.extra;
                SharedPreferences.Editor editor = prefs.edit();
                ItemStream.of(adapter.items).indexed().forEach(new android.support.design.widget.a_2(11, editor));
                LocalBroadcaster broadcaster = LocalBroadcaster.getInstance(activity);
                Intent intent = new Intent("tabs_changed");
                // Delivers the intent to the matching local receivers.
                synchronized(broadcaster.receivers) {
                    // The intent's action, type, data, scheme and categories are read once and
                    // reused for every filter match below; the type is resolved through the app's
                    // content resolver.
                    String action = intent.getAction();
                    String type = intent.resolveTypeIfNeeded(broadcaster.appContext.getContentResolver());
                    Uri data = intent.getData();
                    String scheme = intent.getScheme();
                    Set categories = intent.getCategories();
                    // FLAG_DEBUG_LOG_RESOLUTION turns on the verbose resolution logs below; it
                    // changes logging only, not matching.
                    boolean debug = ((intent.getFlags() & Intent.FLAG_DEBUG_LOG_RESOLUTION) != 0);
                    if(debug) {
                        Log.v("LocalBroadcastManager", "Resolving type " + type + " scheme " + scheme + " of intent " + intent);
                    }

                    // Only receivers registered for this exact action are candidates; if none are
                    // registered, nothing is queued.
                    ArrayList entries = (ArrayList)broadcaster.actions.get(intent.getAction());
                    if(entries != null) {
                        if(debug) {
                            Log.v("LocalBroadcastManager", "Action list: " + entries);
                        }

                        ArrayList matched = null;
                        int i;
                        for(i = 0; i < entries.size(); ++i) {
                            ReceiverRecord record = (ReceiverRecord)entries.get(i);
                            if(debug) {
                                Log.v("LocalBroadcastManager", "Matching against filter " + record.filter);
                            }

                            // broadcasting marks a receiver already collected for this intent, so
                            // one that appears twice in the list is still delivered once.
                            if(record.broadcasting) {
                                if(debug) {
                                    Log.v("LocalBroadcastManager", "  Filter\'s target already added");
                                }
                            }
                            else {
                                // IntentFilter.match returns a non-negative value on success and a
                                // negative code naming the failed test, which the log below turns
                                // into a word.
                                int match = record.filter.match(action, type, scheme, data, categories, "LocalBroadcastManager");
                                if(match >= 0) {
                                    if(debug) {
                                        Log.v("LocalBroadcastManager", "  Filter matched!  match=0x" + Integer.toHexString(match));
                                    }
                                    if(matched == null) {
                                        matched = new ArrayList();
                                    }
                                    matched.add(record);
                                    record.broadcasting = true;
                                }
                                else if(debug) {
                                    String reason = match != -4 ? (match != -3 ? (match != -2 ? (match != -1 ? "unknown reason" : "type") : "data") : "action") : "category";
                                    Log.v("LocalBroadcastManager", "  Filter did not match: " + reason);
                                }
                            }
                        }

                        // Flags are cleared before queuing so the same receivers can match later
                        // broadcasts.
                        if(matched != null) {
                            for(i = 0; i < matched.size(); ++i) {
                                ((ReceiverRecord)matched.get(i)).broadcasting = false;
                            }

                            // Delivery is deferred: the record joins the pending queue, and
                            // message 1 is posted only when none is already waiting, so at most
                            // one such message is queued at a time.
                            broadcaster.pendingBroadcasts.add(new BroadcastRecord(intent, 6, matched));
                            if(!broadcaster.handler.hasMessages(1)) {
                                broadcaster.handler.sendEmptyMessage(1);
                            }
                        }
                    }
                }

                return;
            }
            // Kind 3: the first adapter item accepted by EntryFilter(1) is the chosen source for
            // this item's key. With one, the key's row is inserted into the provider and cached in
            // the application's savedSources map; without one, both are removed.
            case 3: {
                ItemAdapter adapter = (ItemAdapter)this.owner;
                KeyedItem item = (KeyedItem)this.store;
                Context context = (Context)this.extra;
                PlaylistEntry entry = (PlaylistEntry)ItemStream.of(adapter.items).filter(new EntryFilter(1)).findFirst().value;
                if(entry != null) {
                    ContentValues values = new ContentValues();
                    // _data is null when the entry has no file, and the cached SavedSource then
                    // also gets a null path.
                    values.put("_key", item.getKey());
                    int type = entry.type;
                    values.put("type", Integer.valueOf(type));
                    File file = entry.file;
                    if(file != null) {
                        path = file.getPath();
                    }

                    values.put("_data", path);
                    context.getContentResolver().insert(StoreContract.CONTENT_URI, values);
                    BMPApplication.getInstance().savedSources.put(item.getKey(), new SavedSource((file == null ? path : file.getPath()), type));
                }
                else {
                    // Single quotes in the key are doubled for the SQL literal, e.g. key O'Neil
                    // gives the selection _key='O''Neil'.
                    context.getContentResolver().delete(StoreContract.CONTENT_URI, "_key=\'" + item.getKey().replaceAll("\'", "\'\'") + "\'", null);
                    BMPApplication.getInstance().savedSources.remove(item.getKey());
                }

                // The dialog closes in both cases, after the provider and the cached map are
                // updated.
                dialog.dismiss();
                break;
            }
            // Kind 8, the custom sleep time in minutes: empty input keeps the dialog open and
            // schedules nothing; 20 becomes 1200 seconds. Text that parseInt cannot read throws.
            case 8:
            default: {
                SleepTimer timer = (SleepTimer)this.owner;
                EditText input = (EditText)this.store;
                VoidCallback onDone = (DoneAction)this.extra;
                Objects.requireNonNull(timer);
                if(!TextUtils.isEmpty(input.getText())) {
                    timer.schedule(Integer.parseInt(input.getText().toString()) * 60, timer.mode);
                    onDone.run();
                    dialog.dismiss();
                }
            }
        }
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        // Error callback handed to every subscription made in this method.
        ErrorCallback onError = Validation.ON_ERROR_MISSING;
        int kind = this.kind;
        Object extra = this.extra;
        Object store = this.store;
        Object owner = this.owner;
        switch(kind) {
            // Kind 5: delete subscribes owner's task on the main-thread scheduler and feeds its
            // result to an ActionConsumer over the handler, shuffle_all runs the runnable
            // directly, and any other item returns false, marking it unhandled.
            case 5: {
                SingleTask task = (SingleTask)owner;
                ItemHandler handler = (ItemHandler)store;
                Runnable runnable = (Runnable)extra;
                int itemId = item.getItemId();
                if(itemId != R.id.delete) {
                    if(itemId != R.id.shuffle_all) {
                        return false;
                    }

                    runnable.run();
                    return true;
                }

                SingleTask mainTask = task.subscribeOn(MainThread.scheduler());
                ActionConsumer consumer = new ActionConsumer(handler, 0);
                mainTask.subscribeActual(new CallbackObserver(consumer, onError));
                return true;
            }
            // Default kind acts on a song collection: each handled item builds its own MappedTask
            // from getSongs() with ListMapper(13) and returns true, while unknown ids return
            // false.
            default: {
                Context context = (Context)owner;
                SongCollection collection = (SongCollection)store;
                Runnable runnable = (Runnable)extra;
                switch(item.getItemId()) {
                    case R.id.play_next: {
                        SongSource songs = collection.getSongs();
                        ListMapper mapper = new ListMapper(13);
                        // Only play next passes the runnable on, together with the task.
                        LocaleUtils.enqueueNextSongs(context, new MappedTask(songs, 3, mapper), runnable);
                        break;
                    }
                    case R.id.play: {
                        SongSource songs = collection.getSongs();
                        ListMapper mapper = new ListMapper(13);
                        AppUtils.subscribeOnMainThread(new MappedTask(songs, 3, mapper), new ContextCallback(9, context));
                        break;
                    }
                    case R.id.add_to_queue: {
                        SongSource songs = collection.getSongs();
                        ListMapper mapper = new ListMapper(13);
                        SingleTask task = new MappedTask(songs, 3, mapper);
                        TaskScheduler scheduler = MainThread.scheduler();
                        ContextCallback callback = new ContextCallback(10, context);
                        CallbackObserver observer = new CallbackObserver(callback, onError);
                        // The observer is wrapped with the main-thread scheduler before
                        // subscribing; a NullPointerException propagates unchanged, and any other
                        // failure is wrapped with the message subscribeActual failed.
                        try {
                            task.subscribeActual(new ObserveOnObserver(observer, scheduler));
                            break;
                        }
                        catch(NullPointerException e) {
                            throw e;
                        }
                        catch(Throwable e) {
                            throw Util.wrapFailure(e, "subscribeActual failed", e);
                        }
                    }
                    default:
                        return false;
                }
                return true;
            }
        }
    }
}
