/*
 * Connects a HomeFragment's layout to its widget fields and click handling, using ButterKnife's
 * Utils lookups against a root view. The constructor finds each required id under source, casts it
 * to the declared widget type and assigns it to the fragment. For eleven clickable widgets it also
 * keeps the raw View in a field of this binding and installs a listener that forwards every click
 * to the single target.onViewClicked. unbind must be called once, after construction, and reverses
 * both steps: it clears the fragment fields, then detaches the listeners and drops the kept views.
 */
package com.jallazo.aijia_1.newtab;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalnebex.aijialibrary.ItemGroup;
import com.romainpiel.shimmer.ShimmerTextView;
import com.jallazo.aijia_1.R;
import com.jallazo.aijia_1.util.FlipTextView;

public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * Kept so unbind can reach the fragment again; set to null by unbind, which marks this binding
   * as already cleared.
   */
  private HomeFragment target;

  /**
   * Raw views kept only for the clickable widgets, so unbind can remove their listeners; widgets
   * that are only bound are reached solely through the fragment's fields.
   */
  private View ibLeftView;
  private View uptvSearchView;
  private View ibRightView;
  private View ivLevelView;
  private View flHeadView;
  private View llBoxView;
  private View changeskinView;
  private View myarrageView;
  private View igMyplanView;
  private View igSchemeView;
  private View igReadView;

  /**
   * Must run on the main thread because it touches views. Every lookup is "required": the quoted
   * description string is used in the error if an id is absent from source or has the wrong type,
   * so the layout must contain all these ids.
   */
  @UiThread
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    target.fl_parent = Utils.findRequiredViewAsType(source, R.id.fl_parent, "field 'fl_parent'", FrameLayout.class);
    // Reused for each clickable widget in a fixed sequence: find, cast into the fragment field,
    // remember in this binding, then attach the listener. Each step must finish before view is
    // reassigned, or the wrong view would be stored.
    View view;
    view = Utils.findRequiredView(source, R.id.ib_left, "field 'ibLeft' and method 'onViewClicked'");
    target.ibLeft = Utils.castView(view, R.id.ib_left, "field 'ibLeft'", ImageButton.class);
    ibLeftView = view;
    // The debouncing listener ignores clicks that arrive in rapid succession, so a quick double
    // tap does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every clickable widget shares this one handler and passes the clicked view, so the
        // fragment must tell the widgets apart by the view's id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.uptv_search, "field 'uptvSearch' and method 'onViewClicked'");
    // The cast runs here, so a layout that puts some other view type under uptv_search fails at
    // binding time rather than later in the fragment.
    target.uptvSearch = Utils.castView(view, R.id.uptv_search, "field 'uptvSearch'", FlipTextView.class);
    uptvSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Widgets that are not clickable use findRequiredViewAsType, which does the lookup and the
    // cast in one call and stores no raw view.
    target.llSearch = Utils.findRequiredViewAsType(source, R.id.ll_search, "field 'llSearch'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ib_right, "field 'ibRight' and method 'onViewClicked'");
    target.ibRight = Utils.castView(view, R.id.ib_right, "field 'ibRight'", ImageButton.class);
    ibRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llTou = Utils.findRequiredViewAsType(source, R.id.ll_tou, "field 'llTou'", LinearLayout.class);
    target.shinetext = Utils.findRequiredViewAsType(source, R.id.shinetext, "field 'shinetext'", ShimmerTextView.class);
    target.tvlefthint = Utils.findRequiredViewAsType(source, R.id.tvlefthint, "field 'tvlefthint'", TextView.class);
    target.llLevelTr = Utils.findRequiredViewAsType(source, R.id.llLevelTr, "field 'llLevelTr'", LinearLayout.class);
    target.tvFinished = Utils.findRequiredViewAsType(source, R.id.tv_finished, "field 'tvFinished'", ShimmerTextView.class);
    target.ivGuangyun = Utils.findRequiredViewAsType(source, R.id.iv_guangyun, "field 'ivGuangyun'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_level, "field 'ivLevel' and method 'onViewClicked'");
    target.ivLevel = Utils.castView(view, R.id.iv_level, "field 'ivLevel'", ImageView.class);
    ivLevelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_head, "field 'flHead' and method 'onViewClicked'");
    target.flHead = Utils.castView(view, R.id.fl_head, "field 'flHead'", FrameLayout.class);
    flHeadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvrighthint = Utils.findRequiredViewAsType(source, R.id.tvrighthint, "field 'tvrighthint'", TextView.class);
    target.tvInsist = Utils.findRequiredViewAsType(source, R.id.tv_insist, "field 'tvInsist'", ShimmerTextView.class);
    target.progressHours = Utils.findRequiredViewAsType(source, R.id.progress_hours, "field 'progressHours'", ProgressBar.class);
    target.tvMyhours = Utils.findRequiredViewAsType(source, R.id.tv_myhours, "field 'tvMyhours'", TextView.class);
    target.tvTotalhours = Utils.findRequiredViewAsType(source, R.id.tv_totalhours, "field 'tvTotalhours'", TextView.class);
    target.llRank = Utils.findRequiredViewAsType(source, R.id.ll_rank, "field 'llRank'", LinearLayout.class);
    target.ivBox = Utils.findRequiredViewAsType(source, R.id.iv_box, "field 'ivBox'", ImageView.class);
    target.tvBoxtext = Utils.findRequiredViewAsType(source, R.id.tv_boxtext, "field 'tvBoxtext'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_box, "field 'llBox' and method 'onViewClicked'");
    target.llBox = Utils.castView(view, R.id.ll_box, "field 'llBox'", LinearLayout.class);
    llBoxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.flMain = Utils.findRequiredViewAsType(source, R.id.fl_main, "field 'flMain'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.changeskin, "field 'changeskin' and method 'onViewClicked'");
    target.changeskin = Utils.castView(view, R.id.changeskin, "field 'changeskin'", TextView.class);
    changeskinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.myarrage, "field 'myarrage' and method 'onViewClicked'");
    target.myarrage = Utils.castView(view, R.id.myarrage, "field 'myarrage'", TextView.class);
    myarrageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The three RecyclerViews are only assigned here; nothing in this binding configures them.
    target.recycleviewPlan = Utils.findRequiredViewAsType(source, R.id.recycleviewPlan, "field 'recycleviewPlan'", RecyclerView.class);
    target.recyclevieusual = Utils.findRequiredViewAsType(source, R.id.recyclevieusual, "field 'recyclevieusual'", RecyclerView.class);
    target.recycleviewRead = Utils.findRequiredViewAsType(source, R.id.recycleviewRead, "field 'recycleviewRead'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.igMyplan, "field 'igMyplan' and method 'onViewClicked'");
    // ItemGroup widgets are clickable like the buttons above and follow the same find, cast,
    // remember and listen sequence.
    target.igMyplan = Utils.castView(view, R.id.igMyplan, "field 'igMyplan'", ItemGroup.class);
    igMyplanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.igScheme, "field 'igScheme' and method 'onViewClicked'");
    target.igScheme = Utils.castView(view, R.id.igScheme, "field 'igScheme'", ItemGroup.class);
    igSchemeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.igRead, "field 'igRead' and method 'onViewClicked'");
    target.igRead = Utils.castView(view, R.id.igRead, "field 'igRead'", ItemGroup.class);
    igReadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * CallSuper requires any override to call this method, so the fields and listeners still get
   * cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local first, because the field is nulled next while the lines below still need
    // to write into the fragment.
    HomeFragment target = this.target;
    // A second call finds target already null and throws, so unbind cannot run twice on one
    // binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field releases the fragment's references to these views. Any fragment code that
    // reads these fields after unbind sees null.
    target.fl_parent = null;
    target.ibLeft = null;
    target.uptvSearch = null;
    target.llSearch = null;
    target.ibRight = null;
    target.llTou = null;
    target.shinetext = null;
    target.tvlefthint = null;
    target.llLevelTr = null;
    target.tvFinished = null;
    target.ivGuangyun = null;
    target.ivLevel = null;
    target.flHead = null;
    target.tvrighthint = null;
    target.tvInsist = null;
    target.progressHours = null;
    target.tvMyhours = null;
    target.tvTotalhours = null;
    target.llRank = null;
    target.ivBox = null;
    target.tvBoxtext = null;
    target.llBox = null;
    target.flMain = null;
    target.changeskin = null;
    target.myarrage = null;
    target.recycleviewPlan = null;
    target.recyclevieusual = null;
    target.recycleviewRead = null;
    target.igMyplan = null;
    target.igScheme = null;
    target.igRead = null;

    // The anonymous listeners capture target, so each clickable view still references the fragment
    // until its listener is removed. Clearing the fragment fields alone would not break that link.
    ibLeftView.setOnClickListener(null);
    ibLeftView = null;
    uptvSearchView.setOnClickListener(null);
    uptvSearchView = null;
    ibRightView.setOnClickListener(null);
    ibRightView = null;
    ivLevelView.setOnClickListener(null);
    ivLevelView = null;
    flHeadView.setOnClickListener(null);
    flHeadView = null;
    llBoxView.setOnClickListener(null);
    llBoxView = null;
    changeskinView.setOnClickListener(null);
    changeskinView = null;
    myarrageView.setOnClickListener(null);
    myarrageView = null;
    igMyplanView.setOnClickListener(null);
    igMyplanView = null;
    igSchemeView.setOnClickListener(null);
    igSchemeView = null;
    igReadView.setOnClickListener(null);
    // After the last listener is removed, this binding holds no views and no fragment reference.
    igReadView = null;
  }
}
