// Stand-in for the delegate queued tasks run against.
package L1;

public interface o_2 {
}
