// Stand-in for the UMP consent error.
package app.util;

public final class ConsentException extends Exception {
    public final int code;

    public ConsentException(String message, int code) {
        super(message);
        this.code = code;
    }
}
