/*
 * Wires the library screen's views into a LibraryController. The constructor looks up five views
 * in the source view by resource id and stores each one in a field of the target. unbind sets
 * those fields to null and drops the target, so the controller no longer holds the views. Each
 * instance can be unbound once.
 */
package com.lanlabex.bmplayer.ui.fragments;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.lanlabex.bmplayer.R;
import com.lanlabex.bmplayer.ui.views.ContextualToolbar;

public class LibraryController_ViewBinding implements Unbinder {
  public LibraryController target;

  public LibraryController_ViewBinding(LibraryController target, View source) {
    this.target = target;

    target.slidingTabLayout = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'slidingTabLayout'", TabLayout.class);
    // findRequiredView then castView does the same lookup as findRequiredViewAsType, in two steps.
    // The quoted field name labels the error raised when the id is absent or the view has another
    // type.
    target.pager = Utils.castView(Utils.findRequiredView(source, R.id.view_pager, "field 'pager'"), R.id.view_pager, "field 'pager'", ViewPager.class);
    target.toolbar = Utils.castView(Utils.findRequiredView(source, R.id.toolbar, "field 'toolbar'"), R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.contextualToolbar = Utils.castView(Utils.findRequiredView(source, R.id.contextual_toolbar, "field 'contextualToolbar'"), R.id.contextual_toolbar, "field 'contextualToolbar'", ContextualToolbar.class);
    target.appBarLayout = Utils.castView(Utils.findRequiredView(source, R.id.appbar_layout, "field 'appBarLayout'"), R.id.appbar_layout, "field 'appBarLayout'", AppBarLayout.class);
  }

  @Override
  public final void unbind() {
    LibraryController target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the reference before the fields makes a second unbind throw instead of running
    // again.
    this.target = null;

    target.slidingTabLayout = null;
    target.pager = null;
    target.toolbar = null;
    target.contextualToolbar = null;
    target.appBarLayout = null;
  }
}
