/*
 * Binds the organisation's case posts into a multi-type list whose rows differ only in how the
 * cover images are shown: a 3- or 2-column nested grid, a single image, or none. Each bind reads
 * the organisation name, logo and id from the FDataHandle singleton into shared fields, fills the
 * image part for the row's view type, then binds the common header, text, like state and source
 * link. Clicks are not handled here. They are forwarded through DynamicSunCallBack, so SetCallBack
 * must be called before rows can be tapped.
 */
package com.jallazo.aijia_1.find.org;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.wx.goodview.GoodView;
import com.jallazo.aijia_1.R;
import com.jallazo.aijia_1.bean.FFindPageBean;
import com.jallazo.aijia_1.bean.org.OrgCaseListBean;
import com.jallazo.aijia_1.data.FDataHandle;
import com.jallazo.aijia_1.util.ConvertUtils;
import com.jallazo.aijia_1.util.LayoutUtil;
import com.jallazo.aijia_1.util.MyBaseViewHolder;
import com.jallazo.aijia_1.util.StringUtil;
import com.jallazo.aijia_1.util.divider.DividerLine;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class OrgSunAdapter extends BaseMultiItemQuickAdapter<OrgCaseListBean.DataBean.ItemsBean, MyBaseViewHolder> {
    /**
     * View-type codes matched against each item's type to pick a layout; 100 and 102 use the same
     * item_sunitem layout and differ only in the grid column count and cell layout chosen in
     * convert.
     */
    private static final int COMMENT_NONE_IMG = 101;
    private static final int COMMENT_WITH_IMG = 100;  //3列网格
    private static final int COMMENT_WITH_ONEIMG = 103;
    private static final int COMMENT_WITH_TWOIMG = 102;  //2列网格
    private Context context;
    private DynamicSunCallBack callBack;

    /**
     * Events forwarded to the host; every call made by this adapter passes 0 as position, so a
     * host must identify the item by the id arguments.
     */
    public interface DynamicSunCallBack {
        void ItemClick(int position, String sun_id);
        void Url(int position, String res_id);
        void Like(int position, int IsCollection, String res_id);
        void From(int position, String res_id, String name, String pro_id);
        void Cancel(int position, String rcn_id);
    }

    public void SetCallBack(DynamicSunCallBack callBack) {
        this.callBack = callBack;
    }
    private String[] imageUrls;

    public OrgSunAdapter(List<OrgCaseListBean.DataBean.ItemsBean> data, Context c) {
        super(data);
        addItemType(COMMENT_NONE_IMG, R.layout.item_sunitemnoimg);
        addItemType(COMMENT_WITH_IMG, R.layout.item_sunitem);
        addItemType(COMMENT_WITH_ONEIMG, R.layout.item_sunitemimg1);
        addItemType(COMMENT_WITH_TWOIMG, R.layout.item_sunitem);
        context = c;
    }
    /**
     * Header values refreshed from FDataHandle on every bind and shared by all rows, so every row
     * shows the same organisation name and logo.
     */
    String orgname="";
    String orgLofo="";
    String orgId = "";
    Intent intent;
    GoodView goodView;

    @Override
    protected void convert(MyBaseViewHolder helper, final OrgCaseListBean.DataBean.ItemsBean item) {

        // Any exception while reading the find-page data, such as a null page bean in the call
        // chain, falls back to a fixed display name and a blank logo and id.
        try {
            FFindPageBean.DataBean dataBean = FDataHandle.getIns().getfFindPageBean().getData();
            // When getData() is null, the values from the previous bind are kept.
            if (dataBean != null) {
                orgname = dataBean.getAgt_name();
                orgLofo = dataBean.getAgt_logo();
                orgId = dataBean.getAgt_organization_id();
            }
        } catch (Exception e) {
            orgname = "示例官方";
            orgLofo = "";
            orgId = "";
        }
        switch (helper.getItemViewType()) {
            case COMMENT_WITH_IMG:
                // The nested grid lives in the recycled row view, so its adapter, layout manager
                // and divider are created only on first use; later binds reuse the adapter found
                // on the view, which keeps dividers from stacking.
                RecyclerView recyclerView = helper.getView(R.id.nineGrid);
                BaseQuickAdapter<String, BaseViewHolder> imageAdapter = null;
                if (recyclerView.getAdapter() != null) {
                    imageAdapter = (BaseQuickAdapter<String, BaseViewHolder>) recyclerView.getAdapter();
                }
                if (imageAdapter == null) {
                    imageAdapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_comment_img, new ArrayList()) {
                        @Override
                        protected void convert(BaseViewHolder helper, String item) {
                            Glide.with(mContext).load(item).into((ImageView) helper.getView(R.id.ivCommentImg));
                        }
                    };
                    GridLayoutManager gridManager = new GridLayoutManager(mContext, 3);
                    recyclerView.setLayoutManager(gridManager);
                    DividerLine dividerLine = new DividerLine(mContext);
                    recyclerView.addItemDecoration(dividerLine);
                    recyclerView.setAdapter(imageAdapter);
                }
                List<String> imgs2 = imageAdapter.getData();
                imgs2.clear();
                // sun_cover holds image URLs joined by ';'; e.g. "a.jpg;b.jpg" gives two cells,
                // and because String.split drops trailing empty parts, "a.jpg;" gives one.
                String[]urls= item.getSun_cover().split(";");
                Collections.addAll(imgs2, urls);
                imageAdapter.notifyDataSetChanged();
                // The listener is replaced on each bind so it captures the current item; the
                // tapped cell index is ignored and the whole post is opened.
                imageAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        callBack.ItemClick(0, item.getSun_id());
                    }
                });
                break;
            case COMMENT_WITH_TWOIMG:
                RecyclerView recyclerView2 = helper.getView(R.id.nineGrid);
                BaseQuickAdapter<String, BaseViewHolder> imageAdapter2 = null;
                if (recyclerView2.getAdapter() != null) {
                    imageAdapter2 = (BaseQuickAdapter<String, BaseViewHolder>) recyclerView2.getAdapter();
                }
                if (imageAdapter2 == null) {
                    imageAdapter2 = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_comment_img2, new ArrayList()) {
                        @Override
                        protected void convert(BaseViewHolder helper, String item) {
                            Glide.with(mContext).load(item).into((ImageView) helper.getView(R.id.ivCommentImg));
                        }
                    };
                    // Same setup as the three-column case, but with two columns and
                    // item_comment_img2 cells.
                    GridLayoutManager gridManager = new GridLayoutManager(mContext, 2);
                    recyclerView2.setLayoutManager(gridManager);
                    DividerLine dividerLine2 = new DividerLine(mContext);
                    recyclerView2.addItemDecoration(dividerLine2);
                    recyclerView2.setAdapter(imageAdapter2);
                }
                List<String> imgs3 = imageAdapter2.getData();
                imgs3.clear();
                String[]urls2= item.getSun_cover().split(";");
                Collections.addAll(imgs3, urls2);
                imageAdapter2.notifyDataSetChanged();
                imageAdapter2.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        callBack.ItemClick(0, item.getSun_id());
                    }
                });
                break;
            case COMMENT_WITH_ONEIMG:
                // Only the first URL is shown. A cover made only of separators, e.g. ";", splits
                // to an empty array, and the method returns before the common views below are
                // bound.
                String[] oneimg= item.getSun_cover().split(";");
                if (oneimg!=null && oneimg.length>0) {
                    ImageView imageView= helper.getView(R.id.ivImg1);
                    Glide.with(mContext).load(oneimg[0]).into(imageView);
                    helper.setOnClickListener(R.id.ivImg1, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            callBack.ItemClick(0, item.getSun_id());
                        }
                    });
                }else {
                    return;
                }
                break;
            default:
        }
        // Everything below applies to all view types.
        helper.setRoundedCornerBitmapUrl(R.id.mine_img_head,orgLofo);
        helper.setText(R.id.tv_nickname, orgname);
        helper.setText(R.id.tv_time, item.getSun_create_time());
        helper.setText(R.id.tv_content, item.getSun_content());
        // A support value of "1" shows red text and the selected icon; any other value shows gray
        // and the unselected icon.
        helper.setTextColor(R.id.tv_like,item.getIs_support().equals("1")?Color.RED:Color.GRAY);
        helper.setImageResource(R.id.iv_zan,item.getIs_support().equals("1")? R.drawable.zan_sel: R.drawable.zan_nor);
        // The source link shows only for a non-null, non-empty rcn_title. Its text is rcn_title
        // and res_title joined by '-', e.g. "Kitchen" and "Oak" give "Kitchen-Oak", or the fixed
        // label when StringUtil reports the title empty.
        helper.setVisible(R.id.iv_url, item.getRcn_title() != null && !item.getRcn_title().equals(""));
        helper.setText(R.id.tv_url, StringUtil.isStringEmpty(item.getRcn_title()) ? "案例展示" :item.getRcn_title() + "-" + item.getRes_title());
        helper.findViewId(R.id.rl_like).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A like is sent only when is_support is "0", with the current support count as
                // the second Like argument. The item is then marked "1" in place and the icon
                // swapped with a GoodView pop-up, so a second tap shows the toast without a
                // rebind. The count shown is not changed here.
                int likenum = ConvertUtils.toInt(item.getSun_support_num());
                if("0".equals(item.getIs_support())) {
                    callBack.Like(0, likenum, item.getSun_id());
                    item.setIs_support("1");
                    ImageView ivZan=(ImageView) helper.findViewId(R.id.iv_zan);
                    goodView = new GoodView(context);
                    ivZan.setImageResource(R.drawable.zan_sel);
                    goodView.setImage(context.getResources().getDrawable(R.drawable.zan_sel));
                    goodView.show(ivZan);
                }else{
                    LayoutUtil.toast("您已经赞过了");
                }
            }
        });
        helper.findViewId(R.id.rl_comment).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callBack.ItemClick(0, item.getSun_id());
            }
        });
        helper.setOnClickListener(R.id.ll_item, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callBack.ItemClick(0, item.getSun_id());
            }
        });
        // The source row sends rcn_id with an empty name and pro_id.
        helper.findViewId(R.id.ll_from).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callBack.From(0, item.getRcn_id(), "", "");
            }
        });
    }
}
