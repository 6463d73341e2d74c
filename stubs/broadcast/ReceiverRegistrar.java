// Stand-in for the RxBroadcast registrar role (marker).
package broadcast;

public interface ReceiverRegistrar {
}
