// Stand-in for the appcompat delegate's context holder.
package app.delegate;

import android.content.Context;

public abstract class ContextHolder {
    public Context context;
}
