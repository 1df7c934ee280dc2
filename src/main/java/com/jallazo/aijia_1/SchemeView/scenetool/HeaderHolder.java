package com.jallazo.aijia_1.SchemeView.scenetool;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.jallazo.aijia_1.R;

/**
 * Section header of R.layout.scene_title_item: a banner holding the title and the "open" label.
 */
public class HeaderHolder extends RecyclerView.ViewHolder {

    public View ll_banner;
    public TextView titleView;
    public TextView openView;

    public HeaderHolder(View itemView) {
        super(itemView);
        ll_banner = itemView.findViewById(R.id.ll_banner);
        titleView = (TextView) itemView.findViewById(R.id.tv_title);
        openView = (TextView) itemView.findViewById(R.id.tv_open);
    }
}
