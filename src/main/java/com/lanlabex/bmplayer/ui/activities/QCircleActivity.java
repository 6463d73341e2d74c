/*
 * Shows the playing song's title and artist on the LG cover screen and wires its four buttons. Two
 * receivers are registered in onCreate and unregistered in onDestroy. The cover receiver listens
 * for the cover accessory event and is exported, because that action does not come from this app.
 * The playback receiver listens only for the player's own metadata and play-state broadcasts and
 * is not exported. When the music service connects, the screen feeds the playback receiver a
 * metachanged intent so it is filled before any real broadcast arrives.
 */
package com.lanlabex.bmplayer.ui.activities;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.IBinder;
import android.widget.ImageButton;
import android.widget.TextView;

import app.ui.helpers.BaseMusicActivity;
import app.ui.helpers.PlayerClickListener;
import app.ui.helpers.QCircleClickListener;
import app.ui.helpers.QCircleReceiver;

import com.lanlabex.bmplayer.R;

/** LG QuickCircle cover screen: follows cover events and playback, with close, previous, play/pause and next. */
public class QCircleActivity extends BaseMusicActivity {
    /**
     * Static, so it is shared by every instance. It is set true after both receivers are
     * registered and false before they are unregistered.
     */
    public static boolean sActive;
    public Context context;
    public int quickCoverState;
    public TextView titleView, artistView;
    public ImageButton playButton;
    final QCircleReceiver coverReceiver = new QCircleReceiver(this, 0);
    final QCircleReceiver playbackReceiver = new QCircleReceiver(this, 1);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        setContentView(R.layout.activity_qcircle);
        titleView = findViewById(R.id.qcircle_title);
        artistView = findViewById(R.id.qcircle_artist);
        playButton = findViewById(R.id.play_pause);
        findViewById(R.id.qcircle_close).setOnClickListener(new QCircleClickListener(this, 0));
        playButton.setOnClickListener(new QCircleClickListener(this, 1));
        findViewById(R.id.prev).setOnClickListener(new PlayerClickListener(0));
        findViewById(R.id.next).setOnClickListener(new PlayerClickListener(1));
        registerReceiver(coverReceiver, new IntentFilter("com.lge.android.intent.action.ACCESSORY_COVER_EVENT"), RECEIVER_EXPORTED);
        IntentFilter filter = new IntentFilter("com.lanlabex.bmplayer.metachanged");
        filter.addAction("com.lanlabex.bmplayer.playstatechanged");
        registerReceiver(playbackReceiver, filter, RECEIVER_NOT_EXPORTED);
        // Set only after both registrations succeed, so the flag is never true while a receiver is
        // missing.
        sActive = true;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        super.onServiceConnected(name, service);
        // Fills the labels and play button from the now-bound service without waiting for the next
        // metachanged or playstatechanged broadcast.
        playbackReceiver.onReceive(this, new Intent("com.lanlabex.bmplayer.metachanged"));
    }

    /** The play button shows pause while playing. */
    public void showPlaying(boolean playing) {
        playButton.setImageResource(playing ? R.drawable.ic_pause : R.drawable.ic_play);
    }

    @Override
    public void onDestroy() {
        sActive = false;
        // Each receiver is registered once in onCreate and unregistered once here. Unregistering a
        // receiver that is not registered throws IllegalArgumentException.
        unregisterReceiver(coverReceiver);
        unregisterReceiver(playbackReceiver);
        super.onDestroy();
    }
}
