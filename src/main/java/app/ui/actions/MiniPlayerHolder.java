package app.ui.actions;

/** Holds a mini player's refresh loader (posted by androidx.activity.b_2 kind 13). */
public final class MiniPlayerHolder {
    public final model.DataSource loader;

    public MiniPlayerHolder(PlaybackFragment player) { this.loader = player.loader; }
}
