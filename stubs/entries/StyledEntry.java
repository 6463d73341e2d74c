// Stand-in for a font entry read by style.StyleReader (weight and italic).
package entries;

public class StyledEntry {
    public int styleValue;
    public boolean styleFlag;
}
