// Stand-in for the UMP/Dagger Provider; one shape with inject.InstanceProvider.
package app.util;

public interface InstanceProvider extends inject.InstanceProvider {
}
