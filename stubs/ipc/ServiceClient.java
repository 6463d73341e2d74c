// Stand-in for a Play services client whose service is an ipc.ServiceProxy.
package ipc;

public interface ServiceClient extends remote.RemoteClient {
}
