// Stand-in for RxJava Action.
package W3;

public interface a_2 {
    void run() throws Exception;
}
