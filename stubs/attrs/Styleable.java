// Stand-in for material R.styleable.TextAppearance (platform attrs; the app fontFamily slots use android:fontFamily).
package attrs;

public final class Styleable {
    public static final int[] TEXT_APPEARANCE = {
        android.R.attr.textSize, android.R.attr.typeface, android.R.attr.textStyle, android.R.attr.textColor,
        android.R.attr.textColorHint, android.R.attr.textColorLink, android.R.attr.shadowColor, android.R.attr.shadowDx,
        android.R.attr.shadowDy, android.R.attr.shadowRadius, android.R.attr.fontFamily, android.R.attr.fontFamily,
        android.R.attr.fontFamily, android.R.attr.fontVariationSettings, android.R.attr.textFontWeight
    };
    public static final int[] LETTER_SPACING = {android.R.attr.letterSpacing};
}
