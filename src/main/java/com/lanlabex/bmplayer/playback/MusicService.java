/*
 * Runs a music queue on android.media.MediaPlayer inside a service: commands come from start
 * intents (widget and notification buttons), a non-exported broadcast receiver, the handler and
 * the binder returned by onBind, and all reach the same play, pause, skip and mode methods.
 * queuePosition indexes whichever list getActiveQueue picks, so every switch between the plain and
 * shuffled list remaps it. Each state change ends in notifyChange, which broadcasts within the
 * package and, by the action's suffix, refreshes session metadata, the foreground notification and
 * the widgets. onCreate builds the player and session that every other method uses, and onDestroy
 * releases them.
 */
package com.lanlabex.bmplayer.playback;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Icon;
import android.media.MediaMetadata;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaSessionCompat;

import app.binding.MusicBinder;
import app.dispatch.ActionDispatcher;
import app.media.MediaSessionStyle;
import app.widget.MusicWidgetProvider;
import appcompat.ServiceState;
import com.lanlabex.bmplayer.ui.widgets.WidgetProviderExtraLarge;
import com.lanlabex.bmplayer.ui.widgets.WidgetProviderLarge;
import com.lanlabex.bmplayer.ui.widgets.WidgetProviderMedium;
import events.PlaybackEvents;
import model.SongEntry;
import notifications.NotificationBuilderWrapper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Plays the queue through android.media.MediaPlayer and announces each change by broadcast. */
public class MusicService extends Service {
    /**
     * Prefix of every action passed to notifyChange; notifyChange itself tests only the suffix
     * (metachanged, playstatechanged) to pick its extra work.
     */
    static final String PKG = "com.lanlabex.bmplayer.";
    /**
     * Action of the command receiver and, followed by a dot and a command name, of the
     * notification buttons' start intents, which onStartCommand strips back to the name.
     */
    static final String COMMAND = PKG + "music_service_command";
    public static ServiceState state;

    /**
     * The unshuffled queue; shuffleList holds the same songs in play order, rebuilt by
     * shuffleQueue, and enqueue adds to it only while shuffleMode is 1.
     */
    public final List<SongEntry> playlist = new ArrayList<>();
    public final List<SongEntry> shuffleList = new ArrayList<>();
    /**
     * Index into getActiveQueue(), not always into playlist; -1 means nothing is loaded, and
     * enqueue uses that to open the first song added.
     */
    public int queuePosition = -1;
    /** 0 off, 1 shuffle. */
    public int shuffleMode;
    /** 0 off, 1 repeat the current song, 2 repeat the queue. */
    public int repeatMode;
    /**
     * The last song opened; it stays set when queuePosition goes out of range, and setShuffleMode
     * looks it up to remap the position.
     */
    public SongEntry currentSong;
    /**
     * Read from the song's info only after a successful prepare; a failed open leaves the previous
     * values.
     */
    public int sampleRate;
    public int bitrate;
    /** Where playback stood when it was last paused: "position" (ms) and "queuePosition". */
    public final Bundle playbackState = new Bundle();
    public MediaSessionCompat mediaSession;
    public MediaPlayer player;
    /**
     * True only between a successful prepare and the next reset or stop; player calls that need a
     * loaded source check it first.
     */
    boolean prepared;
    /**
     * Used once by onSongLoaded: when set, the handed-in song starts playing and the flag is
     * cleared.
     */
    boolean playOnOpen;

    /** what 10 = next, 11 = previous. Sent on the main thread, a message is handled at once, so a seek made right after a skip lands in the new song. */
    public final Handler playerHandler = new Handler(Looper.getMainLooper()) {
        // sendMessage, post and their delayed forms all end here: on the main thread the message
        // runs at once, whatever its time, and true reports it as accepted; from other threads it
        // is queued as usual.
        @Override
        public boolean sendMessageAtTime(Message msg, long uptimeMillis) {
            if (!getLooper().isCurrentThread()) return super.sendMessageAtTime(msg, uptimeMillis);
            dispatchMessage(msg);
            return true;
        }

        @Override
        public void handleMessage(Message msg) {
            // Any other what value is ignored; next(true) wraps at the end just as a user skip
            // does.
            if (msg.what == 10) next(true);
            else if (msg.what == 11) previous();
        }
    };

    /**
     * Registered in onCreate as not exported, so other apps cannot reach it; the widget ids it
     * carries let a widget's first update target those ids.
     */
    final BroadcastReceiver commandReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            handleCommand(intent.getStringExtra("command"), intent.getIntArrayExtra("appWidgetIds"));
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        player = new MediaPlayer();
        // Every natural end of a song goes through onCompletion, which applies repeatMode.
        player.setOnCompletionListener(mp -> onCompletion());
        mediaSession = new MediaSessionCompat(this, "BMPlayer");
        registerReceiver(commandReceiver, new IntentFilter(COMMAND), Context.RECEIVER_NOT_EXPORTED);
    }

    @Override
    public void onDestroy() {
        // Unregistering first stops commands from arriving while the player and session are
        // released.
        unregisterReceiver(commandReceiver);
        player.release();
        mediaSession.release();
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        // A new binder for each bind, each holding this service.
        return new MusicBinder(this);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent or one without an action does nothing.
        if (intent != null && intent.getAction() != null) {
            // The substring skips COMMAND and the dot, so COMMAND + ".next" gives "next"; any
            // other action reads the "command" extra, which handleCommand ignores when null.
            String action = intent.getAction();
            // Widget buttons use COMMAND + ".name"; media buttons use COMMAND with a "command" extra.
            handleCommand(action.startsWith(COMMAND + ".") ? action.substring(COMMAND.length() + 1)
                    : intent.getStringExtra("command"), null);
        }
        // The system does not recreate the service after killing it unless start intents are still
        // pending.
        return START_NOT_STICKY;
    }

    void handleCommand(String command, int[] appWidgetIds) {
        if (command == null) return;
        switch (command) {
            // isPlaying is false until a source is prepared, so togglepause then calls play, which
            // tries to open currentSong.
            case "togglepause": if (isPlaying()) pause(); else play(); break;
            case "play": play(); break;
            case "pause": pause(); break;
            // Pauses (saving the position) and rewinds; both do nothing when nothing is prepared,
            // and the player stays prepared, so a later play starts from zero.
            case "stop": pause(); seek(0); break;
            case "next": next(true); break;
            case "prev": case "previous": previous(); break;
            case "shuffle": setShuffleMode(shuffleMode == 0 ? 1 : 0); break;
            // Cycles 0 (off) to 2 (queue) to 1 (current song) and back to 0.
            case "repeat": setRepeatMode(repeatMode == 0 ? 2 : repeatMode == 2 ? 1 : 0); break;
            default:
                // A widget asks for its first update.
                for (MusicWidgetProvider p : widgets()) {
                    // The command is matched against each live provider's command name; with no
                    // match it is dropped.
                    if (command.equals(p.getCommandName())) p.updateWidgets(this, appWidgetIds, true);
                }
        }
    }

    /**
     * Collects the providers whose static instance exists, in the order extra large, large,
     * medium; an empty list means no widget is alive.
     */
    static List<MusicWidgetProvider> widgets() {
        List<MusicWidgetProvider> list = new ArrayList<>();
        if (WidgetProviderExtraLarge.instance != null) list.add(WidgetProviderExtraLarge.instance);
        if (WidgetProviderLarge.instance != null) list.add(WidgetProviderLarge.instance);
        if (WidgetProviderMedium.instance != null) list.add(WidgetProviderMedium.instance);
        return list;
    }

    /** The queue in play order: the shuffled list in shuffle mode 1, else the play list. */
    public List<SongEntry> getActiveQueue() {
        // The list itself is returned, not a copy, so callers that change it change the queue.
        return shuffleMode == 1 ? shuffleList : playlist;
    }

    public List<SongEntry> getPlayQueue() {
        return getActiveQueue();
    }

    public int getQueuePosition() {
        return queuePosition;
    }

    /**
     * -1 while no song has been opened.
     */
    public long getCurrentSongId() {
        return currentSong == null ? -1 : currentSong.id;
    }

    public void setPlayOnOpen(boolean playOnOpen) {
        this.playOnOpen = playOnOpen;
    }

    /** Fills the shuffled list from the play list, the song at queuePosition first. */
    public void shuffleQueue() {
        // The song to keep playing is read before the list is cleared; an out-of-range position
        // pins nothing and the whole list stays shuffled.
        SongEntry first = queuePosition >= 0 && queuePosition < playlist.size() ? playlist.get(queuePosition) : null;
        shuffleList.clear();
        shuffleList.addAll(playlist);
        // E.g. playlist A, B, C with queuePosition 1: shuffled to C, B, A, then B moves to the
        // front giving B, C, A, and the position becomes 0; remove drops only the first entry
        // equal to B.
        Collections.shuffle(shuffleList);
        if (first != null) {
            shuffleList.remove(first);
            shuffleList.add(0, first);
        }
        // Index 0 of shuffleList; this holds for getActiveQueue only while shuffleMode is 1, which
        // setShuffleMode sets before calling.
        queuePosition = 0;
    }

    /** Loads the song at queuePosition; a new track (newTrack) also counts as a play. */
    public void openCurrent(boolean newTrack) {
        List<SongEntry> queue = getActiveQueue();
        // Out of range, -1 included, returns without touching currentSong or the player.
        if (queuePosition < 0 || queuePosition >= queue.size()) return;
        currentSong = queue.get(queuePosition);
        open(currentSong);
        ActionDispatcher playCount = new ActionDispatcher(this, 2, currentSong);
        // The play-count dispatcher (kind 2) runs on the io scheduler, not here; reloads pass
        // false and are not counted.
        if (newTrack) schedulers.Schedulers.io.execute(playCount::run);
    }

    void open(SongEntry song) {
        // reset returns the player to its idle state, the only one in which setDataSource is
        // accepted, whatever state the previous song left.
        player.reset();
        prepared = false;
        try {
            player.setDataSource(song.path);
            // prepare blocks until the source is ready, and prepared turns true only after it
            // returns.
            player.prepare();
            prepared = true;
            sampleRate = song.getInfo().sampleRate;
            bitrate = song.getInfo().bitRate;
        } catch (Exception e) {
            android.util.Log.w("MusicService", "Cannot open " + song.path, e);
        }
    }

    /** A song handed in from outside (a VIEW intent) becomes the queue and plays if asked. */
    public void onSongLoaded(SongEntry song) {
        // The handed-in song replaces both lists, so index 0 is that song whether shuffled or not.
        playlist.clear();
        shuffleList.clear();
        playlist.add(song);
        shuffleList.add(song);
        queuePosition = 0;
        openCurrent(true);
        if (playOnOpen) {
            // Cleared before play so a later load does not start on its own.
            playOnOpen = false;
            play();
        }
        notifyChange(PKG + "queuechanged");
        notifyChange(PKG + "metachanged");
    }

    public boolean isPlaying() {
        // prepared is checked first so the player is not asked while nothing is loaded or after a
        // failed open.
        return prepared && player.isPlaying();
    }

    public void play() {
        // A song that failed to open or was stopped is opened again here; playback starts only if
        // that succeeds.
        if (!prepared && currentSong != null) open(currentSong);
        if (!prepared) return;
        player.start();
        notifyChange(PKG + "playstatechanged");
    }

    public void pause() {
        if (!isPlaying()) return;
        player.pause();
        // Saved only when a playing song is actually paused; the position is in milliseconds.
        playbackState.putLong("position", getPosition());
        playbackState.putInt("queuePosition", queuePosition);
        notifyChange(PKG + "playstatechanged");
    }

    /** Stops the player; removeNotification also takes the service out of the foreground. */
    public void stopPlayback(boolean removeNotification) {
        // stop is called only on a prepared player; prepared then becomes false, so the next play
        // reopens the song from the start.
        if (prepared) player.stop();
        prepared = false;
        // Without removeNotification the notification stays posted though playback has stopped.
        if (removeNotification) stopForeground(STOP_FOREGROUND_REMOVE);
    }

    public void seek(long position) {
        // Narrowed to int because MediaPlayer takes milliseconds as int; ignored when nothing is
        // prepared.
        if (prepared) player.seekTo((int) position);
    }

    public long getPosition() {
        // Position and duration both read 0 when nothing is prepared, e.g. after stopPlayback.
        return prepared ? player.getCurrentPosition() : 0;
    }

    public long getDuration() {
        return prepared ? player.getDuration() : 0;
    }

    void onCompletion() {
        // Repeat-one replays the song in place without reopening it, and counts another play on
        // the io scheduler.
        if (repeatMode == 1) {
            seek(0);
            play();
            schedulers.Schedulers.io.execute(new ActionDispatcher(this, 2, currentSong)::run);
        } else {
            // Any other mode advances without force, so the queue's end stops playback unless
            // repeatMode is 2.
            next(false);
        }
    }

    /** force (a user skip) wraps from the last song to the first; the end of the queue otherwise stops unless repeating it. */
    void next(boolean force) {
        int size = getActiveQueue().size();
        if (size == 0) return;
        // E.g. five songs at index 4: pos 5 is past the end; a user skip or repeat-queue goes to
        // 0, while completion without repeat stops, announces only a play-state change and leaves
        // queuePosition at 4.
        int pos = queuePosition + 1;
        if (pos >= size) {
            if (!force && repeatMode != 2) {
                stopPlayback(false);
                notifyChange(PKG + "playstatechanged");
                return;
            }
            pos = 0;
        }
        moveTo(pos);
    }

    void previous() {
        int size = getActiveQueue().size();
        if (size == 0) return;
        // Always wraps: from index 0 of a five-song queue it moves to 4.
        moveTo(queuePosition > 0 ? queuePosition - 1 : size - 1);
    }

    void moveTo(int pos) {
        // Every skip starts playing, even from pause, and counts as a new play through
        // openCurrent(true).
        stopPlayback(false);
        queuePosition = pos;
        openCurrent(true);
        play();
        notifyChange(PKG + "metachanged");
    }

    /** 2 inserts after the current song, 3 appends; an empty queue starts at the first new song. */
    public void enqueue(int mode, List<SongEntry> songs) {
        // With a current song, mode 2 inserts right after queuePosition in whichever list plays;
        // while shuffled the same songs are appended to playlist so both lists hold the same
        // songs. Mode 2 on an empty queue falls through to appending.
        if (mode == 2 && queuePosition >= 0) {
            getActiveQueue().addAll(queuePosition + 1, songs);
            if (shuffleMode == 1) playlist.addAll(songs);
        } else {
            // Mode 3 and any other mode append; while not shuffled shuffleList is left alone,
            // since setShuffleMode rebuilds it.
            playlist.addAll(songs);
            if (shuffleMode == 1) shuffleList.addAll(songs);
        }
        // Only a queue that had no position opens anything, and opening does not start playback.
        if (queuePosition < 0 && !songs.isEmpty()) {
            queuePosition = 0;
            openCurrent(true);
            notifyChange(PKG + "metachanged");
        }
        notifyChange(PKG + "queuechanged");
    }

    public void setShuffleMode(int mode) {
        // The same mode returns without any broadcast.
        if (mode == shuffleMode) return;
        if (mode == 1) {
            // The current song's index in playlist is the one shuffleQueue pins first; if the song
            // is absent (-1) index 0 is pinned instead.
            queuePosition = Math.max(0, playlist.indexOf(currentSong));
            shuffleMode = 1;
            shuffleQueue();
        } else {
            shuffleMode = mode;
            // Turning shuffle off maps back by finding the current song in playlist; with no
            // current song, or one not found, the position becomes -1.
            queuePosition = playlist.indexOf(currentSong);
        }
        notifyChange(PKG + "shufflechanged");
        notifyChange(PKG + "queuechanged");
    }

    public void setRepeatMode(int mode) {
        repeatMode = mode;
        notifyChange(PKG + "repeatchanged");
    }

    /** Re-announces the current state: meta sends metachanged, queue sends queuechanged. */
    public void refresh(boolean meta, boolean queue) {
        if (meta) notifyChange(PKG + "metachanged");
        if (queue) notifyChange(PKG + "queuechanged");
    }

    /** Opens whatever is now at queuePosition (after the current song was removed), keeping the play state. */
    public void reloadCurrent() {
        // Read before stopping, because stopping clears prepared and isPlaying would then be
        // false.
        boolean wasPlaying = isPlaying();
        stopPlayback(false);
        List<SongEntry> queue = getActiveQueue();
        if (queue.isEmpty()) {
            // An emptied queue clears the position and song and drops the foreground notification.
            queuePosition = -1;
            currentSong = null;
            stopForeground(STOP_FOREGROUND_REMOVE);
        } else {
            // Clamped into range: position 5 in a three-song queue becomes 2 and -1 becomes 0; the
            // song now there opens without counting a play.
            queuePosition = Math.min(Math.max(queuePosition, 0), queue.size() - 1);
            openCurrent(false);
            if (wasPlaying) play();
        }
        notifyChange(PKG + "metachanged");
    }

    public void notifyChange(String what) {
        SongEntry s = currentSong;
        // setPackage keeps the broadcast inside this app; the song extras are null while nothing
        // is loaded.
        sendBroadcast(new Intent(what).setPackage(getPackageName())
                .putExtra("track", s == null ? null : s.title)
                .putExtra("artist", s == null ? null : s.artistName)
                .putExtra("album", s == null ? null : s.albumName)
                .putExtra("playing", isPlaying()));
        // Only metachanged also updates the session and emits the song on the shared event stream
        // when one exists.
        if (what.endsWith("metachanged")) {
            updateMetadata();
            if (PlaybackEvents.instance != null) PlaybackEvents.instance.mediaEvents.onNext(currentSong);
        }
        // The notification is rebuilt for metachanged and playstatechanged, which keeps the
        // play/pause button's icon current.
        if (what.endsWith("metachanged") || what.endsWith("playstatechanged")) updateNotification();
        // Each live widget sees every change, queue and mode changes included.
        for (MusicWidgetProvider p : widgets()) p.onPlaybackChanged(this, what);
    }

    /** Session metadata; the artwork follows through ActionDispatcher kind 3. */
    void updateMetadata() {
        if (currentSong == null) return;
        MediaMetadataCompat.Builder b = new MediaMetadataCompat.Builder()
                .putString(MediaMetadata.METADATA_KEY_TITLE, currentSong.title)
                .putString(MediaMetadata.METADATA_KEY_ARTIST, currentSong.artistName)
                .putString(MediaMetadata.METADATA_KEY_ALBUM, currentSong.albumName)
                .putLong(MediaMetadata.METADATA_KEY_DURATION, currentSong.duration);
        mediaSession.setMetadata(b.build());
        new ActionDispatcher(this, 3, b).run();
    }

    void updateNotification() {
        if (currentSong == null) return;
        NotificationManager nm = getSystemService(NotificationManager.class);
        // Creating a channel whose id already exists does not duplicate it, so this can run on
        // every update.
        nm.createNotificationChannel(new NotificationChannel("playback", "Playback", NotificationManager.IMPORTANCE_LOW));
        // Actions are added in the order previous, toggle, next; compactActionIndices below refers
        // to these positions.
        Notification.Builder nb = new Notification.Builder(this, "playback")
                .setSmallIcon(android.R.drawable.ic_media_play)
                .setContentTitle(currentSong.title)
                .setContentText(currentSong.artistName)
                .addAction(action(android.R.drawable.ic_media_previous, "prev"))
                .addAction(action(isPlaying() ? android.R.drawable.ic_media_pause : android.R.drawable.ic_media_play, "togglepause"))
                .addAction(action(android.R.drawable.ic_media_next, "next"));
        MediaSessionStyle style = new MediaSessionStyle();
        style.sessionToken = mediaSession.getSessionToken();
        style.compactActionIndices = new int[]{0, 1, 2};
        style.applyToBuilder(new NotificationBuilderWrapper(nb));
        // Notification id 1 every time, so each call replaces the same notification and keeps the
        // service in the foreground.
        startForeground(1, nb.build());
    }

    Notification.Action action(int icon, String command) {
        // Each button has its own action string, so the three PendingIntents stay distinct though
        // they share request code 0; onStartCommand strips the COMMAND prefix off again.
        Intent intent = new Intent(COMMAND + "." + command).setClass(this, MusicService.class);
        return new Notification.Action.Builder(Icon.createWithResource(this, icon), command,
                PendingIntent.getService(this, 0, intent, PendingIntent.FLAG_IMMUTABLE)).build();
    }
}
