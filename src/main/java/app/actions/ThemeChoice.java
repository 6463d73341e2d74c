package app.actions;

import com.lanlabex.bmplayer.R;

/** One first-run theme option: its primary and accent colours. */
public final class ThemeChoice {
    public final int primaryRes = R.color.color_primary;
    public final int accentRes = R.color.color_accent;
}
