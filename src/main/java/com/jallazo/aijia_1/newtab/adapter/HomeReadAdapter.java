/*
 * Fills each list row of an article with its title, view count, favorite count and cover image,
 * using skin colors. Tapping the row logs an analytics event and opens the web view screen for
 * that article's ihe_id.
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
import com.jallazo.aijia_1.bean.FIheBean;
import com.jallazo.aijia_1.home.ShowWebActivity;
import com.jallazo.aijia_1.util.skin.MySkin;

public class HomeReadAdapter extends BaseQuickAdapter<FIheBean, BaseViewHolder> {
    Intent intent;

    private Context context;

    public HomeReadAdapter(Context context) {
        super(R.layout.mine_collect_item);
        this.context = context;

    }

    @Override
    protected void convert(BaseViewHolder helper, final FIheBean item) {
        // The favorite text is blank when the count is exactly "0"; "12" shows "12人收藏". A null
        // count throws at equals.
        helper.setText(R.id.title, item.getIhe_title())
                .setTextColor(R.id.title, MySkin.getMainTextColor(context))
                .setText(R.id.see, item.getIhe_read_num() + "次浏览")
                .setTextColor(R.id.see, context.getResources().getColor(R.color.gray10))
                .setText(R.id.store, item.getIhe_store_num().equals("0") ? "" : item.getIhe_store_num() + "人收藏")
                .setTextColor(R.id.store, context.getResources().getColor(R.color.gray10))
                .setBackgroundColor(R.id.rl_all, MySkin.getMainTranBack(context))
                .setTextColor(R.id.see,MySkin.getSecondTextColor(context))
                .setTextColor(R.id.store,MySkin.getSecondTextColor(context));
        Glide.with(context).load(item.getIhe_cover()).into((ImageView) helper.getView(R.id.img));
        helper.setOnClickListener(R.id.rl_all, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MobclickAgent.onEvent(context, "4_home_readarticle");//点击阅读文章
                intent = new Intent(context, ShowWebActivity.class);
                // Only the article id is passed; the web view screen uses it to show the article.
                intent.putExtra("ihe_id", item.getIhe_id());
                context.startActivity(intent);
            }
        });
    }

}
