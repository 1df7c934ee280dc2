/*
 * Connects a ControlFragment to the views of its inflated layout and later releases them. The
 * constructor looks up each required view in source, casts it to the type of the fragment's field
 * and assigns it there. Nine of those views also get a click listener that forwards to
 * target.onViewClicked, and they are kept in fields here so unbind can detach the listeners.
 * unbind must be called once. After it, this object holds no fragment reference and the fragment's
 * view fields are null.
 */
package com.jallazo.aijia_1.newtab;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.LineChart;
import com.jallazo.aijia_1.R;
import com.jallazo.aijia_1.Socail.MyListView;
import com.jallazo.aijia_1.control.DemoView;
import com.jallazo.aijia_1.util.MagnetImageView;
import com.jallazo.aijia_1.util.RippleBackground;
import com.jallazo.aijia_1.util.tanxingview.ElasticScrollView;

public class ControlFragment_ViewBinding implements Unbinder {
  /**
   * Non-null between construction and unbind; unbind uses null here to detect a second call.
   */
  private ControlFragment target;

  /**
   * Each of these view fields keeps a clickable view only so that unbind can remove its listener.
   */
  private View view2131689819;

  private View view2131689615;

  private View view2131689834;

  private View view2131689838;

  private View view2131689842;

  private View view2131689851;

  private View view2131689853;

  private View view2131689854;

  private View view2131689857;

  /**
   * Must run on the UI thread. If an id is absent or a view has the wrong class,
   * findRequiredViewAsType or castView throws with the quoted field description in its message. A
   * layout change that drops or retypes a view therefore fails at bind time, not later as a
   * NullPointerException.
   */
  @UiThread
  public ControlFragment_ViewBinding(final ControlFragment target, View source) {
    this.target = target;

    // Scratch variable reused for each view that needs both a fragment field and a click listener.
    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.tvSearchtip = Utils.findRequiredViewAsType(source, R.id.tv_searchtip, "field 'tvSearchtip'", TextView.class);
    // Clickable views are fetched untyped first, because the same View is kept for unbind and then
    // cast for the fragment field.
    view = Utils.findRequiredView(source, R.id.ll_toconnect, "field 'llToconnect' and method 'onViewClicked'");
    target.llToconnect = Utils.castView(view, R.id.ll_toconnect, "field 'llToconnect'", LinearLayout.class);
    view2131689819 = view;
    // DebouncingOnClickListener ignores further clicks until the main loop's next pass, so a quick
    // double tap calls onViewClicked once. Every listener here calls the same method, which must
    // tell the views apart by p0.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.right, "field 'right' and method 'onViewClicked'");
    // The right field is typed TextView, so giving this id another view class in the layout makes
    // this cast throw.
    target.right = Utils.castView(view, R.id.right, "field 'right'", TextView.class);
    view2131689615 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without listeners go through findRequiredViewAsType, which finds and casts in one
    // step.
    target.rlTou = Utils.findRequiredViewAsType(source, R.id.rl_tou, "field 'rlTou'", RelativeLayout.class);
    target.tvZukang = Utils.findRequiredViewAsType(source, R.id.tv_zukang, "field 'tvZukang'", TextView.class);
    target.demoView = Utils.findRequiredViewAsType(source, R.id.demoView, "field 'demoView'", DemoView.class);
    target.flZukang = Utils.findRequiredViewAsType(source, R.id.fl_zukang, "field 'flZukang'", FrameLayout.class);
    target.ivBattery = Utils.findRequiredViewAsType(source, R.id.iv_battery, "field 'ivBattery'", ImageView.class);
    // ivReduce and ivAdd are bound as MagnetImageView, so the layout must use that class or a
    // subclass for these ids.
    target.ivReduce = Utils.findRequiredViewAsType(source, R.id.iv_reduce, "field 'ivReduce'", MagnetImageView.class);
    target.ivAgency = Utils.findRequiredViewAsType(source, R.id.iv_agency, "field 'ivAgency'", ImageView.class);
    target.tvAgencyname = Utils.findRequiredViewAsType(source, R.id.tv_agencyname, "field 'tvAgencyname'", TextView.class);
    target.ivAdd = Utils.findRequiredViewAsType(source, R.id.iv_add, "field 'ivAdd'", MagnetImageView.class);
    target.tvTimeremain = Utils.findRequiredViewAsType(source, R.id.tv_timeremain, "field 'tvTimeremain'", TextView.class);
    target.llControl = Utils.findRequiredViewAsType(source, R.id.ll_control, "field 'llControl'", LinearLayout.class);
    target.tvAnimation = Utils.findRequiredViewAsType(source, R.id.tv_animation, "field 'tvAnimation'", TextView.class);
    // The scheme arrows on both sides call the same onViewClicked as the header views.
    view = Utils.findRequiredView(source, R.id.iv_schemeleft, "field 'ivSchemeleft' and method 'onViewClicked'");
    target.ivSchemeleft = Utils.castView(view, R.id.iv_schemeleft, "field 'ivSchemeleft'", ImageView.class);
    view2131689834 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvSchemename = Utils.findRequiredViewAsType(source, R.id.tv_schemename, "field 'tvSchemename'", TextView.class);
    target.tvUsednum = Utils.findRequiredViewAsType(source, R.id.tv_usednum, "field 'tvUsednum'", TextView.class);
    target.llRecipe = Utils.findRequiredViewAsType(source, R.id.ll_recipe, "field 'llRecipe'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_schemeright, "field 'ivSchemeright' and method 'onViewClicked'");
    target.ivSchemeright = Utils.castView(view, R.id.iv_schemeright, "field 'ivSchemeright'", ImageView.class);
    view2131689838 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llMiddle = Utils.findRequiredViewAsType(source, R.id.ll_middle, "field 'llMiddle'", LinearLayout.class);
    target.tvSuggestlevel = Utils.findRequiredViewAsType(source, R.id.tv_suggestlevel, "field 'tvSuggestlevel'", TextView.class);
    target.rlLeft = Utils.findRequiredViewAsType(source, R.id.rl_left, "field 'rlLeft'", LinearLayout.class);
    target.ivPlaystate = Utils.findRequiredViewAsType(source, R.id.iv_playstate, "field 'ivPlaystate'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_middle, "field 'rlMiddle' and method 'onViewClicked'");
    // rlMiddle must be a RippleBackground and is clickable, while rlLeft and rlRight are only
    // stored.
    target.rlMiddle = Utils.castView(view, R.id.rl_middle, "field 'rlMiddle'", RippleBackground.class);
    view2131689842 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_states = Utils.findRequiredViewAsType(source, R.id.tv_states, "field 'tv_states'", TextView.class);
    target.tvLevel = Utils.findRequiredViewAsType(source, R.id.tv_level, "field 'tvLevel'", TextView.class);
    target.rlRight = Utils.findRequiredViewAsType(source, R.id.rl_right, "field 'rlRight'", LinearLayout.class);
    target.llPlaystateview = Utils.findRequiredViewAsType(source, R.id.ll_playstateview, "field 'llPlaystateview'", LinearLayout.class);
    target.llControls = Utils.findRequiredViewAsType(source, R.id.ll_controls, "field 'llControls'", LinearLayout.class);
    target.rlUsehis = Utils.findRequiredViewAsType(source, R.id.rl_usehis, "field 'rlUsehis'", RelativeLayout.class);
    target.tvCharttop = Utils.findRequiredViewAsType(source, R.id.tv_charttop, "field 'tvCharttop'", TextView.class);
    // The chart view must be a LineChart in the layout; the text views above and below it are
    // stored only.
    target.spreadLineChart = Utils.findRequiredViewAsType(source, R.id.spread_line_chart, "field 'spreadLineChart'", LineChart.class);
    target.tvChartbottom = Utils.findRequiredViewAsType(source, R.id.tv_chartbottom, "field 'tvChartbottom'", TextView.class);
    // tvAddcomment, tvNoreply, tvMorecomment and tvMoreread are the four comment and reading views
    // that take clicks.
    view = Utils.findRequiredView(source, R.id.tv_addcomment, "field 'tvAddcomment' and method 'onViewClicked'");
    target.tvAddcomment = Utils.castView(view, R.id.tv_addcomment, "field 'tvAddcomment'", TextView.class);
    view2131689851 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlCommentmenu = Utils.findRequiredViewAsType(source, R.id.rl_commentmenu, "field 'rlCommentmenu'", RelativeLayout.class);
    // Both lists, lv_newcomment and lv_read, must be declared as MyListView in the layout.
    target.lvNewcomment = Utils.findRequiredViewAsType(source, R.id.lv_newcomment, "field 'lvNewcomment'", MyListView.class);
    view = Utils.findRequiredView(source, R.id.tv_noreply, "field 'tvNoreply' and method 'onViewClicked'");
    target.tvNoreply = Utils.castView(view, R.id.tv_noreply, "field 'tvNoreply'", TextView.class);
    view2131689853 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_morecomment, "field 'tvMorecomment' and method 'onViewClicked'");
    target.tvMorecomment = Utils.castView(view, R.id.tv_morecomment, "field 'tvMorecomment'", TextView.class);
    view2131689854 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvArticle = Utils.findRequiredViewAsType(source, R.id.tv_article, "field 'tvArticle'", TextView.class);
    target.lvRead = Utils.findRequiredViewAsType(source, R.id.lv_read, "field 'lvRead'", MyListView.class);
    view = Utils.findRequiredView(source, R.id.tv_moreread, "field 'tvMoreread' and method 'onViewClicked'");
    target.tvMoreread = Utils.castView(view, R.id.tv_moreread, "field 'tvMoreread'", TextView.class);
    view2131689857 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // scrollview must be an ElasticScrollView and rlParent a ConstraintLayout, or binding throws
    // here.
    target.scrollview = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'scrollview'", ElasticScrollView.class);
    target.rlParent = Utils.findRequiredViewAsType(source, R.id.rl_parent, "field 'rlParent'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ControlFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the other steps makes any repeated call hit the check above, while
    // the local copy still serves the field clearing below.
    this.target = null;

    // Nulling every view field lets the fragment outlive its view without holding the view tree.
    // The fragment must not read these fields after unbind.
    target.title = null;
    target.tvSearchtip = null;
    target.llToconnect = null;
    target.right = null;
    target.rlTou = null;
    target.tvZukang = null;
    target.demoView = null;
    target.flZukang = null;
    target.ivBattery = null;
    target.ivReduce = null;
    target.ivAgency = null;
    target.tvAgencyname = null;
    target.ivAdd = null;
    target.tvTimeremain = null;
    target.llControl = null;
    target.tvAnimation = null;
    target.ivSchemeleft = null;
    target.tvSchemename = null;
    target.tvUsednum = null;
    target.llRecipe = null;
    target.ivSchemeright = null;
    target.llMiddle = null;
    target.tvSuggestlevel = null;
    target.rlLeft = null;
    target.ivPlaystate = null;
    target.rlMiddle = null;
    target.tv_states = null;
    target.tvLevel = null;
    target.rlRight = null;
    target.llPlaystateview = null;
    target.llControls = null;
    target.rlUsehis = null;
    target.tvCharttop = null;
    target.spreadLineChart = null;
    target.tvChartbottom = null;
    target.tvAddcomment = null;
    target.rlCommentmenu = null;
    target.lvNewcomment = null;
    target.tvNoreply = null;
    target.tvMorecomment = null;
    target.tvArticle = null;
    target.lvRead = null;
    target.tvMoreread = null;
    target.scrollview = null;
    target.rlParent = null;

    // Each anonymous listener captures target, so removing it stops the view from referencing the
    // fragment; the stored view is then released as well.
    view2131689819.setOnClickListener(null);
    view2131689819 = null;
    view2131689615.setOnClickListener(null);
    view2131689615 = null;
    view2131689834.setOnClickListener(null);
    view2131689834 = null;
    view2131689838.setOnClickListener(null);
    view2131689838 = null;
    view2131689842.setOnClickListener(null);
    view2131689842 = null;
    view2131689851.setOnClickListener(null);
    view2131689851 = null;
    view2131689853.setOnClickListener(null);
    view2131689853 = null;
    view2131689854.setOnClickListener(null);
    view2131689854 = null;
    view2131689857.setOnClickListener(null);
    view2131689857 = null;
  }
}
