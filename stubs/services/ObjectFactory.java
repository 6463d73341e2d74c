// Stand-in for a Firebase component factory.
package services;

public interface ObjectFactory {
    Object create();
}
