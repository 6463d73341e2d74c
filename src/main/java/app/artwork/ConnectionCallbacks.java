/*
 * Callbacks for a connection being made and being suspended; the latter receives an int argument.
 */
package app.artwork;

public interface ConnectionCallbacks {

    public abstract void onConnected();

    public abstract void onConnectionSuspended(int i);
}
