package app.ui.actions;

/** Holds a player's refresh loader (posted by androidx.activity.b_2 kind 14). */
public final class PlayerHolder {
    public final model.DataSource loader;

    public PlayerHolder(PlaybackFragment player) { this.loader = player.loader; }
}
