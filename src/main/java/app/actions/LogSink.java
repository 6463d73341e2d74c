package app.actions;

import android.util.Log;

/** Writes values to the log at a given priority. */
public final class LogSink {
    static final LogSink INSTANCE = new LogSink();

    public static LogSink getInstance() {
        return INSTANCE;
    }

    public void log(int priority, Object value) {
        Log.println(priority, "BMP", String.valueOf(value));
    }
}
