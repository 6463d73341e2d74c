package util;

import app.util.AppUtils;

/** Shared player state, refreshed from the service before the views update. */
public final class PlayerUtils {
    public static boolean playing;
    public static int queuePosition;

    public static void refreshState() {
        playing = AppUtils.isPlaying();
        queuePosition = AppUtils.getCurrentQueueIndex();
    }
}
