/*
 * Builds a playing-song screen in code, in a full vertical form or, when compact() is true, a
 * single row that leaves out album, queue, seek bar, times, info, shuffle, repeat and previous.
 * The views exist in both forms, so the PlaybackView setters can always write to them.
 * onViewCreated binds a new PlaybackPresenter and registers a preference listener, and
 * onDestroyView undoes both. Shuffle and repeat read and set modes on the bound MusicService. Held
 * previous and next buttons stream seek calls to the presenter.
 */
package app.ui.actions;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.q_2;

import app.actions.ServiceBinder;
import app.util.AppUtils;
import core.AppPrefs;
import com.lanlabex.bmplayer.playback.MusicService;
import com.lanlabex.bmplayer.ui.views.PlaybackView;
import model.DataSource;
import model.SongEntry;
import playback.service.PlaybackPresenter;

/**
 * A screen showing the playing song (title, artist, album, position in the queue, progress and time) with
 * shuffle / previous / play-pause / next / repeat buttons; previous and next seek while held.
 */
public abstract class PlaybackFragment extends q_2 implements PlaybackView {
    /**
     * Set in onViewCreated, so it is null before the view exists.
     */
    public PlaybackPresenter playbackPresenter;
    public TextView titleView, artistView, albumView, queueView, positionView, timeView, infoView;
    public ImageButton playButton, prevButton, nextButton;
    public Button shuffleButton, repeatButton;
    public SeekBar seekBar;
    public int sampleRate, bitrate;
    /** Refreshes every shown value from the service. */
    public final DataSource loader = () -> {
        // The null check lets the loader run before onViewCreated without failing.
        if (playbackPresenter != null) playbackPresenter.refreshAllViews();
        return null;
    };
    /** The playing song. */
    public final DataSource dataSource = AppUtils::getNowPlaying;

    /** The compact one-row form (the mini player). */
    protected boolean compact() { return false; }

    /** What the play button posts: androidx.activity.b_2 kind 15 (mini player) or 16 (player). */
    protected abstract Runnable togglePlayback();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context c = inflater.getContext();
        boolean compact = compact();
        LinearLayout root = new LinearLayout(c);
        root.setOrientation(compact ? LinearLayout.HORIZONTAL : LinearLayout.VERTICAL);
        // In compact form the texts go into a nested column weighted to fill the row's free width;
        // otherwise they go straight into the root.
        LinearLayout texts = compact ? new LinearLayout(c) : root;
        texts.setOrientation(LinearLayout.VERTICAL);
        if (compact) root.addView(texts, new LinearLayout.LayoutParams(0, -2, 1));
        titleView = addText(c, texts);
        artistView = addText(c, texts);
        // Passing null creates the view without attaching it, so setters still work while compact
        // shows nothing.
        albumView = addText(c, compact ? null : root);
        queueView = addText(c, compact ? null : root);
        seekBar = new SeekBar(c);
        if (!compact) root.addView(seekBar);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                // Progress counts seconds, because setPosition sets max to duration/1000, so it is
                // scaled to milliseconds. The fromUser check keeps setPosition's own setProgress
                // from seeking.
                if (fromUser) AppUtils.seekTo(progress * 1000L);
            }
            public void onStartTrackingTouch(SeekBar bar) { }
            public void onStopTrackingTouch(SeekBar bar) { }
        });
        LinearLayout times = new LinearLayout(c);
        if (!compact) root.addView(times);
        positionView = addText(c, times);
        // Zero width with weight 1 makes positionView take the spare width, pushing timeView to
        // the right end.
        positionView.setLayoutParams(new LinearLayout.LayoutParams(0, -2, 1));
        timeView = addText(c, times);
        infoView = addText(c, compact ? null : root);
        LinearLayout buttons = compact ? root : new LinearLayout(c);
        if (!compact) root.addView(buttons);
        shuffleButton = new Button(c);
        repeatButton = new Button(c);
        shuffleButton.setOnClickListener(v -> {
            MusicService s = service();
            // Shuffle toggles between 0 and 1; with no bound service the tap does nothing.
            if (s != null) AppUtils.setShuffleMode(s.shuffleMode == 0 ? 1 : 0);
        });
        repeatButton.setOnClickListener(v -> {
            MusicService s = service();
            // Repeat cycles 0 to 2 to 1 and back to 0, which showModes labels off, all, one, off.
            if (s != null) s.setRepeatMode(s.repeatMode == 0 ? 2 : s.repeatMode == 2 ? 1 : 0);
        });
        if (!compact) buttons.addView(shuffleButton);
        prevButton = addButton(compact ? null : buttons, android.R.drawable.ic_media_previous);
        prevButton.setOnClickListener(v -> AppUtils.rewindOrPrevious(true));
        // The click listener on the line above skips, while hold adds long-press seeking on top of
        // it.
        hold(prevButton, false);
        playButton = addButton(buttons, android.R.drawable.ic_media_play);
        // The toggle runnable is posted 200 ms after the tap rather than run at once.
        playButton.setOnClickListener(v -> v.postDelayed(togglePlayback(), 200));
        nextButton = addButton(buttons, android.R.drawable.ic_media_next);
        nextButton.setOnClickListener(v -> AppUtils.sendUpdateMessage());
        hold(nextButton, true);
        if (!compact) buttons.addView(repeatButton);
        // Before the service is bound, both modes read as 0, so the buttons start as off.
        showModes();
        return root;
    }

    /** A null parent: the compact screen does not show it. */
    static TextView addText(Context c, LinearLayout parent) {
        // A null parent means the compact screen does not show it.
        TextView t = new TextView(c);
        if (parent != null) parent.addView(t);
        return t;
    }

    ImageButton addButton(LinearLayout parent, int icon) {
        // titleView supplies the context, so this must run only after titleView is assigned.
        ImageButton b = new ImageButton(titleView.getContext());
        b.setImageResource(icon);
        if (parent != null) parent.addView(b);
        return b;
    }

    static MusicService service() {
        app.binding.MusicBinder b = ServiceBinder.musicBinder;
        return b == null ? null : b.getService();
    }

    /**
     * Held down, the button seeks every 260 ms, faster the longer it is held (PlaybackPresenter.seekForward /
     * seekBackward: count 0 starts, -1 on release ends); a plain click still skips.
     */
    void hold(View button, boolean forward) {
        // One-element arrays let the lambdas below share mutable state. A start of 0 means no hold
        // is in progress.
        long[] start = {0};
        int[] count = {0};
        Runnable repeat = new Runnable() {
            public void run() {
                // count is passed and then increased, so the calls get 0, 1, 2 and on. held is the
                // milliseconds since the long press began.
                seek(forward, count[0]++, SystemClock.elapsedRealtime() - start[0]);
                // The runnable reschedules itself every 260 ms until the touch listener removes
                // it.
                button.postDelayed(this, 260);
            }
        };
        button.setOnLongClickListener(v -> {
            start[0] = SystemClock.elapsedRealtime();
            count[0] = 0;
            repeat.run();
            // Returning true consumes the long click, so releasing after a hold does not also fire
            // the skip click.
            return true;
        });
        // Returning false leaves the events to click and long-click detection. On release after a
        // hold, the repeats stop, a final seek with count -1 ends it, and start is reset. A plain
        // click leaves start at 0, so this branch is skipped.
        button.setOnTouchListener((v, e) -> {
            int a = e.getActionMasked();
            if ((a == MotionEvent.ACTION_UP || a == MotionEvent.ACTION_CANCEL) && start[0] != 0) {
                v.removeCallbacks(repeat);
                seek(forward, -1, SystemClock.elapsedRealtime() - start[0]);
                start[0] = 0;
            }
            return false;
        });
    }

    void seek(boolean forward, int count, long held) {
        // Needs the presenter from onViewCreated.
        if (forward) playbackPresenter.seekForward(count, held);
        else playbackPresenter.seekBackward(count, held);
    }

    /** The refresh posted as the screen resumes (androidx.activity.b_2 kind 13 or 14). */
    protected abstract Runnable refresh();

    /** A changed remaining-time setting posts a refresh (androidx.activity.b_2 kind 17). */
    final SharedPreferences.OnSharedPreferenceChangeListener prefListener = (prefs, key) -> {
        // Only the remaining-time key posts a refresh, and only while view is not null.
        if ("pref_display_remaining_time".equals(key) && view != null) view.post(new androidx.activity.b_2(17, this));
    };

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // A new presenter is bound each time a view is created. The listener registered here is
        // removed in onDestroyView, so both last as long as the view.
        playbackPresenter = new PlaybackPresenter();
        playbackPresenter.bind(this);
        AppPrefs.getInstance().registerOnSharedPreferenceChangeListener(prefListener);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The refresh is posted to the view's queue, so it runs after onResume returns.
        view.post(refresh());
    }

    @Override
    public void onDestroyView() {
        AppPrefs.getInstance().unregisterOnSharedPreferenceChangeListener(prefListener);
        playbackPresenter.detachView();
    }

    /** Shows the shuffle and repeat modes on their buttons. */
    void showModes() {
        MusicService s = service();
        // Without a bound service, both modes fall back to 0, so the buttons show off.
        int shuffle = s == null ? 0 : s.shuffleMode, repeat = s == null ? 0 : s.repeatMode;
        shuffleButton.setText(shuffle == 1 ? "Shuffle on" : "Shuffle off");
        repeatButton.setText(repeat == 1 ? "Repeat one" : repeat == 2 ? "Repeat all" : "Repeat off");
    }

    @Override
    public void setNowPlaying(SongEntry song) {
        // A null song clears all three texts.
        titleView.setText(song == null ? null : song.title);
        artistView.setText(song == null ? null : song.artistName);
        albumView.setText(song == null ? null : song.albumName);
        showModes();
    }

    /**
     * The position and size are shown exactly as given, for example "3 / 12".
     */
    @Override
    public void setQueuePosition(int position, int size) { queueView.setText(position + " / " + size); }

    @Override
    public void setPosition(long seconds) {
        positionView.setText(DateUtils.formatElapsedTime(seconds));
        // max is recomputed on each update; a duration of 245000 ms gives 245.
        seekBar.setMax((int) (AppUtils.getPlaybackDuration() / 1000));
        seekBar.setProgress((int) seconds);
    }

    @Override
    public void setTime(long seconds) {
        // A negative value is shown as remaining time: -75 becomes "-" plus the formatting of 75,
        // that is "-01:15".
        timeView.setText(seconds < 0 ? "-" + DateUtils.formatElapsedTime(-seconds) : DateUtils.formatElapsedTime(seconds));
    }

    @Override
    public void setSampleRate(int sampleRate) {
        this.sampleRate = sampleRate;
        // showInfo shows 44100 and 320000 as "44100 Hz  320 kbps", and shows nothing while the
        // sample rate is 0.
        showInfo();
        showModes();
    }

    @Override
    public void setBitrate(int bitrate) {
        this.bitrate = bitrate;
        showInfo();
    }

    /** Sample rate and bit rate, once the service knows them. */
    void showInfo() { infoView.setText(sampleRate > 0 ? sampleRate + " Hz  " + bitrate / 1000 + " kbps" : null); }

    @Override
    public void setPlaying(boolean playing) {
        playButton.setImageResource(playing ? android.R.drawable.ic_media_pause : android.R.drawable.ic_media_play);
    }

    /**
     * INVISIBLE rather than GONE keeps the space, so positionView's width stays the same.
     */
    @Override
    public void setTimeVisible(boolean visible) { timeView.setVisibility(visible ? View.VISIBLE : View.INVISIBLE); }
}
