// Stand-in for a Play services callback dispatcher.
package dispatch;

import listeners.ResultCallback;

public interface CallbackDispatcher {
    void registerCallback(ResultCallback callback);
}
