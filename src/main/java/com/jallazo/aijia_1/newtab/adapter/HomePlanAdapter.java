/*
 * Fills each card of a list of plans in progress with a title, a cycle and duration line, a start
 * date with days used, and a cover image, using skin colors. Tapping a card logs an analytics
 * event and opens the plan detail screen with the plan's rpn_id and res_id.
 */
package com.jallazo.aijia_1.newtab.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.umeng.analytics.MobclickAgent;
import com.jallazo.aijia_1.R;
import com.jallazo.aijia_1.bean.FSchemePlanBean;
import com.jallazo.aijia_1.home.MyPlanDetailActivity;
import com.jallazo.aijia_1.util.skin.MySkin;

public class HomePlanAdapter extends BaseQuickAdapter<FSchemePlanBean, BaseViewHolder> {
    /**
     * Shared by every click and overwritten each time.
     */
    Intent intent;

    private Context context;

    public HomePlanAdapter(Context context) {
        super(R.layout.item_home_myplan);
        this.context = context;

    }

    @Override
    protected void convert(BaseViewHolder helper, final FSchemePlanBean item) {
        // For example, cycle 2 and 30 minutes give "title-第2周期-总时长30分钟", and the plan title gets
        // "计划" appended.
        helper.setText(R.id.tv_name, item.getRcn_title() + "计划")
                .setBackgroundColor(R.id.rl_lefttop, MySkin.getMainBannerColor(context))
                .setText(R.id.tv_describe, item.getRes_title() + "-第"+item.getRpn_cycle_times()+"周期-总时长" + item.getRes_recipe_num() + "分钟")
                .setTextColor(R.id.tv_describe,MySkin.getSecondTextColor(context))
                .setText(R.id.tv_time, item.getRpn_start_time() + "开始，已坚持使用" + item.getRpn_finish_days() + "天")
                .setTextColor(R.id.tv_time,MySkin.getSecondTextColor(context));
        // The cover is loaded through Glide into this item's ImageView.
        Glide.with(context).load(item.getRcn_cover()).into((ImageView) helper.getView(R.id.iv_cover));
        helper.setOnClickListener(R.id.card, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MobclickAgent.onEvent(context, "4_home_clickplan");//点击使用中的计划
                intent = new Intent(context, MyPlanDetailActivity.class);
                intent.putExtra("rpn_id", item.getRpn_id());
                intent.putExtra("res_id", item.getRes_id());
                context.startActivity(intent);
            }
        });

    }


}
