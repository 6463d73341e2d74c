package app.ui.actions;

import android.os.Bundle;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.q_2;

import app.util.AppUtils;
import com.lanlabex.bmplayer.ui.views.PlaybackView;
import model.DataSource;
import model.SongEntry;
import playback.service.PlaybackPresenter;

/** A screen showing the playing song (title, artist, position in the queue, time) with previous / play-pause / next buttons. */
public abstract class PlaybackFragment extends q_2 implements PlaybackView {
    /** How many player screens have a view. */
    public static int l0;
    public PlaybackPresenter playbackPresenter;
    public TextView titleView, artistView, queueView, timeView, infoView;
    public ImageButton playButton;
    public int sampleRate, bitrate;
    /** Refreshes every shown value from the service. */
    public final DataSource loader = () -> {
        if (playbackPresenter != null) playbackPresenter.refreshAllViews();
        return null;
    };
    /** The playing song. */
    public final DataSource dataSource = AppUtils::getNowPlaying;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(inflater.getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        titleView = addText(root);
        artistView = addText(root);
        queueView = addText(root);
        timeView = addText(root);
        infoView = addText(root);
        LinearLayout buttons = new LinearLayout(inflater.getContext());
        root.addView(buttons);
        addButton(buttons, android.R.drawable.ic_media_previous).setOnClickListener(v -> AppUtils.rewindOrPrevious(true));
        playButton = addButton(buttons, android.R.drawable.ic_media_play);
        playButton.setOnClickListener(v -> AppUtils.togglePlayback());
        addButton(buttons, android.R.drawable.ic_media_next).setOnClickListener(v -> AppUtils.sendUpdateMessage());
        return root;
    }

    static TextView addText(LinearLayout parent) {
        TextView t = new TextView(parent.getContext());
        parent.addView(t);
        return t;
    }

    static ImageButton addButton(LinearLayout parent, int icon) {
        ImageButton b = new ImageButton(parent.getContext());
        b.setImageResource(icon);
        parent.addView(b);
        return b;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        l0++;
        playbackPresenter = new PlaybackPresenter();
        playbackPresenter.bind(this);
    }

    @Override
    public void onDestroyView() {
        l0--;
        playbackPresenter.detachView();
    }

    @Override
    public void setNowPlaying(SongEntry song) {
        titleView.setText(song == null ? null : song.title);
        artistView.setText(song == null ? null : song.artistName);
    }

    @Override
    public void setQueuePosition(int position, int size) { queueView.setText(position + " / " + size); }

    @Override
    public void setPosition(long seconds) { timeView.setText(DateUtils.formatElapsedTime(seconds)); }

    @Override
    public void setTime(long seconds) {
        timeView.setText(seconds < 0 ? "-" + DateUtils.formatElapsedTime(-seconds) : DateUtils.formatElapsedTime(seconds));
    }

    @Override
    public void setSampleRate(int sampleRate) {
        this.sampleRate = sampleRate;
        infoView.setText(sampleRate + " Hz  " + bitrate + " kbps");
    }

    @Override
    public void setBitrate(int bitrate) {
        this.bitrate = bitrate;
        infoView.setText(sampleRate + " Hz  " + bitrate + " kbps");
    }

    @Override
    public void setPlaying(boolean playing) {
        playButton.setImageResource(playing ? android.R.drawable.ic_media_pause : android.R.drawable.ic_media_play);
    }

    @Override
    public void setShuffle(boolean visible) { timeView.setVisibility(visible ? View.VISIBLE : View.INVISIBLE); }
}
