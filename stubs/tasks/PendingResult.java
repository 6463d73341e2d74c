// Stand-in for the Play services Task: completes once with a result, an exception or a cancel.
package tasks;

public class PendingResult {
    public boolean complete;
    public boolean canceled;
    public Object result;
    public Exception exception;

    public boolean isSuccessful() { return complete && !canceled && exception == null; }

    public Exception getException() { return exception; }

    public void setResult(Object value) {
        result = value;
        complete = true;
    }

    public void setException(Exception e) {
        exception = e;
        complete = true;
    }
}
