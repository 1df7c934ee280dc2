/*
 * Binds each organization case post in the list to a row of item_findpageitem. The row header
 * shows a logo and name taken from the shared find-page data in FDataHandle, not from the item; if
 * reading that data throws, a default name is shown instead. A like tap updates the item and the
 * row at once and reports the like through the callback. Comment, row, call, share and link taps
 * go only to the DynamicSunCallBack, which SetCallBack must install before any row can be tapped.
 */
package com.jallazo.aijia_1.find.org;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.wx.goodview.GoodView;
import com.jallazo.aijia_1.R;
import com.jallazo.aijia_1.bean.FFindPageBean;
import com.jallazo.aijia_1.bean.org.OrgCaseListBean;
import com.jallazo.aijia_1.data.FDataHandle;
import com.jallazo.aijia_1.util.ConvertUtils;
import com.jallazo.aijia_1.util.LayoutUtil;
import com.jallazo.aijia_1.util.MyBaseViewHolder;
import com.jallazo.aijia_1.util.NineGridTestLayout;
import com.jallazo.aijia_1.util.StringUtil;

import java.util.Arrays;
import java.util.List;

public class FindPageAdapter extends BaseQuickAdapter<OrgCaseListBean.DataBean.ItemsBean, MyBaseViewHolder> {

    /**
     * A new GoodView is created on each like tap.
     */
    GoodView goodView;
    Intent intent;

    /**
     * Header values are shared by all rows and reassigned on each bind. A null dataBean leaves the
     * previous values in place.
     */
    String orgname = "";
    String orgLofo = "";
    String orgId = "";
    private Context mContext;

    public FindPageAdapter(Context context) {
        super(R.layout.item_findpageitem);
        mContext = context;
    }

    @Override
    protected void convert(MyBaseViewHolder helper, final OrgCaseListBean.DataBean.ItemsBean item) {
        // Any exception here, for example a null page bean, resets the header to the default name
        // with no logo or id.
        try {
            FFindPageBean.DataBean dataBean = FDataHandle.getIns().getfFindPageBean().getData();
            if (dataBean != null) {
                orgname = dataBean.getAgt_name();
                orgLofo = dataBean.getAgt_logo();
                orgId = dataBean.getAgt_organization_id();
            }
        } catch (Exception e) {
            orgname = "爱加官方";
            orgLofo = "";
            orgId = "";
        }

        NineGridTestLayout imgs = helper.getView(R.id.layout_nine_grid);
        imgs.setIsShowAll(true);

        // Covers are ';'-separated: "a.jpg;b.jpg" gives two images. An empty string gives one
        // empty entry, not an empty list, and a null cover gives no entries.
        String[] coverArray = item.getSun_cover() == null ? new String[0] : item.getSun_cover().split(";");
        List<String> covers = Arrays.asList(coverArray);

        imgs.setUrlList(covers);

        helper.setRoundedCornerBitmapUrl(R.id.mine_img_head, orgLofo);
        helper.setText(R.id.tv_nickname, orgname);
        helper.setText(R.id.tv_time, item.getSun_create_time());
        helper.setText(R.id.tv_content, item.getSun_content());
        // A count of "0" shows the label instead of the number. The calls use equals on the item's
        // fields, so those fields must be non-null.
        helper.setText(R.id.tv_share, item.getSun_share_num().equals("0") ? "分享" : item.getSun_share_num());
        helper.setText(R.id.tv_like, item.getSun_support_num().equals("0") ? "赞" : item.getSun_support_num());
        helper.setTextColor(R.id.tv_like, item.getIs_support().equals("1") ? Color.RED : Color.GRAY);
        helper.setImageResource(R.id.iv_zan, item.getIs_support().equals("1") ? R.drawable.star2 : R.drawable.star);

        // The link bar is hidden without a case title. Otherwise it shows the case title and the
        // resource title joined by "-".
        if (StringUtil.isStringEmpty(item.getRcn_title())) {
            helper.getView(R.id.ll_url).setVisibility(View.GONE);
        } else {
            helper.getView(R.id.ll_url).setVisibility(View.VISIBLE);
            helper.setText(R.id.tv_urltitle, StringUtil.isStringEmpty(item.getRcn_title()) ? "案例展示" : item.getRcn_title() + "-" + item.getRes_title());
        }

        //点击图标，
        helper.findViewId(R.id.rl_like).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Parsed before the update: a count of "4" reports 4 to the callback and leaves
                // "5" in the item. The change is made locally, without waiting for a server reply.
                int likenum = ConvertUtils.toInt(item.getSun_support_num());
                if ("0".equals(item.getIs_support())) {
                    callBack.Like(0, likenum, item.getSun_id());
                    item.setIs_support("1");
                    item.setSun_support_num(String.valueOf(likenum + 1));
                    ImageView ivZan = (ImageView) helper.findViewId(R.id.iv_zan);
                    goodView = new GoodView(mContext);
                    ivZan.setImageResource(R.drawable.star2);
                    goodView.setImage(mContext.getResources().getDrawable(R.drawable.star2));
                    goodView.show(ivZan);
                } else {
                    // A repeated tap only shows this toast; neither the callback nor the counts
                    // change.
                    LayoutUtil.toast("您已经赞过了");
                }
                // The count text is rebuilt from sun_support_num, which includes the new like;
                // colour and icon reflect it too.
                helper.setText(R.id.tv_like, item.getSun_support_num().equals("0") ? "赞" : item.getSun_support_num());
                helper.setTextColor(R.id.tv_like, item.getIs_support().equals("1") ? Color.RED : Color.GRAY);
                helper.setImageResource(R.id.iv_zan, item.getIs_support().equals("1") ? R.drawable.star2 : R.drawable.star);
            }
        });

        helper.findViewId(R.id.tv_call).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callBack.Call(item);
            }
        });

        helper.findViewId(R.id.ll_share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callBack.Share(item);
            }
        });
        helper.findViewId(R.id.rl_comment).setOnClickListener(new View.OnClickListener() {
                                                                  @Override
                                                                  public void onClick(View v) {
                                                                      // The comment area and the whole row both report the
                                                                      // same ItemClick with type 0.
                                                                      callBack.ItemClick(0, item.getSun_id());
                                                                  }
                                                              }
        );

        helper.setOnClickListener(R.id.ll_item, new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View v) {
                                                        callBack.ItemClick(0, item.getSun_id());
                                                    }
                                                }
        );
        helper.findViewId(R.id.ll_url).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the case id is passed; both code arguments are empty strings.
                callBack.From(0, item.getRcn_id(), "", "");
            }
        });
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    public void SetCallBack(DynamicSunCallBack callBack) {
        this.callBack = callBack;
    }

    /**
     * Null until SetCallBack is called, and read only inside the click listeners.
     */
    private DynamicSunCallBack callBack;

    public interface DynamicSunCallBack {
        void Url(int type, String url);

        void Like(int type, int likenum, String sun_id);

        void ItemClick(int type, String sun_id);

        void Call(OrgCaseListBean.DataBean.ItemsBean item);

        void Share(OrgCaseListBean.DataBean.ItemsBean item);

        void From(int type, String res_id, String spu_code, String vsp_code);
    }

}
