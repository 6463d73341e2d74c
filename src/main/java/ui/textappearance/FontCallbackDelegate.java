/*
 * Adapts a ResourceCallback to a MediaUtils callback for TextAppearance.fetchFont. On success it
 * stores the font with the appearance's textStyle applied. On both success and failure it marks
 * the font as resolved before forwarding the result.
 */
package ui.textappearance;

import android.graphics.Typeface;

import callback.ResourceCallback;

import app.media2.MediaUtils;

public final class FontCallbackDelegate extends ResourceCallback {
  public final MediaUtils callback;
  public final TextAppearance textAppearance;

  public FontCallbackDelegate(TextAppearance textAppearance, MediaUtils callback) {
    this.textAppearance = textAppearance;
    this.callback = callback;
  }

  @Override
  public final void onFontRetrieved(Typeface typeface) {
    textAppearance.font = Typeface.create(typeface, textAppearance.textStyle);
    textAppearance.fontResolved = true;
    // Passes false here, while fetchFont passes true when it already holds the font.
    callback.onFontRetrieved(textAppearance.font, false);
  }

  @Override
  public final void onFontRetrievalFailed(int reason) {
    textAppearance.fontResolved = true;
    callback.onFontRetrievalFailed(reason);
  }
}
