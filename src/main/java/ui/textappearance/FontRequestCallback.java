/*
 * Font callback that hands a typeface to a helper taken from the request, unless cancelled is set.
 * Failure and success take the same path: a failure uses the typeface given at construction, and a
 * success uses the retrieved one. When request.j is 0, helper.m is tried, otherwise helper.o, and
 * a true result is followed by helper.i(false).
 */
package ui.textappearance;

import android.graphics.Typeface;

import app.media2.MediaUtils;

public final class FontRequestCallback extends MediaUtils {
  public final Typeface typeface;
  public final com.google.android.material.internal.b_2 request;
  public boolean cancelled;

  public FontRequestCallback(com.google.android.material.internal.b_2 request,
      Typeface typeface) {
    this.typeface = typeface;
    this.request = request;
  }

  @Override
  public final void onFontRetrievalFailed(int reason) {
    // Once cancelled is true, neither callback touches the helper.
    if (!cancelled) {
      // The request's mode selects which typeface setter of the helper is used
      switch (request.j) {
        case 0: {
          // request.k must be a c_2, or the cast throws ClassCastException.
          com.google.android.material.internal.c_2 helper = (com.google.android.material.internal.c_2) request.k;
          if (helper.m(typeface)) {
            helper.i(false);
          }
          return;
        }
        default: {
          com.google.android.material.internal.c_2 helper = (com.google.android.material.internal.c_2) request.k;
          if (helper.o(typeface)) {
            helper.i(false);
          }
        }
      }
    }
  }

  @Override
  public final void onFontRetrieved(Typeface typeface, boolean fontResourceUpdated) {
    if (!cancelled) {
      switch (request.j) {
        case 0: {
          com.google.android.material.internal.c_2 helper = (com.google.android.material.internal.c_2) request.k;
          if (helper.m(typeface)) {
            helper.i(false);
          }
          return;
        }
        default: {
          com.google.android.material.internal.c_2 helper = (com.google.android.material.internal.c_2) request.k;
          if (helper.o(typeface)) {
            helper.i(false);
          }
        }
      }
    }
  }
}
