package app.handlers;

import app.widget.WidgetUpdateHandler;

/** Runs a widget update handler (posted to the main looper). */
public final class UpdateRunnable implements Runnable {
    public final WidgetUpdateHandler handler;
    public final int kind;

    public UpdateRunnable(WidgetUpdateHandler handler, int kind) {
        this.handler = handler;
        this.kind = kind;
    }

    @Override
    public void run() {
        handler.run();
    }
}
