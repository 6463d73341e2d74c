// Stand-in for the androidx font style extractor (weight, italic).
package style;

public interface StyleReader {
    int readStyleValue(Object entry);

    boolean readStyleFlag(Object entry);
}
