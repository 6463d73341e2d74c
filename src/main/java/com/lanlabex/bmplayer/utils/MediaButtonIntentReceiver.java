/*
 * Passes each received broadcast to MediaUtils.handleMediaButton. acquireWakeLockAndSendMessage
 * holds a partial wake lock and queues a delayed message, which must carry a Context in obj. The
 * main-looper handler turns that message into an app launch or a music-service command. It then
 * releases the lock once no message 1 or 2 is still pending.
 */
package com.lanlabex.bmplayer.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.PowerManager;

import app.media2.MediaUtils;
import com.lanlabex.bmplayer.playback.MusicService;
import com.lanlabex.bmplayer.ui.activities.MainActivity;

/**
 * Media button and "audio becoming noisy" receiver; MediaUtils.handleMediaButton does the key
 * handling. Message 1: long press opens the app once; message 2: 1/2/3 headset clicks give
 * togglepause/next/previous.
 */
public class MediaButtonIntentReceiver extends BroadcastReceiver {
    /**
     * Created lazily and shared by all messages; it is null whenever this class holds no lock.
     */
    public static PowerManager.WakeLock wakeLock;
    public static int clickCounter;
    public static long lastClickTime;
    public static boolean down;
    /**
     * Set after the first launch so that later message 1 calls do not open the app again; nothing
     * in this file clears it.
     */
    public static boolean launched;

    public static final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            Context context = (Context) msg.obj;
            if (msg.what == 1) {
                if (!launched) {
                    context.startActivity(new Intent(context, MainActivity.class)
                            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP));
                    launched = true;
                }
            } else if (msg.what == 2) {
                // arg1 is the click count; any count other than 1, 2 or 3 sends nothing.
                String command = msg.arg1 == 1 ? "togglepause" : msg.arg1 == 2 ? "next" : msg.arg1 == 3 ? "previous" : null;
                if (command != null) startService(context, command);
            }
            // Checked after every message, so a run of queued clicks keeps one lock until the last
            // is handled.
            if (!hasMessages(1) && !hasMessages(2) && wakeLock != null) {
                wakeLock.release();
                wakeLock = null;
            }
        }
    };

    @Override
    public void onReceive(Context context, Intent intent) {
        MediaUtils.handleMediaButton(context, intent);
    }

    public static void startService(Context context, String command) {
        Intent intent = new Intent(context, MusicService.class);
        intent.setAction("com.lanlabex.bmplayer.music_service_command");
        intent.putExtra("command", command);
        context.startService(intent);
    }

    public static void acquireWakeLockAndSendMessage(Context context, Message msg, long delay) {
        if (wakeLock == null) {
            PowerManager pm = (PowerManager) context.getApplicationContext().getSystemService(Context.POWER_SERVICE);
            wakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "bmplayer:headset");
            // The lock is not reference counted: each acquire renews the 10-second timeout, and
            // one release frees it. The timeout also frees it if the handler never runs.
            wakeLock.setReferenceCounted(false);
        }
        wakeLock.acquire(10000L);
        handler.sendMessageDelayed(msg, delay);
    }
}
