package provider;

import android.net.Uri;

/** The user-chosen artwork table (columns _key, type, _data), served by CustomArtworkProvider. */
public final class StoreContract {
    public static final String AUTHORITY = "com.lanlabex.bmplayer.custom_artwork.contentprovider";
    public static final Uri CONTENT_URI = Uri.parse("content://" + AUTHORITY + "/custom_artwork");
}
