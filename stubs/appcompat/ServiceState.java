// Stand-in for the service state holder type read from MusicService.state.
package appcompat;

public class ServiceState {
}
