/*
 * Finds the tab strip and the pager in the inflated fragment view and assigns them to the
 * fragment's fields; unbind clears those fields again.
 */
package com.jallazo.aijia_1.newtab;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.jallazo.aijia_1.R;

public class SchemeFragment_ViewBinding implements Unbinder {
  private SchemeFragment target;

  @UiThread
  public SchemeFragment_ViewBinding(SchemeFragment target, View source) {
    this.target = target;

    // Throws if the id is missing or the view has another type, and the error names the field.
    target.tlTabs = Utils.findRequiredViewAsType(source, R.id.tl_tabs, "field 'tlTabs'", SlidingTabLayout.class);
    target.vpFragment = Utils.findRequiredViewAsType(source, R.id.vp_fragment, "field 'vpFragment'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SchemeFragment target = this.target;
    // A second unbind throws, because the first one has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tlTabs = null;
    target.vpFragment = null;
  }
}
