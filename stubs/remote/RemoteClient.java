// Stand-in for the Play services client that holds a bound service.
package remote;

public interface RemoteClient {
    Object getService();
}
