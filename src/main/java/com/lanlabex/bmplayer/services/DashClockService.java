/*
 * Publishes the player's current track to a DashClock host by routing playback state through one
 * PlaybackReceiver, which is built in the constructor with this service. onCreate creates the
 * launch intent for MainActivity and registers that receiver for the play-state and metadata
 * broadcasts, and onDestroy unregisters it. When the host requests data, onUpdateData reads the
 * now-playing song and play state and hands them to the same receiver as a synthetic intent, so
 * broadcast updates and host requests go through one handler.
 */
package com.lanlabex.bmplayer.services;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

import app.delegate.PlaybackReceiver;
import app.util.AppUtils;

import com.lanlabex.bmplayer.ui.activities.MainActivity;

import compat.ReceiverCompat;

import dashclock.ExtensionData;
import dashclock.ExtensionService;
import dashclock.ServiceHelper;

import model.SongEntry;

public class DashClockService extends ExtensionService {
	
	public Intent launchMusicPlayer;
	public final IntentFilter mIntentFilter;
	public boolean started;
	public final ExtensionData extensionData;

	public DashClockService() {
		initialized = false;
		connected = false;
		helper = new ServiceHelper(this);
		ExtensionData data = new ExtensionData();
		// The shared data starts hidden, with no icon, text, description or click intent.
		data.visible = false;
		data.icon = 0;
		data.iconUri = null;
		data.status = null;
		data.expandedTitle = null;
		data.expandedBody = null;
		data.clickIntent = null;
		data.contentDescription = null;
		extensionData = data;
		mIntentFilter = new IntentFilter();
		// The receiver gets this service at construction, before onCreate runs, so the registered
		// receiver and the one called from onUpdateData are the same instance.
		mReceiver = new PlaybackReceiver(8, this);
	}

	@Override
	public final void onCreate() {
		super.onCreate();

		launchMusicPlayer = new Intent(this, MainActivity.class);

		mIntentFilter.addAction("com.lanlabex.bmplayer.playstatechanged");
		mIntentFilter.addAction("com.lanlabex.bmplayer.metachanged");

		// Up to API 33 the platform registerReceiver is used directly; newer releases register
		// through ReceiverCompat.
		if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.TIRAMISU) {
			registerReceiver(mReceiver, mIntentFilter);
		} else {
			ReceiverCompat.registerReceiver(this, mReceiver, mIntentFilter);
		}
	}

	@Override
	public final void onDestroy() {
		started = false;
		// This unregisters the receiver that onCreate registered, so the two calls must stay
		// paired.
		unregisterReceiver(mReceiver);

		super.onDestroy();
	}

	public final PlaybackReceiver mReceiver;

	/** The host's request (first on binding): the current song and play state, published as a broadcast of them would be. */
	@Override
	protected void onUpdateData(int reason) {
		SongEntry song = AppUtils.getNowPlaying();
		// The intent carries no action, only the three extras; when nothing is playing, track and
		// artist are null and playing comes from AppUtils.isPlaying.
		mReceiver.onReceive(this, new Intent().putExtra("track", song == null ? null : song.title)
				.putExtra("artist", song == null ? null : song.artistName).putExtra("playing", AppUtils.isPlaying()));
	}
}
