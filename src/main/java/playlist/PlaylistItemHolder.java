package playlist;

/** Holds a playlist row (refreshed by androidx.activity.b_2 kind 18). */
public final class PlaylistItemHolder {
    public final PlaylistItem item;

    public PlaylistItemHolder(PlaylistItem item) { this.item = item; }
}
