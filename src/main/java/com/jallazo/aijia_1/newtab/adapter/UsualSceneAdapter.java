/*
 * Shows recently used scenes as tiles with a title and cover on a skin background. Tapping a tile
 * logs an analytics event and opens plan detail with res_id and usehis set to true.
 */
package com.jallazo.aijia_1.newtab.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.umeng.analytics.MobclickAgent;
import com.jallazo.aijia_1.R;
import com.jallazo.aijia_1.bean.FSchemeUseBean;
import com.jallazo.aijia_1.home.MyPlanDetailActivity;
import com.jallazo.aijia_1.util.MyBaseViewHolder;
import com.jallazo.aijia_1.util.skin.MySkin;

public class UsualSceneAdapter extends BaseQuickAdapter<FSchemeUseBean, MyBaseViewHolder> {
    Intent intent;

    private Context context;

    public UsualSceneAdapter(Context context) {
        super(R.layout.item_homerecent);
        this.context = context;

    }

    @Override
    protected void convert(MyBaseViewHolder helper, final FSchemeUseBean item) {
        // Uses MyBaseViewHolder, so the holder type differs from the other adapters.
        helper.setText(R.id.item_txt1, item.getRcn_title())
                .setBackgroundColor(R.id.ll_parent, MySkin.getSchemeBack(context));
        Glide.with(context).load(item.getRcn_cover()).into((ImageView) helper.getView(R.id.iv_image));
        helper.setOnClickListener(R.id.ll_parent, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MobclickAgent.onEvent(context, "4_home_clickrecent");//点击最近
                intent = new Intent(context, MyPlanDetailActivity.class);
                intent.putExtra("res_id", item.getRes_id());
                // Unlike the plan card, no rpn_id is sent; usehis marks the launch as coming from
                // history.
                intent.putExtra("usehis", true);
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }
}
