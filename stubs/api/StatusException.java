// Stand-in for the Play services ApiException (status with a code).
package api;

public class StatusException extends Exception {
    public static final class Status {
        public final int code;

        public Status(int code) { this.code = code; }
    }

    public final Status status;

    public StatusException(int code) {
        super(String.valueOf(code));
        this.status = new Status(code);
    }
}
