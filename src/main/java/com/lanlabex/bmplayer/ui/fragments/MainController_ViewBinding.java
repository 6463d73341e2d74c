/*
 * Puts the main screen's multi-sheet view, found by resource id, into a MainController field.
 * unbind sets that field to null. Because the target reference is cleared first, a second unbind
 * throws.
 */
package com.lanlabex.bmplayer.ui.fragments;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanlabex.bmplayer.R;
import com.lanlabex.bmplayer.ui.views.multisheet.CustomMultiSheetView;

public class MainController_ViewBinding implements Unbinder {
  public MainController target;

  public MainController_ViewBinding(MainController target, View source) {
    this.target = target;

    target.multiSheetView = Utils.findRequiredViewAsType(source, R.id.multiplesheetview, "field 'multiSheetView'", CustomMultiSheetView.class);
  }

  @Override
  public final void unbind() {
    MainController target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.multiSheetView = null;
  }
}
