// Stand-in for kotlin CoroutineStackFrame.
package continuations;

public interface StackFrame {
    StackFrame callerFrame();
}
