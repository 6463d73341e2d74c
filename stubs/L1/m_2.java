// Stand-in for a queued task run against a delegate.
package L1;

public interface m_2 {
    void a(o_2 delegate);
}
