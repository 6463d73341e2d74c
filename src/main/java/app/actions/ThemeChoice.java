package app.actions;

/** One first-run theme option: its primary and accent colours. */
public final class ThemeChoice {
    public final int primaryRes = 2131100272;
    public final int accentRes = 2131100419;
}
