// Stand-in for a library's handler holder (b_2's default kind clears it).
package app.actions;

import android.os.Handler;

public class HandlerHolder {
    public Handler handler;

    public HandlerHolder(Handler handler) { this.handler = handler; }
}
