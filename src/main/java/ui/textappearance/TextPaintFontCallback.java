/*
 * Wraps a caller's font callback for TextAppearance.updateMeasureState. When the fetched font
 * arrives it is applied to the stored TextPaint and then forwarded; failures are forwarded
 * unchanged.
 */
package ui.textappearance;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextPaint;

import app.media2.MediaUtils;

public final class TextPaintFontCallback extends MediaUtils {
  public final TextAppearance textAppearance;
  public final Context context;
  public final TextPaint paint;
  public final MediaUtils callback;

  public TextPaintFontCallback(TextAppearance textAppearance, Context context, TextPaint paint,
                        MediaUtils callback) {
    this.textAppearance = textAppearance;
    this.context = context;
    this.paint = paint;
    this.callback = callback;
  }

  @Override
  public final void onFontRetrievalFailed(int reason) {
    callback.onFontRetrievalFailed(reason);
  }

  @Override
  public final void onFontRetrieved(Typeface typeface, boolean fontResourceUpdated) {
    TextPaint textPaint = paint;
    // Applying first means the paint already holds the new font when the caller is notified.
    textAppearance.applyFontToPaint(context, textPaint, typeface);
    callback.onFontRetrieved(typeface, fontResourceUpdated);
  }
}
