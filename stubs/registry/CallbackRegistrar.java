// Stand-in for a Play services callback registrar.
package registry;

import listeners.ResultCallback;

public interface CallbackRegistrar {
    void registerCallback(ResultCallback callback);
}
