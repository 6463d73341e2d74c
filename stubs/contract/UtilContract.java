// Stand-in for a marker interface of the utility classes.
package contract;

public interface UtilContract {
}
