// Stand-in for kotlin Result.Failure.
package results;

import java.io.Serializable;

/**
 * Unlike Kotlin's Result.Failure, this class does not override equals and hashCode, so failures
 * compare by identity.
 */
public final class Failure implements Serializable {
    public final Throwable exception;

    public Failure(Throwable exception) {
        this.exception = exception;
    }
}
