package util;

import app.util.AppUtils;

/** The player screens' play / pause (posted by androidx.activity.b_2 kinds 15, 16 and 19). */
public final class PlayerUtils {
    public static void refreshState() {
        AppUtils.togglePlayback();
    }
}
