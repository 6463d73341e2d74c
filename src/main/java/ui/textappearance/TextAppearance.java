/*
 * Reads a text appearance style's attributes once, at construction, and applies them to a
 * TextPaint: size, letter spacing, color, shadow, style and typeface. The font is resolved in one
 * of two ways. resolveFont loads it synchronously when isFontResourceAvailable finds it. Otherwise
 * fetchFont installs a fallback typeface first and later receives the loaded font through
 * FontCallbackDelegate. The font and fontResolved fields are shared by both paths; once
 * fontResolved is true, resolveFont and fetchFont return the stored font without loading again.
 */
package ui.textappearance;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.util.Log;
import android.util.TypedValue;

import app.media2.MediaUtils;
import app.util.AppUtils;
import app.util2.UiHelpers;

import attrs.Styleable;

import compat.FontResources;

import callback.ResourceCallback;

/**
 * TextAppearance - This class is an encapsulation of a TextAppearance style in XML.
 */
public final class TextAppearance {
  public final String fontFamilyName;
  public final ColorStateList shadowColor;
  public final int textStyle;
  public final float shadowDx;
  public final float shadowDy;
  public final float shadowRadius;
  public final float letterSpacing;
  public final boolean hasLetterSpacing;
  public final int fontId;
  public float textSize;
  public ColorStateList textColor;
  public final int fontFamily;
  public Typeface font;
  public boolean fontResolved = false;

  public TextAppearance(int id, Context context) {
    TypedArray appearance =
        context.obtainStyledAttributes(id, Styleable.TEXT_APPEARANCE);
    textSize = appearance.getDimension(0, 0);
    textColor =
        UiHelpers.getColorStateListAttr(
            context, appearance, 3);
    UiHelpers.getColorStateListAttr(context, appearance, 4);
    UiHelpers.getColorStateListAttr(context, appearance, 5);
    textStyle = appearance.getInt(2, 0);
    fontFamily = appearance.getInt(1, 1);
    // Index 12 is preferred when present, otherwise 10; the same index supplies both the font
    // resource id and the family name string.
    int fontFamilyId =
        appearance.hasValue(12)
            ? 12
            : 10;
    // 0 means there is no font resource, and fetchFont then treats the font as already resolved.
    fontId = appearance.getResourceId(fontFamilyId, 0);
    fontFamilyName = appearance.getString(fontFamilyId);
    appearance.getBoolean(14, false);
    shadowColor =
        UiHelpers.getColorStateListAttr(
            context, appearance, 6);
    shadowDx = appearance.getFloat(7, 0);
    shadowDy = appearance.getFloat(8, 0);
    shadowRadius = appearance.getFloat(9, 0);
    appearance.recycle();

    TypedArray letterSpacingAppearance =
        context.obtainStyledAttributes(id, Styleable.LETTER_SPACING);
    // Letter spacing comes from a separate attribute set. hasLetterSpacing records whether the
    // style set it, so applyFontToPaint leaves the paint's spacing untouched otherwise.
    hasLetterSpacing =
        letterSpacingAppearance.hasValue(0);
    letterSpacing =
        letterSpacingAppearance.getFloat(0, 0);
    letterSpacingAppearance.recycle();
  }

  /**
   * Fills font only while it is still null: first from fontFamilyName with textStyle, then from
   * the fontFamily code. Example: fontFamily 3 with no name gives MONOSPACE restyled with
   * textStyle; an unknown code gives DEFAULT.
   */
  public final void createFallbackTypeface() {
    if (font == null && fontFamilyName != null) {
      font = Typeface.create(fontFamilyName, this.textStyle);
    }
    if (font == null) {
      switch (fontFamily) {
        case 1:
          font = Typeface.SANS_SERIF;
          break;
        case 2:
          font = Typeface.SERIF;
          break;
        case 3:
          font = Typeface.MONOSPACE;
          break;
        default:
          font = Typeface.DEFAULT;
          break;
      }

      font = Typeface.create(font, this.textStyle);
    }
  }

  public final Typeface resolveFont(android.content.Context context) {
    if (fontResolved) {
      return font;
    }

    // A restricted context skips loading, leaving font as it was before the fallback below.
    if (!context.isRestricted()) {
      try {
        font = FontResources.loadFont(fontId, context);

        if (font != null) {
          font = Typeface.create(font, this.textStyle);
        }
      } catch (UnsupportedOperationException
          | Resources.NotFoundException e) {
        // Missing or unsupported font resource; the fallback below is used.
      } catch (Exception e) {
        Log.d("TextAppearance", "Error loading font " + fontFamilyName,
            e);
      }
    }
    // Runs after both success and failure. Once fontResolved is set, later calls return the cached
    // font without touching the context.
    createFallbackTypeface();
    fontResolved = true;

    return font;
  }

  /**
   * The callback gets onFontRetrieved(font, true) at once when the font is already resolved;
   * otherwise the result comes later through FontCallbackDelegate. Failures arrive through
   * onFontRetrievalFailed: 1 for not found, -3 for other errors.
   */
  public final void fetchFont(android.content.Context context, final MediaUtils callback) {
    // When the resource is available, resolveFont loads it and sets fontResolved, so the callback
    // below fires at once. Otherwise a fallback is installed, so the paint has a typeface while
    // the requested one loads.
    if (isFontResourceAvailable(context)) {
      resolveFont(context);
    } else {
      createFallbackTypeface();
    }

    // With no font resource there is nothing to fetch, so the fallback is the final font.
    if (fontId == 0) {
      fontResolved = true;
    }

    if (fontResolved) {
      callback.onFontRetrieved(font, true);
      return;
    }
    try {
      ResourceCallback resourceCallback = new FontCallbackDelegate(this,
          callback);

      // A restricted context gets failure code -4 through the delegate's notifyFailure instead of
      // a load.
      if (context.isRestricted()) {
        resourceCallback.notifyFailure(-4);
      } else {
        FontResources.getFont(context, fontId, new TypedValue(), 0,
            resourceCallback, false, false);
      }
    } catch (Resources.NotFoundException e) {
      fontResolved = true;
      callback.onFontRetrievalFailed(1);
    } catch (Exception e) {
      Log.d("TextAppearance", "Error loading font " + fontFamilyName, e);
      fontResolved = true;
      callback.onFontRetrievalFailed(-3);
    }
  }

  /**
   * Tries a synchronous lookup with no callback; it returns false when fontId is 0, when the
   * context is restricted, or when the lookup gives null.
   */
  public final boolean isFontResourceAvailable(android.content.Context context) {
    Typeface typeface = null;

    if (fontId != 0 && !context.isRestricted()) {
      typeface = FontResources.getFont(context, fontId, new TypedValue(), 0,
          null, false, true);
    }
    return typeface != null;
  }

  /**
   * Apply the text appearance to the given {@link TextPaint}.
   */
  public final void updateDrawState(android.content.Context context, TextPaint textPaint, MediaUtils callback) {
    updateMeasureState(context, textPaint, callback);
    // The color is picked for the paint's drawableState, falling back to the list's default color,
    // and it is black when no text color was set.
    int color = textColor != null ? textColor.getColorForState(textPaint.drawableState,
        textColor.getDefaultColor()) : Color.BLACK;
    textPaint.setColor(color);
    // A missing shadow color gives a transparent shadow.
    int shadowcolor = shadowColor != null ? shadowColor.getColorForState(textPaint.drawableState, shadowColor.getDefaultColor())
        : Color.TRANSPARENT;
    textPaint.setShadowLayer(shadowRadius, shadowDx, shadowDy, shadowcolor);
  }

  /**
   * Updates a {@code TextPaint} to have the correct text size, skew, etc.
   */
  public final void updateMeasureState(android.content.Context context, final TextPaint textPaint, MediaUtils callback) {
    // The synchronous path applies the real font at once. Otherwise the fallback is applied now,
    // and TextPaintFontCallback applies the fetched font to the same paint when it arrives.
    if (isFontResourceAvailable(context)) {
      final Typeface typeface = resolveFont(context);
      applyFontToPaint(context, textPaint, typeface);
    } else {
      createFallbackTypeface();
      applyFontToPaint(context, textPaint, font);
      fetchFont(context, new TextPaintFontCallback(this, context,
          textPaint, callback));
    }
  }

  public final void applyFontToPaint(android.content.Context context, final TextPaint textPaint, Typeface font) {
    // A null result from adjustTypefaceWeight keeps the given font.
    final Typeface newFont = AppUtils.adjustTypefaceWeight(
        context.getResources().getConfiguration(), font);
    if (newFont != null) {
      font = newFont;
    }
    textPaint.setTypeface(font);
    // Style bits that the typeface lacks are simulated. Example: textStyle BOLD_ITALIC (3) on a
    // BOLD typeface (1) gives 3 & ~1 = 2, so there is no fake bold but there is a -0.25 skew for
    // italic.
    int fake = textStyle & ~font.getStyle();
    textPaint.setFakeBoldText((fake & Typeface.BOLD) != 0);
    textPaint.setTextSkewX((fake & Typeface.ITALIC) != 0 ? -0.25f : 0);
    textPaint.setTextSize(textSize);
    if (hasLetterSpacing) {
      textPaint.setLetterSpacing(letterSpacing);
    }
  }
}
