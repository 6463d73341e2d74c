/*
 * Gathers static helpers for a music player: reading and changing playback and the play queue
 * through the bound music service, building a song-details dialog, icon tinting and
 * theme-attribute lookups, reflection shims for popup windows below M, path-data parsing, and
 * grouping of layout widgets by direction. Each playback and queue helper first checks the
 * statically imported musicBinder and its service, and returns a neutral value (0, an empty list,
 * null, false) or skips the work when either is missing; playList instead reports an empty-queue
 * message. moveQueueItem, removeFromQueue, playList and playTrackAt hold the service's monitor
 * while they change queue state and queuePosition, then call notifyChange. The theme readers that
 * use a TypedArray recycle it in a finally block. parsePathData feeds createPathFromData, canMorph
 * and deepCopyNodes, and copyFloats serves both the parser and the node copier.
 */
package app.util;

import static app.actions.ServiceBinder.musicBinder;

import android.annotation.SuppressLint;
import android.content.ContentResolver;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.AttrRes;
import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import functions.ValueConsumer;
import common.CommonUtils;
import compat.Checks;
import contract.UtilContract;
import defaults.DefaultHandlers;
import details.ErrorConsumer;
import app.view.MediaTask;
import app.view.TextViewBinder;
import dialogs.DialogBuilder;
import dialogs.InfoDialog;
import dialogs.TextGravity;
import functions.ErrorHandler;
import futurebridge.CompleterFuture;
import futurebridge.FutureCompleter;
import futurebridge.SettableResult;
import futures.CompletionListener;
import futures.FutureTag;
import grouping.LayoutGroup;
import helpers.CallbackAdapter;
import app.util3.Validation;
import jobs.AsyncJob;
import mainthread.MainThread;
import model.SongEntry;
import observers.CallbackObserver;
import operators.ObserveOnObserver;
import paths.PathNode;
import reactive.SingleTask;
import reactive.TaskScheduler;
import switching.SwitchCase;
import tasks.CallableTask;
import tint.TintHelper;
import viewsupport.ViewAccessibilitySupport;
import viewsupport.ViewListenerSupport;
import widgets.GuideWidget;
import widgets.HelperLayoutWidget;
import widgets.LayoutWidget;

import com.google.android.gms.internal.ads.qr;
import com.google.android.material.internal.CheckableImageButton;
import com.google.android.material.textfield.TextInputLayout;
import com.lanlabex.bmplayer.BMPApplication;
import com.lanlabex.bmplayer.R;
import com.lanlabex.bmplayer.playback.MusicService;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Only static members are shown; the mutable statics below cache reflection lookups, and the
 * playback helpers share the imported musicBinder.
 */
public abstract class AppUtils implements UtilContract {
    public static Boolean sCachedFlag;
    /**
     * Cached PopupWindow.setWindowLayoutType method for versions below M; stays null when the
     * lookup fails.
     */
    public static Method sWindowLayoutTypeMethod;
    /**
     * Set after the first lookup attempt, whether it succeeded or not, so the reflective search
     * runs at most once.
     */
    public static boolean sWindowLayoutTypeChecked;
    /**
     * Cached reflective handle on PopupWindow's mOverlapAnchor field, used by setOverlapAnchor
     * below M; null if the field was not found.
     */
    public static Field mOverlapAnchorField;
    /**
     * Marks that the field lookup has been tried, so a missing field is not searched for again.
     */
    public static boolean sOverlapAnchorChecked;
    public static final SwitchCase DEFAULT_SWITCH_CASE = new SwitchCase(3);

    public static void checkEditorHint(View view, EditorInfo info, InputConnection connection) {
        if (connection != null && info.hintText == null) {
            // Walks up the parents; nothing is taken from them.
            for (ViewParent parent = view.getParent(); parent instanceof View; parent = parent.getParent()) {
            }
        }
    }

    /**
     * Runs task and delivers its value to callback on the main thread: callback is wrapped in a
     * CallbackAdapter, paired with DefaultHandlers.ON_ERROR in a CallbackObserver, and
     * ObserveOnObserver moves each signal to the main scheduler before the observer sees it.
     */
    public static void subscribeOnMainThread(SingleTask task, ValueConsumer callback) {
        TaskScheduler mainThread = MainThread.scheduler();
        CallbackAdapter adapter = new CallbackAdapter(callback, 4);
        ErrorHandler onError = DefaultHandlers.ON_ERROR;
        CallbackObserver observer = new CallbackObserver(adapter, onError);
        try {
            task.subscribeActual(new ObserveOnObserver(observer, mainThread));
        } catch (NullPointerException e) {
            // A NullPointerException propagates unchanged; any other Throwable from
            // subscribeActual is wrapped by CommonUtils.subscriptionFailure and thrown, so a
            // failed subscription never passes silently.
            throw e;
        } catch (Throwable e) {
            throw CommonUtils.subscriptionFailure(e, "subscribeActual failed", e);
        }
    }

    /**
     * Returns the service's duration, or 0 when no service is bound or the service throws, so
     * callers always get a number.
     */
    public static long getPlaybackDuration() {
        if (musicBinder != null && musicBinder.getService() != null) {
            try {
                return musicBinder.getService().getDuration();
            } catch (Exception e) {
                return 0L;
            }
        }
        return 0L;
    }

    /**
     * Same fallback rules as getPlaybackDuration.
     */
    public static long getPlaybackPosition() {
        if (musicBinder != null && musicBinder.getService() != null) {
            try {
                return musicBinder.getService().getPosition();
            } catch (Exception e) {
                return 0L;
            }
        }
        return 0L;
    }

    /**
     * When unbound, a new empty list is returned, so the result is never null; otherwise whatever
     * getPlayQueue returns.
     */
    public static List<SongEntry> getQueue() {
        return (musicBinder == null || musicBinder.getService() == null) ?
                new ArrayList<>() : musicBinder.getService().getPlayQueue();
    }

    /**
     * 0 when unbound, which is also a valid first index, so the value alone does not show whether
     * a service is bound.
     */
    public static int getCurrentQueueIndex() {
        return (musicBinder == null || musicBinder.getService() == null) ?
                0 : musicBinder.getService().getQueuePosition();
    }

    /**
     * Reads the service's currentSong field directly; null when unbound, and also whenever the
     * service itself holds null there.
     */
    public static SongEntry getNowPlaying() {
        return (musicBinder == null || musicBinder.getService() == null) ?
                null : musicBinder.getService().currentSong;
    }

    /**
     * Calls enqueue(2, songs) and then reports a pluralised count: for 3 songs,
     * songs_added_to_queue gets quantity 3 and format argument 3. When unbound, neither happens
     * and onMessage is not called.
     */
    public static void enqueueNext(@NonNull ValueConsumer onMessage, List<SongEntry> songs) {
        if (musicBinder == null || musicBinder.getService() == null) return;
        musicBinder.getService().enqueue(2, songs);
        onMessage.accept(BMPApplication.getInstance().getResources().getQuantityString(
                R.plurals.songs_added_to_queue,
                songs.size(),
                songs.size())
        );
    }

    /**
     * Differs from enqueueNext only in passing 3 to enqueue; the message and the unbound case are
     * the same.
     */
    public static void enqueueTracks(@NonNull ValueConsumer onMessage, List<SongEntry> songs) {
        if (musicBinder == null || musicBinder.getService() == null) return;
        musicBinder.getService().enqueue(3, songs);
        onMessage.accept(BMPApplication.getInstance().getResources().getQuantityString(
                R.plurals.songs_added_to_queue,
                songs.size(),
                songs.size())
        );
    }

    /**
     * Moves one queue entry and keeps queuePosition on the same song. Both indexes are clamped to
     * the last index first, so an out-of-range index moves to or from the end.
     */
    public static void moveQueueItem(int from, int to) {
        if (musicBinder == null || musicBinder.getService() == null) return;
        MusicService service = musicBinder.getService();
        // Holding the service's monitor keeps the list change and the queuePosition update
        // together for any other code that also synchronizes on the service.
        synchronized (service) {
            if (from >= service.getActiveQueue().size()) {
                from = service.getActiveQueue().size() - 1;
            }
            if (to >= service.getActiveQueue().size()) {
                to = service.getActiveQueue().size() - 1;
            }
            // remove(from) runs before add(to), so to is an index into the list after the removal;
            // that is why the positions between from and to shift by one.
            service.getActiveQueue().add(to, service.getActiveQueue().remove(from));
            // Moving forward, size 5, from 1 to 3: a playing index of 1 follows the song to 3, a
            // playing index of 2 or 3 slides down to 1 or 2, and indexes outside 1..3 stay.
            if (from < to) {
                int position = service.queuePosition;
                if (position == from) {
                    service.queuePosition = to;
                } else if (position >= from && position <= to) {
                    position--;
                    service.queuePosition = position;
                }
            } else if (to < from) {
                int position = service.queuePosition;
                if (position == from) {
                    service.queuePosition = to;
                } else if (position >= to && position <= from) {
                    position++;
                    service.queuePosition = position;
                }
            }
            // Sent after the position is fixed, so anything reacting to the notice reads the new
            // index.
            service.notifyChange("com.lanlabex.bmplayer.queuechanged");
        }
    }

    /**
     * Removes every occurrence of the given songs from both the playlist and the shuffle list,
     * then repairs queuePosition.
     */
    public static void removeFromQueue(List<SongEntry> songs) {
        if (musicBinder == null || musicBinder.getService() == null) return;
        MusicService service = musicBinder.getService();
        synchronized (service) {
            // Removed songs before the playing one shift it down; counted before the removal.
            int removedBefore = 0;
            // Math.max keeps the subList end at 0 when queuePosition is negative, so the count is
            // then 0.
            for (SongEntry s : service.getActiveQueue().subList(0, Math.max(0, service.queuePosition))) if (songs.contains(s)) removedBefore++;
            // Both lists are pruned so neither ordering keeps a removed song.
            service.playlist.removeAll(songs);
            service.shuffleList.removeAll(songs);
            // The playing song was removed, so the song that followed it becomes current.
            if (songs.contains(service.currentSong)) {
                // Example: queue A, B, C, D playing C at 2; removing A and C counts 1 (A), so the
                // position becomes 1, which now holds D.
                service.queuePosition -= removedBefore;
                service.reloadCurrent();
            } else {
                // When the current song survives, its new index is looked up directly; indexOf
                // gives the first match, and -1 if the song is not in the active queue.
                service.queuePosition = service.getActiveQueue().indexOf(service.currentSong);
            }
            service.notifyChange("com.lanlabex.bmplayer.queuechanged");
        }
    }

    public static void clearPlayerState() {
        if (musicBinder == null || musicBinder.getService() == null) return;
        musicBinder.getService().playbackState.clear();
    }

    /**
     * Passes mode straight to the service; playList compares shuffleMode with 1 to decide whether
     * to reshuffle.
     */
    public static void setShuffleMode(int mode) {
        if (musicBinder == null || musicBinder.getService() == null) return;
        musicBinder.getService().setShuffleMode(mode);
    }

    /**
     * Replaces the queue with songs and starts playback at startPos. An empty list, or no bound
     * service, only reports the message string to onMessage.
     */
    public static void playList(@NonNull List<SongEntry> songs, int startPos,
                                boolean shuffle, ValueConsumer onMessage) {
        if (shuffle && !qr.u("pref_remember_shuffle", false)) setShuffleMode(0);

        // Prevent playback of empty list
        if (songs.size() != 0 && musicBinder != null && musicBinder.getService() != null) {
            // A negative start index is clamped to 0; an index past the end is passed on
            // unchanged.
            if (startPos < 0) startPos = 0;

            MusicService service = musicBinder.getService();
            synchronized (service) {
                // Remembered so that a metachanged notice is sent only when the current song
                // changes, or when shuffling forces one.
                long oldSongId = service.getCurrentSongId();
                boolean queueChanged;
                boolean metaChanged = false;
                // Reloading is skipped when the new list equals the current playlist element by
                // element, so replaying the same list keeps the existing shuffle list and sends no
                // queuechanged notice unless shuffle mode is 1.
                if (!service.playlist.equals(songs)) {
                    service.playlist.clear();
                    // The shuffle list is emptied along with the playlist, so it never keeps songs
                    // from the old list.
                    service.shuffleList.clear();
                    service.playlist.addAll(songs);
                    queueChanged = true;
                } else {
                    queueChanged = false;
                }
                service.queuePosition = startPos;
                // In shuffle mode 1 the queue is reshuffled on every call, even for the same list,
                // so both notices are forced.
                if (service.shuffleMode == 1) {
                    service.shuffleQueue();
                    queueChanged = true;
                    metaChanged = true;
                }
                service.openCurrent(true);
                if (oldSongId != service.getCurrentSongId() || metaChanged) {
                    service.notifyChange("com.lanlabex.bmplayer.metachanged");
                }
                if (queueChanged) {
                    service.notifyChange("com.lanlabex.bmplayer.queuechanged");
                }
            }
            musicBinder.getService().play();
            return;
        }

        onMessage.accept(BMPApplication.getInstance().getResources().getString(R.string.empty_queue));
    }

    public static void playTrackAt(int position) {
        if (musicBinder == null || musicBinder.getService() == null) return;
        MusicService service = musicBinder.getService();
        synchronized (service) {
            service.stopPlayback(false);
            service.queuePosition = position;
            service.openCurrent(true);
            service.play();
            service.notifyChange("com.lanlabex.bmplayer.metachanged");
        }
    }

    /**
     * Any exception from isPlaying, pause or play is swallowed, so a failed toggle leaves no
     * trace.
     */
    public static void togglePlayback() {
        try {
            if (musicBinder != null && musicBinder.getService() != null) {
                if (musicBinder.getService().isPlaying()) {
                    musicBinder.getService().pause();
                } else {
                    musicBinder.getService().play();
                }
            }
        } catch (Exception e) {
            // do nothing
        }
    }

    /**
     * mills is handed to seek unchanged; rewindOrPrevious passes 0 to restart a track.
     */
    public static void seekTo(long mills) {
        if (musicBinder == null || musicBinder.getService() == null) return;
        musicBinder.getService().seek(mills);
    }

    /**
     * Past 2000 ms into the track, this restarts the track and resumes playing. Otherwise it sends
     * message 11 to playerHandler. With no service, the position reads 0, so the else branch runs
     * and its own null check skips the call.
     */
    public static void rewindOrPrevious(boolean canRewind) {
        if (canRewind && getPlaybackPosition() > 2000L) {
            seekTo(0L);
            if (musicBinder != null && musicBinder.getService() != null) musicBinder.getService().play();
        } else {
            if (musicBinder != null && musicBinder.getService() != null)
                musicBinder.getService().playerHandler.sendEmptyMessage(11);
        }
    }

    public static void sendUpdateMessage() {
        if (musicBinder == null || musicBinder.getService() == null) return;
        musicBinder.getService().playerHandler.sendEmptyMessage(10);
    }

    /**
     * False when unbound; exceptions from the service's own isPlaying are not caught here, unlike
     * togglePlayback.
     */
    public static boolean isPlaying() {
        return (musicBinder != null && musicBinder.getService() != null &&
                musicBinder.getService().isPlaying());
    }

    /**
     * Builds a details dialog for song. Each row is an included layout whose editTagLabel and
     * editTagText views get a label and a value. Derived labels (track, duration, disc, size, MIME
     * type, sample rate, bit rate) are stored on the song the first time, so later dialogs skip
     * getInfo and file access. The album artist and metadata rows are filled asynchronously: work
     * runs on Workers.background and results reach a TextViewBinder on the main thread, so the
     * dialog can appear before they arrive.
     */
    public static InfoDialog createTrackInfoDialog(Context context, SongEntry song) {

        // First, inflate the xml an get the views
        @SuppressLint("InflateParams")
        View dialogView = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.dialog_song_info, null);

        View trackIndicatorHolderView = dialogView.findViewById(R.id.trackEntry);
        ((TextView) trackIndicatorHolderView.findViewById(R.id.editTagLabel)).setText(R.string.label_title);
        ((TextView) trackIndicatorHolderView.findViewById(R.id.editTagText)).setText(song.title);

        View trackHolderView = dialogView.findViewById(R.id.trackNo);
        ((TextView) trackHolderView.findViewById(R.id.editTagLabel)).setText(R.string.label_track);
        TextView editTagText = trackHolderView.findViewById(R.id.editTagText);
        // When track is -1, getInfo().trackNumber is used instead; either way the string is kept
        // in trackLabel.
        if (song.trackLabel == null) {
            if (song.track == -1) {
                song.trackLabel = String.valueOf(song.getInfo().trackNumber);
            } else {
                song.trackLabel = String.valueOf(song.track);
            }
        }
        editTagText.setText(
                String.valueOf(song.trackLabel)
        );

        View albumIndicatorHolderView = dialogView.findViewById(R.id.albumEntry);
        ((TextView) albumIndicatorHolderView.findViewById(R.id.editTagLabel)).setText(R.string.label_album);
        ((TextView) albumIndicatorHolderView.findViewById(R.id.editTagText)).setText(song.albumName);

        View artistIndicatorHolderView = dialogView.findViewById(R.id.ArtistEntry);
        ((TextView) artistIndicatorHolderView.findViewById(R.id.editTagLabel)).setText(R.string.label_artist);
        ((TextView) artistIndicatorHolderView.findViewById(R.id.editTagText)).setText(song.artistName);

        View albumArtistIndicatorHolderView = dialogView.findViewById(R.id.albumArtistEntry);
        ((TextView) albumArtistIndicatorHolderView.findViewById(R.id.editTagLabel)).setText(R.string.label_album_artist);
        TextView albumArtistTagText = albumArtistIndicatorHolderView.findViewById(R.id.editTagText);
        // The album artist is loaded on the background scheduler and set on its text view from the
        // main thread; errors go to albumArtistError.
        SingleTask albumArtistTask = song.loadAlbumArtist();
        TaskScheduler background = Workers.background;
        SingleTask backgroundTask = albumArtistTask.subscribeOn(background);
        TaskScheduler mainThread = MainThread.scheduler();
        TextViewBinder albumArtistBinder = new TextViewBinder(albumArtistTagText, 0);
        com.google.android.material.textfield.y_2 albumArtistError =
                new com.google.android.material.textfield.y_2(29);
        CallbackObserver albumArtistObserver = new CallbackObserver(albumArtistBinder, albumArtistError);
        // Same subscription pattern as subscribeOnMainThread: a NullPointerException escapes
        // unchanged, and any other Throwable is wrapped and thrown.
        try {
            backgroundTask.subscribeActual(new ObserveOnObserver(albumArtistObserver, mainThread));
        } catch (NullPointerException e) {
            throw e;
        } catch (Throwable e) {
            throw CommonUtils.subscriptionFailure(e, "subscribeActual failed", e);
        }

        View yearIndicatorHolderView = dialogView.findViewById(R.id.yearEntry);
        ((TextView) yearIndicatorHolderView.findViewById(R.id.editTagLabel)).setText(R.string.label_year);
        ((TextView) yearIndicatorHolderView.findViewById(R.id.editTagText)).setText(String.valueOf(song.year));

        View durationHolderView = dialogView.findViewById(R.id.durationEntry);
        ((TextView) durationHolderView.findViewById(R.id.editTagLabel)).setText(R.string.label_duration);
        TextView durationTagText = durationHolderView.findViewById(R.id.editTagText);
        // duration is divided by 1000 before formatting, so it is taken as milliseconds: 215000
        // becomes 215 seconds, with integer division dropping any remainder.
        if (song.durationLabel == null) {
            song.durationLabel = Validation.formatDuration(BMPApplication.getInstance(), (song.duration / 1000L));
        }
        durationTagText.setText(song.durationLabel);


        // for file name
        View fileNameHolderView = dialogView.findViewById(R.id.fileNameEntry);
        ((TextView) fileNameHolderView.findViewById(R.id.editTagLabel)).setText(R.string.label_file);
        TextView fileNameText = fileNameHolderView.findViewById(R.id.editTagText);
        String path = song.path;
        // The full stored path is shown, and path is reused for the size lookup below.
        fileNameText.setText(path);

        // disc
        View discHolderView = dialogView.findViewById(R.id.disc);
        ((TextView) discHolderView.findViewById(R.id.editTagLabel)).setText(R.string.label_disc);
        TextView discIndicatorTagText = discHolderView.findViewById(R.id.editTagText);
        // Same -1 fallback to getInfo as the track row, here with discNumber.
        if (song.discLabel == null) {
            if (song.disc == -1) {
                song.discLabel = String.valueOf(song.getInfo().discNumber);
            } else {
                song.discLabel = String.valueOf(song.disc);
            }
        }
        discIndicatorTagText.setText(String.valueOf(song.discLabel));

        // file size
        View fileSizeHolderView = dialogView.findViewById(R.id.fileSizeEntry);
        ((TextView) fileSizeHolderView.findViewById(R.id.editTagLabel)).setText(R.string.label_file_size);
        TextView fileSizeText = fileSizeHolderView.findViewById(R.id.editTagText);
        // The size is computed only when no label is cached and a path exists; with an empty path
        // sizeLabel stays null and the row shows nothing.
        if (song.sizeLabel == null && !TextUtils.isEmpty(path)) {
            File f = new File(path);
            long fileSizeInBytes = f.length();
            // File.length returns 0 for a missing file, so a missing or empty file shows 0 with no
            // unit.
            if (fileSizeInBytes <= 0) {
                song.sizeLabel = "0";
            } else {
                final String[] units = new String[]{"B", "KB", "MB", "GB", "TB"};
                // digitGroups is the whole power of 1024 below the size: 1536000 bytes gives 6.186
                // / 3.010, truncated to 2, so 1536000 / 1048576 = 1.46, formatted as 1.5 MB.
                int digitGroups = (int) (Math.log10(fileSizeInBytes) / Math.log10(1024));
                song.sizeLabel = new DecimalFormat("#,##0.#")
                        .format(fileSizeInBytes / Math.pow(1024, digitGroups)) + " " + units[digitGroups];
            }
        }
        fileSizeText.setText(song.sizeLabel);

        // mime type
        View mimeHolderView = dialogView.findViewById(R.id.mimeTypeEntry);
        ((TextView) mimeHolderView.findViewById(R.id.editTagLabel)).setText(R.string.label_mime_type);
        TextView mimeTypeText = mimeHolderView.findViewById(R.id.editTagText);
        if (song.mimeType == null) {
            // Stored on the song like the other labels; if getInfo also gives null, the row is
            // blank and the lookup repeats next time.
            song.mimeType = song.getInfo().mimeType;
        }
        mimeTypeText.setText(song.mimeType);

        // sample rate
        View sampleRateHolderView = dialogView.findViewById(R.id.sampleRateEntry);
        ((TextView) sampleRateHolderView.findViewById(R.id.editTagLabel)).setText(R.string.label_sample_rate);
        TextView sampleRateText = sampleRateHolderView.findViewById(R.id.editTagText);
        if (song.sampleRateLabel == null) {
            // The sample rate number is joined directly to the unit_hz string, for example 44100
            // followed by that unit text.
            song.sampleRateLabel = song.getInfo().sampleRate + BMPApplication.getInstance().getString(R.string.unit_hz);
        }
        sampleRateText.setText(song.sampleRateLabel);

        // bit rate
        View bitRateHolderView = dialogView.findViewById(R.id.bitRateEntry);
        ((TextView) bitRateHolderView.findViewById(R.id.editTagLabel)).setText(R.string.label_bit_rate);
        TextView bitRateText = bitRateHolderView.findViewById(R.id.editTagText);
        if (song.bitRateLabel == null) {
            int bitrate = song.getInfo().bitRate;
            // -1 from getInfo is shown as the literal Unknown; any other value is divided by 1000
            // as a float, so 320000 shows as 320.0 followed by the unit_kbps text.
            if (bitrate == -1) {
                song.bitRateLabel = "Unknown";
                bitRateText.setText(song.bitRateLabel);
            } else {
                song.bitRateLabel = ((float) bitrate / 1000.0f) + BMPApplication.getInstance().getString(R.string.unit_kbps);
                bitRateText.setText(song.bitRateLabel);
            }
        } else {
            bitRateText.setText(song.bitRateLabel);
        }

        // incomplete metadata
        View metadataHolderView = dialogView.findViewById(R.id.merged_metadata);
        ((TextView) metadataHolderView.findViewById(R.id.editTagLabel)).setText(R.string.label_metadata);
        TextView incompleteMetaDataText = metadataHolderView.findViewById(R.id.editTagText);
        // Runs a MediaTask for this song on the background scheduler and posts its result to the
        // metadata text view on the main thread, with errors going to ErrorConsumer(0); this row
        // uses CallableTask's own runOn and deliverOn chain instead of subscribeActual.
        new CallableTask(new MediaTask(song, 0, context))
                .runOn(background)
                .deliverOn(MainThread.scheduler())
                .subscribeWith(new TextViewBinder(incompleteMetaDataText, 1),
                        new ErrorConsumer(0));


        // The dialog takes its title, content view and close-button text from the builder, and
        // InfoDialog is created only after every row is set up.
        DialogBuilder builder = new DialogBuilder(context);
        builder.title = context.getString(R.string.song_info_title);
        builder.setView(dialogView);
        builder.setButtonText(R.string.close);
        return new InfoDialog(builder);
    }

    /**
     * Throws at once when a provider returns null, so the failure surfaces where the value was
     * provided rather than at a later use.
     */
    public static void checkNotNullProvided(Object obj) {
        if (obj == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
    }

    /**
     * Scales the color's own alpha rather than replacing it: opaque red with 0.4 gives alpha
     * round(255 × 0.4) = 102, and a color already at alpha 128 with 0.5 gives 64. RGB is kept.
     */
    @ColorInt
    public static int applyColorAlpha(@ColorInt int color, float alphaVal) {
        int alpha = Math.round(Color.alpha(color) * alphaVal);
        int red = Color.red(color);
        int green = Color.green(color);
        int blue = Color.blue(color);
        return Color.argb(alpha, red, green, blue);
    }

    /**
     * From M on, the call goes to o_2.d; below M the non-public PopupWindow method is found by
     * reflection once and reused.
     */
    public static void setWindowLayoutType(PopupWindow popupWindow, int windowLayoutType) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            androidx.core.widget.o_2.d(popupWindow, windowLayoutType);
        } else {
            if (!sWindowLayoutTypeChecked) {
                try {
                    // getDeclaredMethod plus setAccessible reaches the non-public method; any
                    // failure leaves the cached method null.
                    sWindowLayoutTypeMethod = PopupWindow.class.getDeclaredMethod("setWindowLayoutType", new Class[]{Integer.TYPE});
                    sWindowLayoutTypeMethod.setAccessible(true);
                } catch (Exception exception) {
                }
                sWindowLayoutTypeChecked = true;
            }
            // With no method found, the call does nothing, and exceptions from invoke are ignored
            // too.
            if (sWindowLayoutTypeMethod != null) {
                try {
                    sWindowLayoutTypeMethod.invoke(popupWindow, new Object[]{Integer.valueOf(windowLayoutType)});
                } catch (Exception exception) {
                }
            }
        }
    }

    /**
     * The icon is focusable when it has a click or a long-click listener. It is important for
     * accessibility when either exists and not otherwise.
     */
    public static void updateIconClickability(@NonNull CheckableImageButton button,
                                              @Nullable View.OnLongClickListener listener) {
        // hasClickListeners inspects the button itself, while long-click ability comes only from
        // the listener argument.
        boolean clickable = ViewListenerSupport.hasClickListeners(button);
        boolean longClickable = listener != null;
        boolean show = clickable || longClickable;
        button.setFocusable(show);
        button.setClickable(clickable);
        // Pressable follows the click listener alone, so a long-click-only icon is focusable but
        // not pressable.
        button.setPressable(clickable);
        button.setLongClickable(longClickable);
        ViewAccessibilitySupport.setImportantForAccessibility(button,
                show ? View.IMPORTANT_FOR_ACCESSIBILITY_YES : View.IMPORTANT_FOR_ACCESSIBILITY_NO);
    }

    /**
     * Recolors the end icon to the single color that colors picks for the layout's and the icon's
     * drawable states together. Nothing changes when the button has no drawable or colors is null
     * or not stateful.
     */
    public static void tintEndIconDrawable(@NonNull TextInputLayout layout,
                                           @NonNull CheckableImageButton button,
                                           @Nullable ColorStateList colors) {
        Drawable endIcon = button.getDrawable();
        if (button.getDrawable() != null && colors != null && colors.isStateful()) {
            // Merge the layout's drawable state with the icon's.
            final int[] layoutState = layout.getDrawableState();
            final int[] iconState = button.getDrawableState();
            final int[] mergedState = new int[layoutState.length + iconState.length];
            System.arraycopy(layoutState, 0, mergedState, 0, layoutState.length);
            System.arraycopy(iconState, 0, mergedState, layoutState.length, iconState.length);

            // Falls back to the default color when no entry matches the merged states.
            int color = colors.getColorForState(mergedState, colors.getDefaultColor());
            // The drawable is wrapped and mutated before tinting, so the tint does not spread to
            // other drawables sharing the same state.
            Drawable wrapped = Checks.wrap(endIcon).mutate();
            TintHelper.setTintList(wrapped, ColorStateList.valueOf(color));
            button.setImageDrawable(wrapped);
        }
    }

    /**
     * Like tintEndIconDrawable, but a non-stateful list is applied as given and a tint mode can
     * also be set.
     */
    public static void applyIconTint(@NonNull TextInputLayout layout,
                                     @NonNull CheckableImageButton button,
                                     @Nullable ColorStateList colors,
                                     @Nullable PorterDuff.Mode mode) {
        Drawable icon = button.getDrawable();
        if (icon != null) {
            icon = Checks.wrap(icon).mutate();
            if (colors != null && colors.isStateful()) {
                // Merge the layout's drawable state with the icon's.
                int[] layoutState = layout.getDrawableState();
                int[] iconState = button.getDrawableState();
                int length = layoutState.length;
                // copyOf already copies the layout state and pads with zeros; arraycopy then fills
                // the tail with the icon state.
                int[] mergedState = Arrays.copyOf(layoutState, layoutState.length + iconState.length);
                System.arraycopy(iconState, 0, mergedState, length, iconState.length);
                TintHelper.setTintList(icon, ColorStateList.valueOf(
                        colors.getColorForState(mergedState, colors.getDefaultColor())));
            } else {
                TintHelper.setTintList(icon, colors);
            }
            if (mode != null) {
                TintHelper.setTintMode(icon, mode);
            }
        }
        // The drawable is set again only when wrapping produced a different instance, avoiding a
        // redundant setImageDrawable.
        if (button.getDrawable() != icon) {
            button.setImageDrawable(icon);
        }
    }

    /**
     * Same arithmetic as applyColorAlpha: the existing alpha is multiplied and rounded, so 200 ×
     * 0.5 gives 100.
     */
    @ColorInt
    public static int adjustColorAlpha(@ColorInt int color, float alphaMultiplier) {
        int alpha = Math.round(Color.alpha(color) * alphaMultiplier);
        int red = Color.red(color);
        int green = Color.green(color);
        int blue = Color.blue(color);
        return Color.argb(alpha, red, green, blue);
    }

    /**
     * Below M, writes PopupWindow's mOverlapAnchor through a field cached after one lookup; from M
     * on it calls o_2.c.
     */
    public static void setOverlapAnchor(androidx.appcompat.widget.I_2 popupWindowCompat, boolean overlapAnchor) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            androidx.core.widget.o_2.c(popupWindowCompat, overlapAnchor);
        } else {
            if (!sOverlapAnchorChecked) {
                try {
                    mOverlapAnchorField = PopupWindow.class.getDeclaredField("mOverlapAnchor");
                    mOverlapAnchorField.setAccessible(true);
                } catch (NoSuchFieldException e) {
                    // A missing field is logged only once, because sOverlapAnchorChecked stops
                    // later lookups.
                    Log.i("PopupWindowCompatApi21", "Could not fetch mOverlapAnchor field from PopupWindow", e);
                }
                sOverlapAnchorChecked = true;
            }
            if (mOverlapAnchorField != null) {
                try {
                    mOverlapAnchorField.set(popupWindowCompat, overlapAnchor);
                } catch (IllegalAccessException e) {
                    Log.i("PopupWindowCompatApi21", "Could not set overlap anchor field in PopupWindow", e);
                }
            }
        }
    }

    /**
     * True when either side's mode is 1 or 2, or is 4 while that side's state is not 2. Example:
     * startMode 4 with startState 2 and endMode 0 gives false; the same with endMode 2 gives true.
     */
    public static boolean hasTextDirectionFlags(int startState, int endState, int startMode, int endMode) {
        return (startMode == 1 || startMode == 2 || (startMode == 4 && startState != 2))
                || (endMode == 1 || endMode == 2 || (endMode == 4 && endState != 2));
    }

    /**
     * Reads one string column from the first row at uri. Returns null when there is no row, when
     * the value is null, or when the query throws; a null cursor from the resolver fails inside
     * the try and ends the same way.
     */
    public static String queryColumn(Context context, Uri uri, String column) {
        ContentResolver resolver = context.getContentResolver();
        Cursor cursor = null;
        String string = null;
        try {
            cursor = resolver.query(uri, new String[]{column}, null, null, null);
            if (cursor.moveToFirst() && !cursor.isNull(0)) {
                string = cursor.getString(0);
            }
        } catch (Exception e) {
            Log.w("DocumentFile", "Failed query: " + e);
        } finally {
            // closeQuietly accepts null, so this runs even when the query failed before a cursor
            // existed.
            closeQuietly(cursor);
        }
        return string;
    }

    public static TextGravity getThemeTextAlignment(Context overrideContext,
                                                    int attributeResId,
                                                    TextGravity fallback) {
        TypedArray textAlignment = overrideContext.getTheme().obtainStyledAttributes(new int[]{attributeResId});
        try {
            int fallbackValue;
            // The fallback is turned into the attribute's integer codes: ordinal 1 stays 1,
            // ordinal 2 stays 2, and any other ordinal becomes 0.
            switch (fallback.ordinal()) {
                case 1: {
                    fallbackValue = 1;
                    break;
                }
                case 2: {
                    fallbackValue = 2;
                    break;
                }
                default: {
                    fallbackValue = 0;
                }
            }
            // Code 1 maps to CENTER, 2 to END, and every other value, including 0, to START; an
            // unset attribute yields the fallback's code, so the fallback returns through the same
            // mapping.
            switch (textAlignment.getInt(0, fallbackValue)) {
                case 1: {
                    return TextGravity.CENTER;
                }
                case 2: {
                    return TextGravity.END;
                }
            }
            return TextGravity.START;
        } finally {
            textAlignment.recycle();
        }
    }

    /**
     * Wraps job in a CompleterFuture: the completer and future reference each other, and a
     * CompletionListener registered on the job receives the completer. If registering throws, the
     * exception is set on the future's delegate, so the caller still gets a future, already
     * failed.
     */
    public static CompleterFuture asListenableFuture(AsyncJob job) {
        FutureCompleter completer = new FutureCompleter();
        completer.cancelHook = new SettableResult();
        CompleterFuture future = new CompleterFuture(completer);
        completer.future = future;
        // The tag holds FutureTag.class until registration succeeds and is then replaced with a
        // descriptive string.
        completer.tag = FutureTag.class;
        try {
            job.invokeOnCompletion(false, true, new CompletionListener(completer, job));
            completer.tag = "Deferred.asListenableFuture";
        } catch (Exception e) {
            future.delegate.setException(e);
        }
        return future;
    }

    /**
     * Maps integer codes to scale types; 4 and any unlisted value, negatives included, give
     * CENTER.
     */
    public static ImageView.ScaleType toScaleType(int value) {
        switch (value) {
            case 0:
                return ImageView.ScaleType.FIT_XY;
            case 1:
                return ImageView.ScaleType.FIT_START;
            case 2:
                return ImageView.ScaleType.FIT_CENTER;
            case 3:
                return ImageView.ScaleType.FIT_END;
            case 5:
                return ImageView.ScaleType.CENTER_CROP;
            case 6:
                return ImageView.ScaleType.CENTER_INSIDE;
            default:
                return ImageView.ScaleType.CENTER;
        }
    }

    /**
     * Returns a new array of newLength: shorter copies truncate and longer ones pad with 0f, so
     * [1, 2, 3] to length 5 gives [1, 2, 3, 0, 0]. A negative newLength throws
     * IllegalArgumentException before any allocation.
     */
    public static float[] copyFloats(float[] original, int newLength) {
        if (newLength < 0) {
            throw new IllegalArgumentException();
        }
        int length = original.length;
        if (length < 0) {
            throw new ArrayIndexOutOfBoundsException();
        }
        float[] result = new float[newLength];
        System.arraycopy(original, 0, result, 0,
                Math.min(newLength, length));
        return result;
    }

    /**
     * Splits a path-data string into nodes, one per command letter, each holding that letter and
     * its numbers. Example: M10,20L30-5z gives M [10, 20], L [30, -5] and z with no numbers. A
     * null string gives null, and a number Float.parseFloat rejects raises a RuntimeException
     * naming the failing segment.
     */
    public static PathNode[] parsePathData(String strData) {
        if (strData == null) {
            return null;
        }
        ArrayList<PathNode> list = new ArrayList<>();
        // end starts at 1 because the first character is taken as the first command, so the search
        // for the next command begins after it.
        int end = 1;
        int start = 0;
        for (; end < strData.length(); end++) {
            // Find the next command letter; 'e' and 'E' belong to exponents.
            for (; end < strData.length(); end++) {
                char c = strData.charAt(end);
                // Each product is at most 0 exactly when c lies between the two letters inclusive,
                // so this tests for an uppercase or lowercase letter.
                if ((((c - 'Z') * (c - 'A') <= 0) || ((c - 'z') * (c - 'a') <= 0))
                        && c != 'e' && c != 'E') {
                    break;
                }
            }
            // The segment runs from this command letter up to the next one; trim drops surrounding
            // spaces.
            String s = strData.substring(start, end).trim();
            if (s.length() > 0) {
                float[] val;
                if (s.charAt(0) != 'z' && s.charAt(0) != 'Z') {
                    try {
                        // A segment of n characters holds fewer than n numbers, so n slots always
                        // suffice; the array is trimmed to count afterwards.
                        float[] results = new float[s.length()];
                        int len = s.length();
                        // Numbers start at index 1, after the command letter.
                        int startPosition = 1;
                        int count = 0;
                        while (startPosition < len) {
                            int currentIndex = startPosition;
                            boolean isExponential = false;
                            boolean seenDot = false;
                            boolean foundSeparator = false;
                            boolean endWithNegOrDot = false;
                            for (; currentIndex < s.length(); currentIndex++) {
                                char currentChar = s.charAt(currentIndex);
                                switch (currentChar) {
                                    case ' ':
                                    case ',':
                                        isExponential = false;
                                        foundSeparator = true;
                                        break;
                                    case '-':
                                        // The negative sign following a 'e' or 'E' is not a
                                        // separator.
                                        if (currentIndex != startPosition && !isExponential) {
                                            foundSeparator = true;
                                            endWithNegOrDot = true;
                                        }
                                        isExponential = false;
                                        break;
                                    case '.':
                                        if (!seenDot) {
                                            seenDot = true;
                                        } else {
                                            // A second dot starts the next number.
                                            foundSeparator = true;
                                            endWithNegOrDot = true;
                                        }
                                        isExponential = false;
                                        break;
                                    case 'e':
                                    case 'E':
                                        isExponential = true;
                                        break;
                                    default:
                                        isExponential = false;
                                }
                                if (foundSeparator) {
                                    break;
                                }
                            }
                            // Empty spans, such as a comma followed by a space, add no number.
                            if (startPosition < currentIndex) {
                                results[count] = Float.parseFloat(
                                        s.substring(startPosition, currentIndex));
                                count++;
                            }
                            // Keep the '-' or '.' sign with next number.
                            startPosition = endWithNegOrDot ? currentIndex : currentIndex + 1;
                        }
                        val = copyFloats(results, count);
                    } catch (NumberFormatException e) {
                        throw new RuntimeException("error in parsing \"" + s + "\"", e);
                    }
                } else {
                    // z and Z take no numbers here, so their text is not parsed.
                    val = new float[0];
                }
                PathNode pathSegment = new PathNode();
                pathSegment.type = s.charAt(0);
                pathSegment.params = val;
                list.add(pathSegment);
            }
            // start moves to the command just found; end then steps past it at the top of the
            // loop.
            start = end;
        }
        // A final segment of a single character, such as the trailing z in the example, is never
        // handled inside the loop because end passes the length right after reaching it; this adds
        // it with no numbers. A one-character input such as z also lands here.
        if (end - start == 1 && start < strData.length()) {
            PathNode pathSegment2 = new PathNode();
            pathSegment2.type = strData.charAt(start);
            pathSegment2.params = new float[0];
            list.add(pathSegment2);
        }
        return list.toArray(new PathNode[list.size()]);
    }

    /**
     * Parses pathData and draws the nodes into a new Path; null input returns null, and any error
     * from nodesToPath is rethrown with the whole string in its message.
     */
    public static Path createPathFromData(String pathData) {
        Path path = new Path();
        PathNode[] nodes = parsePathData(pathData);
        if (nodes != null) {
            try {
                PathNode.nodesToPath(nodes, path);
            } catch (RuntimeException e) {
                throw new RuntimeException("Error in parsing " + pathData, e);
            }
        } else {
            return null;
        }
        return path;
    }

    /**
     * Two node arrays can be morphed only when both exist, have equal length, and match node by
     * node in command letter and number count; the numbers themselves may differ.
     */
    public static boolean canMorph(PathNode[] nodesFrom, PathNode[] nodesTo) {
        if (nodesFrom == null || nodesTo == null) {
            return false;
        }
        if (nodesFrom.length != nodesTo.length) {
            return false;
        }
        for (int i = 0; i < nodesFrom.length; i++) {
            if (nodesFrom[i].type != nodesTo[i].type
                    || nodesFrom[i].params.length != nodesTo[i].params.length) {
                return false;
            }
        }
        return true;
    }

    /**
     * Each node gets a fresh params array from copyFloats, so changing a copy's numbers leaves the
     * source untouched. A null source gives null.
     */
    public static PathNode[] deepCopyNodes(PathNode[] source) {
        if (source == null) {
            return null;
        }
        PathNode[] copies = new PathNode[source.length];
        for (int i = 0; i < source.length; i++) {
            PathNode copy = new PathNode();
            copy.type = source[i].type;
            float[] params = source[i].params;
            copy.params = copyFloats(params, params.length);
            copies[i] = copy;
        }
        return copies;
    }

    /**
     * Finds or creates the group for widget in one direction (0 uses horizontal ids, any other
     * value vertical ids), adds widget to it and then pulls in linked widgets through
     * collectDependents on its anchors. list holds all groups; mGroup is the caller's current
     * group and may be replaced or merged.
     */
    public static LayoutGroup updateWidgetGroup(LayoutWidget widget, int position,
                                                ArrayList<LayoutGroup> list,
                                                LayoutGroup mGroup) {
        int id = position == 0 ?
                widget.horizontalGroupId : widget.verticalGroupId;

        // An assigned id different from mGroup's means the widget already belongs elsewhere:
        // mGroup is moved into that group with moveTo and removed from list, and the found group
        // becomes current. If no group in list has that id, mGroup is kept.
        if (id != -1 && (mGroup == null || id != mGroup.id)) {
            // Find the matching group.
            for (int i = 0; i < list.size(); i++) {
                LayoutGroup g = list.get(i);
                if (g.id == id) {
                    if (mGroup != null) {
                        mGroup.moveTo(position, g);
                        list.remove(mGroup);
                    }
                    mGroup = g;
                    break;
                }
            }
        } else if (id != -1) {
            // The widget's id already matches mGroup, so there is nothing to add or traverse.
            return mGroup;
        }
        if (mGroup == null) {
            // A helper widget with no group of its own joins the group of its first child that has
            // an id for this direction.
            if (widget instanceof HelperLayoutWidget) {
                HelperLayoutWidget helper = (HelperLayoutWidget) widget;
                int barrierId = -1;
                for (int j = 0; j < helper.widgetCount; j++) {
                    LayoutWidget child = helper.widgets[j];
                    if (position == 0) {
                        barrierId = child.horizontalGroupId;
                        if (barrierId != -1) {
                            break;
                        }
                    }
                    if (position == 1) {
                        barrierId = child.verticalGroupId;
                        if (barrierId != -1) {
                            break;
                        }
                    }
                }
                if (barrierId != -1) {
                    for (int j = 0; j < list.size(); j++) {
                        LayoutGroup g = list.get(j);
                        if (g.id == barrierId) {
                            mGroup = g;
                            break;
                        }
                    }
                }
            }
            // Otherwise a fresh group gets the next value of the static LayoutGroup.count, so ids
            // are never reused.
            if (mGroup == null) {
                mGroup = new LayoutGroup();
                mGroup.widgets = new ArrayList<>();
                mGroup.snapshot = null;
                mGroup.targetIndex = -1;
                mGroup.id = LayoutGroup.count++;
                mGroup.orientation = position;
            }
            list.add(mGroup);
        }
        // See if this widget is already in the group.
        if (!mGroup.widgets.contains(widget)) {
            mGroup.widgets.add(widget);
            if (widget instanceof GuideWidget) {
                GuideWidget guideline = (GuideWidget) widget;
                // A guide's anchor is followed in the direction opposite to its orientation.
                guideline.anchor.collectDependents(guideline.orientation == 0 ? 1 : 0, mGroup, list);
            }
            int group = mGroup.id;
            // Horizontal groups follow the left, right and center anchors; vertical ones follow
            // top, baseline, bottom and center.
            if (position == 0) {
                widget.horizontalGroupId = group;
                widget.left.collectDependents(position, mGroup, list);
                widget.right.collectDependents(position, mGroup, list);
            } else {
                widget.verticalGroupId = group;
                widget.top.collectDependents(position, mGroup, list);
                widget.baseline.collectDependents(position, mGroup, list);
                widget.bottom.collectDependents(position, mGroup, list);
            }
            widget.center.collectDependents(position, mGroup, list);
        }
        return mGroup;
    }

    @NonNull
    public static ColorStateList createColorStateList(
            @ColorInt int color, @NonNull Context context) {
        // A zero color falls back to the theme's primary text color; the disabled
        // state gets the color with 40% alpha.
        final int defaultColor = getThemeColor(context, android.R.attr.textColorPrimary, 0);
        if (color == 0) {
            color = defaultColor;
        }
        // The disabled entry comes first because a ColorStateList picks the first matching entry
        // and the empty set matches every state. Example: 0xFF2196F3 gives disabled 0x662196F3,
        // since 255 × 0.4 = 102 = 0x66.
        final int[][] states = {{-android.R.attr.state_enabled}, new int[0]};
        final int[] colors = {applyColorAlpha(color, 0.4f), color};
        return new ColorStateList(states, colors);
    }

    /**
     * Resolves the package of the app_name resource; when that lookup throws NotFoundException,
     * the context's own package name is used instead.
     */
    public static String getResourcePackageName(Context context) {
        String packageName;
        try {
            packageName = context.getResources().getResourcePackageName(R.string.app_name);
        } catch (Resources.NotFoundException e) {
            packageName = context.getPackageName();
        }
        return packageName;
    }

    /**
     * defaultColor is returned when the theme does not define the attribute; the TypedArray is
     * recycled even when getColor throws.
     */
    public static int getThemeColor(Context overrideContext,
                                    @AttrRes int attributeResId,
                                    @ColorInt int defaultColor) {
        TypedArray textColor = overrideContext.getTheme().obtainStyledAttributes(new int[]{attributeResId});
        try {
            return textColor.getColor(0, defaultColor);
        } finally {
            textColor.recycle();
        }
    }

    /**
     * Returns null when the attribute is unset.
     */
    @Nullable
    public static Drawable getThemeDrawable(@AttrRes int attrRes, Context context) {
        TypedArray a = context.getTheme().obtainStyledAttributes(new int[]{attrRes});
        try {
            return a.getDrawable(0);
        } finally {
            a.recycle();
        }
    }

    /**
     * Uses getBoolean with the given default; getThemeBooleanValue below accepts only values typed
     * as booleans.
     */
    public static boolean getThemeBoolean(Context context, @AttrRes int attrRes, boolean defaultValue) {
        TypedArray a = context.getTheme().obtainStyledAttributes(new int[]{attrRes});
        try {
            return a.getBoolean(0, defaultValue);
        } finally {
            a.recycle();
        }
    }

    /**
     * Only a value whose resolved type is TYPE_INT_BOOLEAN counts; any other type, or an
     * unresolved attribute, keeps defaultValue. Nonzero data means true.
     */
    public static boolean getThemeBooleanValue(
            Context context, @AttrRes int attr, boolean defaultValue) {

        boolean value = defaultValue;
        TypedValue typedValue = resolveThemeAttr(attr, context);
        if (typedValue != null && typedValue.type == TypedValue.TYPE_INT_BOOLEAN) {
            value = typedValue.data != 0;
        }
        return value;
    }

    /**
     * resolveAttribute is asked to follow references, so the returned value is the final one; null
     * when the theme lacks the attribute.
     */
    public static TypedValue resolveThemeAttr(@AttrRes int attribute, Context context) {
        final TypedValue typedValue = new TypedValue();

        if (context.getTheme().resolveAttribute(attribute, typedValue, true)) {
            return typedValue;
        }
        return null;
    }


    /**
     * Throws IllegalArgumentException naming the caller's component and the attribute's resource
     * name when the theme lacks it; otherwise returns the same value as resolveThemeAttr, never
     * null.
     */
    public static @NonNull TypedValue resolveThemeAttrOrThrow(
            @AttrRes int attribute, Context context, String errorMessageComponent) {
        TypedValue value = resolveThemeAttr(attribute, context);
        if (value == null) {
            throw new IllegalArgumentException(
                    String.format(
                            "%1$s requires a value for the %2$s attribute to be set in your app theme. You can either set the attribute in your theme or update your theme to inherit from Theme.MaterialComponents (or a descendant).",
                            errorMessageComponent, context.getResources().getResourceName(attribute)));
        }
        return value;
    }

    /**
     * A plain color value becomes a two-state list through createColorStateList, so it gains a
     * 40%-alpha disabled state, and a color of 0 becomes the theme's primary text color. A missing
     * value or a null list returns fallbackColorStateList.
     */
    public static ColorStateList resolveColorStateList(Context overrideContext,
                                                       @AttrRes int attributeResId,
                                                       ColorStateList fallbackColorStateList) {
        @SuppressLint("ResourceType") TypedArray attributes = overrideContext.getTheme()
                .obtainStyledAttributes(new int[]{attributeResId});
        try {
            TypedValue colorValue = attributes.peekValue(0);
            if (colorValue == null) {
                return fallbackColorStateList;
            }
            if (colorValue.type >= TypedValue.TYPE_FIRST_COLOR_INT
                    && colorValue.type <= TypedValue.TYPE_LAST_COLOR_INT) {
                return createColorStateList(colorValue.data, overrideContext);
            }
            ColorStateList colorStateList = attributes.getColorStateList(0);
            return colorStateList != null ? colorStateList : fallbackColorStateList;
        } finally {
            attributes.recycle();
        }
    }

    /**
     * RuntimeExceptions from close are rethrown, any other exception is swallowed, and a null
     * cursor is ignored.
     */
    public static void closeQuietly(Cursor closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (RuntimeException rethrown) {
                throw rethrown;
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * Uses weighted RGB luminance (0.299, 0.587, 0.114) and ignores alpha. Example: pure red gives
     * 0.299, so 1 − 0.299 = 0.701 ≥ 0.5 and it counts as dark; gray 128 gives 0.502 and counts as
     * light, gray 127 as dark.
     */
    public static boolean isDarkColor(int color) {
        int red = Color.red(color);
        int green = Color.green(color);
        int blue = Color.blue(color);
        double luminance =
                (0.299 * red + 0.587 * green + 0.114 * blue) / 255;

        return (1 - luminance) >= 0.5;
    }

    /**
     * Every bit of source must be set in the event's source, not just one; a source of 0 always
     * matches.
     */
    public static boolean isFromSource(MotionEvent event, int source) {
        return (event.getSource() & source) == source;
    }

    /**
     * Returns a typeface with its weight shifted by the system font weight adjustment, or null
     * when no change applies: before S, when the adjustment is undefined (Integer.MAX_VALUE) or 0,
     * or when targetTypeface is null.
     */
    public static Typeface adjustTypefaceWeight(Configuration globalConfiguration,
                                                Typeface targetTypeface) {
        if ((Build.VERSION.SDK_INT < Build.VERSION_CODES.S || globalConfiguration.fontWeightAdjustment == Integer.MAX_VALUE
                || globalConfiguration.fontWeightAdjustment == 0) || targetTypeface == null) {
            return null;
        }

        // Example: weight 400 with adjustment 300 gives 700; the sum goes through
        // LocaleUtils.clamp with bounds 1 and 1000, the range Typeface.create accepts.
        int weight = LocaleUtils.clamp(
                targetTypeface.getWeight() + globalConfiguration.fontWeightAdjustment,
                1,
                1000);
        return Typeface.create(targetTypeface, weight, targetTypeface.isItalic());
    }

}
