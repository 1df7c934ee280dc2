/*
 * Binds FSchemePositionBean items into the item_home_scheme layout through BaseQuickAdapter. Each
 * item shows its title in tv_name and loads its cover into iv_img with Glide, using the context
 * given to the constructor, and tv_num is hidden for every item.
 */
package com.jallazo.aijia_1.adapter;

import android.content.Context;
import android.content.Intent;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jallazo.aijia_1.R;
import com.jallazo.aijia_1.bean.FSchemePositionBean;

public class SceneHorAdapter extends BaseQuickAdapter<FSchemePositionBean, BaseViewHolder> {
    private Context context;

    Intent intent;

    public SceneHorAdapter(Context c) {
        // BaseQuickAdapter inflates this layout for each item and then calls convert to fill it.
        super(R.layout.item_home_scheme);
        context=c;
    }

    @Override
    protected void convert(BaseViewHolder holder, final FSchemePositionBean item) {
        holder.setText(R.id.tv_name, item.getRee_title());
        holder.setVisible(R.id.tv_num, false);

        Glide.with(context).load(item.getRee_cover()).into((ImageView) holder.getView(R.id.iv_img));

    }

}
