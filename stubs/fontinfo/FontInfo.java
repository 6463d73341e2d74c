// Stand-in for a font entry (weight, italic).
package fontinfo;

public class FontInfo {
    public int weight;
    public boolean italic;
}
