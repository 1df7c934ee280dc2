/*
 * Binds social feed posts into a RecyclerView with several layouts, picking each row's layout from
 * the post's item type and filling in its pictures, author badge, counters and source line.
 * convert first fills the picture area for the row's type. It then binds the fields every type
 * shares and wires the like, comment and source taps to the DynamicSunCallBack set through
 * SetCallBack. Rows with several pictures hold a nested grid whose adapter is built once per
 * recycled row and refilled on each bind.
 */
package com.jallazo.aijia_1.Socail.sociallist;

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
import com.jallazo.aijia_1.R;
import com.jallazo.aijia_1.bean.SunItemEntity;
import com.jallazo.aijia_1.util.ConvertUtils;
import com.jallazo.aijia_1.util.MyBaseViewHolder;
import com.jallazo.aijia_1.util.StringUtil;
import com.jallazo.aijia_1.util.divider.DividerLine;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SocialListAdapter extends BaseMultiItemQuickAdapter<SunItemEntity, MyBaseViewHolder> {
    /**
     * 动态的布局
     */
    private static final int COMMENT_NONE_IMG = 101;
    /**
     * Item type keys: 100 and 102 share the item_sunitem layout and differ only in the nested grid
     * built in convert (3 columns versus 2). 101 has no case in convert, so its rows get only the
     * shared fields.
     */
    private static final int COMMENT_WITH_IMG = 100;
    private static final int COMMENT_WITH_ONEIMG = 103;

    private static final int COMMENT_WITH_TWOIMG = 102;

    /**
     * Overwritten from the tapped picture list by the picture click listeners.
     */
    private String[] imageUrls;
    Intent intent;
    String categoryLargeId = "";

    private Context context;

    /**
     * Maps each item type to its row layout. The fragment passes a null list here and fills rows
     * later through setNewData and addData.
     */
    public SocialListAdapter(List<SunItemEntity> data, Context c, String largeid) {
        super(data);

        addItemType(COMMENT_NONE_IMG, R.layout.item_sunitemnoimg);
        addItemType(COMMENT_WITH_IMG, R.layout.item_sunitem);
        addItemType(COMMENT_WITH_ONEIMG, R.layout.item_sunitemimg1);
        addItemType(COMMENT_WITH_TWOIMG, R.layout.item_sunitem);
        context = c;
        categoryLargeId = largeid;
    }

    /**
     * Runs for every bound row. Rows are recycled, so each step resets what an earlier post may
     * have left, such as the level badge text and background.
     */
    @Override
    protected void convert(final MyBaseViewHolder helper, final SunItemEntity item) {


        switch (helper.getItemViewType()) {
            case COMMENT_WITH_IMG:
                // A recycled row already carries its grid adapter, layout manager and divider.
                // Building them only when no adapter exists keeps dividers from piling up on each
                // rebind.
                RecyclerView recyclerView = helper.getView(R.id.nineGrid);
                BaseQuickAdapter imageAdapter = null;
                if (recyclerView.getAdapter() != null) {
                    imageAdapter = (BaseQuickAdapter) recyclerView.getAdapter();
                }
                if (imageAdapter == null) {


                    imageAdapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_comment_img, new ArrayList<String>()) {
                        @Override
                        protected void convert(BaseViewHolder helper, String item) {
                            Glide.with(mContext).load(item).into((ImageView) helper.getView(R.id.ivCommentImg));
                        }
                    };
                    GridLayoutManager gridManager = new GridLayoutManager(mContext, 3);
                    /*3列*/
                    recyclerView.setLayoutManager(gridManager);
                    /*分隔线*/
                    DividerLine dividerLine = new DividerLine(mContext);
                    recyclerView.addItemDecoration(dividerLine);
                    recyclerView.setAdapter(imageAdapter);
                }
                // The grid's data list is emptied and refilled in place, then redrawn, so pictures
                // from the row's previous post don't linger. For example, a post with 5 URLs fills
                // 5 cells over two rows of the 3-column grid.
                List<String> imgs = imageAdapter.getData();
                imgs.clear();
                String imagearray[] = new String[item.getPiclist().size()];

                String i[] = item.getPiclist().toArray(imagearray);
                Collections.addAll(imgs, i);
                imageAdapter.notifyDataSetChanged();

                // The listener is replaced on each bind and reads URLs from the grid's current
                // data, so it follows the post now shown.
                imageAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        List<String> urls = adapter.getData();
                        imageUrls = StringUtil.listToArray(urls);
                        String url = urls.get(position);
                    }
                });
                break;
            case COMMENT_WITH_ONEIMG:
                // A null or empty picture list clears the picture and its click listener, then
                // goes on to bind the shared fields below.
                if (item.getPiclist() == null || item.getPiclist().size() < 1) {
                    helper.setImageDrawable(R.id.ivImg1, null);
                    helper.setOnClickListener(R.id.ivImg1, null);
                    break;
                }
                // Only the first URL is loaded, even when the list holds more.
                ImageView imageView = helper.getView(R.id.ivImg1);
                Glide.with(mContext).load(item.getPiclist().get(0)).into(imageView);
                helper.setOnClickListener(R.id.ivImg1, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        List<String> urls = item.getPiclist();
                        imageUrls = StringUtil.listToArray(urls);
                        String url = urls.get(0);
                        intent = new Intent();

                    }
                });
                break;
            case COMMENT_WITH_TWOIMG:

                // Same reuse scheme as the three-column case, with item_comment_img2 cells in two
                // columns; 4 pictures fill a 2 by 2 grid.
                RecyclerView recyclerView2 = helper.getView(R.id.nineGrid);
                BaseQuickAdapter imageAdapter2 = null;
                if (recyclerView2.getAdapter() != null) {
                    imageAdapter2 = (BaseQuickAdapter) recyclerView2.getAdapter();
                }
                if (imageAdapter2 == null) {


                    imageAdapter2 = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_comment_img2, new ArrayList<String>()) {
                        @Override
                        protected void convert(BaseViewHolder helper, String item) {
                            Glide.with(mContext).load(item).into((ImageView) helper.getView(R.id.ivCommentImg));
                        }
                    };
                    GridLayoutManager gridManager = new GridLayoutManager(mContext, 2);
                    /*2列*/
                    recyclerView2.setLayoutManager(gridManager);
                    /*分隔线*/
                    DividerLine dividerLine = new DividerLine(mContext);
                    recyclerView2.addItemDecoration(dividerLine);
                    recyclerView2.setAdapter(imageAdapter2);
                }
                List<String> imgs2 = imageAdapter2.getData();
                imgs2.clear();
                String imagearray2[] = new String[item.getPiclist().size()];
                String i2[] = item.getPiclist().toArray(imagearray2);
                Collections.addAll(imgs2, i2);

                imageAdapter2.notifyDataSetChanged();
                imageAdapter2.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        List<String> urls = adapter.getData();
                        imageUrls = StringUtil.listToArray(urls);
                        String url = urls.get(position);

                    }
                });


                break;

        }
        // Fields from here on are bound for every item type, including 101, which has no case
        // above.
        helper.setRoundedCornerBitmapUrl(R.id.mine_img_head, item.getUsr_head());

        /*用户等级*/
        helper.setText(R.id.tv_lv, "");
        // The badge text and background are cleared first so a recycled row keeps neither. The
        // checks run in order on substrings, so a level of "15" matches "1" first and shows vip1.
        // A level containing none of 1 to 5, such as "0", is shown as plain text.
        helper.setBackgroundRes(R.id.tv_lv, 0);
        if (item.getHll_level().contains("1")) {
            //显示vip1
            helper.setBackgroundRes(R.id.tv_lv, R.drawable.vip1);
        } else if (item.getHll_level().contains("2")) {
            //显示vip2
            helper.setBackgroundRes(R.id.tv_lv, R.drawable.vip2);

        } else if (item.getHll_level().contains("3")) {
            //显示vip3
            helper.setBackgroundRes(R.id.tv_lv, R.drawable.vip3);

        } else if (item.getHll_level().contains("4")) {
            //显示vip4
            helper.setBackgroundRes(R.id.tv_lv, R.drawable.vip4);

        } else if (item.getHll_level().contains("5")) {
            //显示vip5
            helper.setBackgroundRes(R.id.tv_lv, R.drawable.vip5);
        } else {

            helper.setText(R.id.tv_lv, item.getHll_level());
        }
        helper.setText(R.id.tv_nickname, item.getUsr_name());
        helper.setText(R.id.tv_time, item.getSun_create_time());
        helper.setText(R.id.tv_content, item.getSun_content());


        // Only a count of exactly "0" shows the label instead of a number; "00" or "12" is shown
        // as written.
        helper.setText(R.id.tv_comment, (item.getSun_comment_num().equals("0") ? "评论" : item.getSun_comment_num()));
        helper.setText(R.id.tv_like, (item.getSun_support_num().equals("0") ? "赞" : item.getSun_support_num()));
        // is_support equal to "1" means liked: red text and the selected icon. Any other value
        // gives gray text and the normal icon.
        helper.setTextColor(R.id.tv_like, (item.getIs_support().equals("1") ? Color.RED : Color.GRAY));//点赞颜色
        helper.setImageResource(R.id.iv_zan, item.getIs_support().equals("1") ?  R.drawable.zan_sel:R.drawable.zan_nor);


        // The link icon depends on rcn_title, while the text depends on rcn_id. With an empty
        // rcn_id the line reads 来自 plus the board name; otherwise it reads rcn_title, a dash, then
        // res_title.
        helper.setVisible(R.id.iv_url, !item.getRcn_title().equals(""));
        helper.setText(R.id.tv_url, item.getRcn_id().equals("") ? "来自 " + item.getSbd_name() : item.getRcn_title() + "-" + item.getRes_title());




        /*点赞*/
       helper.findViewId(R.id.rl_like).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The count string goes through ConvertUtils.toInt and is passed with position 0.
                // After the callback returns, the label, color and icon are rebound from the same
                // item, so they change only if the callback has updated that item's fields.
                int likenum = ConvertUtils.toInt(item.getSun_support_num());
                callBack.Like(0, likenum, item.getSun_id());
                helper.setText(R.id.tv_like, (item.getSun_support_num().equals("0") ? "赞" : item.getSun_support_num()));
                helper.setTextColor(R.id.tv_like, (item.getIs_support().equals("1") ? Color.RED : Color.GRAY));//点赞颜色
                helper.setImageResource(R.id.iv_zan,item.getIs_support().equals("1") ?  R.drawable.zan_sel:R.drawable.zan_nor);
            }
        });

        /*评论*/
        helper.findViewId(R.id.rl_comment).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the post id is passed; the position argument is 0 here.
                callBack.ItemClick(0, item.getSun_id());
            }
        });
       /*点击进入到圈子的动态*/
        helper.findViewId(R.id.ll_from).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callBack.From(0, item.getRcn_id(),item.getSun_sun_board_id(),item.getSbd_name());
            }
        });
    }




    /**
     * Set through SetCallBack. The three click handlers in convert call it without a null check,
     * so it must be set before rows are tapped.
     */
    private DynamicSunCallBack callBack;

    public void SetCallBack(DynamicSunCallBack callBack) {
        this.callBack = callBack;
    }

    /**
     * Receives row taps. The adapter calls ItemClick, Like and From, passing 0 as position in
     * each.
     */
    public interface DynamicSunCallBack {
        void ItemClick(int position, String id);

        void Url(int position, String id);

        /*点赞操作*/
        void Like(int position, int likenum, String id);

        /*点击进入圈子动态*/
        void From(int position, String rcn_id,String modeId,String modename);

        /*取消赞*/
        void Cancel(int position, String id);
    }
}
