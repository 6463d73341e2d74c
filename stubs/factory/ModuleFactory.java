// Stand-in for a Firebase module (marker).
package factory;

public interface ModuleFactory {
}
