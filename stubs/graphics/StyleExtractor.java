// Stand-in for the androidx font style extractor (weight, italic).
package graphics;

public interface StyleExtractor {
    int getWeight(Object font);

    boolean isItalic(Object font);
}
