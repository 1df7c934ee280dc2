/*
 * The tile's views are looked up once, when the holder is created, so an adapter can fill them
 * through these public fields on each bind without searching the row again. rl_lefttop is kept as
 * a plain View because only View methods are needed on it.
 */
package com.jallazo.aijia_1.SchemeView.scenetool;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jallazo.aijia_1.R;

/**
 * Item of R.layout.item_scenelinear: a clickable tile with cover, lock mark, name and description.
 */
public class DescHolder extends RecyclerView.ViewHolder {

    public View rl_lefttop;
    public ImageView iv_cover;
    public ImageView ivLock;
    public TextView tv_name;
    public TextView tv_describe;

    public DescHolder(View itemView) {
        super(itemView);
        rl_lefttop = itemView.findViewById(R.id.rl_lefttop);
        iv_cover = (ImageView) itemView.findViewById(R.id.iv_cover);
        ivLock = (ImageView) itemView.findViewById(R.id.ivLock);
        tv_name = (TextView) itemView.findViewById(R.id.tv_name);
        tv_describe = (TextView) itemView.findViewById(R.id.tv_describe);
    }
}
