/*
 * Holds the content URI of the play-count provider's play_count table.
 */
package database;

import android.net.Uri;

/** The play-count provider's table. */
public final class PlayCountTable {
    public static final Uri URI = Uri.parse("content://com.lanlabex.bmplayer.play_count.contentprovider/play_count");
}
