/*
 * Adapts a list of scene groups to a sectioned RecyclerView: each FSchemeSceneListEntity becomes a
 * header showing its name, followed by one item per entry in its inner list, with no footers.
 * Items show a title whose text size depends on its length, a Glide-loaded cover and a lock icon.
 * Taps go to the FSceneGridCallback with the group and the item's position. setData replaces the
 * list and refreshes the whole view.
 */
package com.jallazo.aijia_1.SchemeView.scenetool;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.jallazo.aijia_1.R;
import com.jallazo.aijia_1.bean.FSchemeSceneListEntity;
import com.jallazo.aijia_1.util.skin.MySkin;

import java.util.ArrayList;
import java.util.List;

public class SceneEntityAdapter extends SectionedRecyclerViewAdapter<HeaderHolder,DescHolder,RecyclerView.ViewHolder > {
    /**
     * Replaced by reference in setData; header and item binding read it by section and position.
     */
    public  List<FSchemeSceneListEntity> allTagList = new ArrayList<>();
    private Context mContext;

    private LayoutInflater mInflater;
    private FSceneGridCallback callback;

    private SparseBooleanArray mBooleanMap;

    public SceneEntityAdapter(Context context) {
        this.mContext = context;
        mInflater = LayoutInflater.from(context);
        this.mBooleanMap = new SparseBooleanArray();
    }

    public void setData(List<FSchemeSceneListEntity> allTagList){
        this.allTagList = allTagList;
        notifyDataSetChanged();
    }
    @Override
    protected int getSectionCount() {
        // A null or empty list gives zero sections instead of an exception.
        return SceneUtils.isEmpty(allTagList) ? 0 : allTagList.size();
    }

    @Override
    protected int getItemCountForSection(int section) {
        int size = 0;
        // A section whose inner list is null or empty shows only its header.
        if (!SceneUtils.isEmpty(allTagList.get(section).getList())) {
            size = allTagList.get(section).getList().size();
        }
        return size;
    }

    @Override
    protected boolean hasFooterInSection(int section) {
        return false;
    }

    @Override
    protected HeaderHolder onCreateSectionHeaderViewHolder(ViewGroup parent, int viewType) {
        return new HeaderHolder(mInflater.inflate(R.layout.scene_title_item, parent, false));
    }

    @Override
    protected RecyclerView.ViewHolder onCreateSectionFooterViewHolder(ViewGroup parent, int viewType) {
        return null;
    }

    @Override
    protected DescHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        return new DescHolder(mInflater.inflate(R.layout.item_scenelinear, parent, false));
    }

    @Override
    protected void onBindSectionHeaderViewHolder(HeaderHolder holder, final int section) {
        holder.ll_banner.setBackgroundColor(MySkin.getMainTranBack(mContext));
        holder.titleView.setText(allTagList.get(section).getRcs_name());
        holder.titleView.setTextColor(MySkin.getMainTextColor(mContext));
        holder.openView.setTextColor(MySkin.getMainTextColor(mContext));
    }

    @Override
    protected void onBindSectionFooterViewHolder(RecyclerView.ViewHolder holder, int section) {

    }

    @Override
    protected void onBindItemViewHolder(DescHolder holder, final int section, final int position) {
        // Colours are read from MySkin on every bind, so a recycled view takes the current skin.
        holder.rl_lefttop.setBackgroundColor(MySkin.getSchemeBack(mContext));
        holder.tv_describe.setVisibility(View.GONE);
        holder. tv_name.setText(allTagList.get(section).getList().get(position).getRcn_title());
        // Titles longer than eight characters get 13sp text and the rest 14sp; a nine-character
        // title is drawn at 13.
        if (allTagList.get(section).getList().get(position).getRcn_title().length()>8){
            holder. tv_name.setTextSize(13);

        } else {
            holder. tv_name.setTextSize(14);
        }
        // The logo is shown while loading and on failure, and DiskCacheStrategy.ALL keeps both the
        // source and the resized image on disk.
        Glide.with(mContext)
                .load(allTagList.get(section).getList().get(position).getRcn_cover())
                .placeholder(R.mipmap.aijialogo300)
                .error(R.mipmap.aijialogo300)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(holder.iv_cover);
        // section and position are final so the listener captures them; setCallback must have been
        // called before any item is tapped.
        holder.rl_lefttop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callback.sceneItemOnClick(allTagList.get(section), position);
            }
        });
        // Only the string "1" shows the lock, and null gives GONE; both branches set visibility
        // because a recycled view may keep the previous item's state.
        if ("1".equals(allTagList.get(section).getList().get(position).getIs_lock())) {
            holder.ivLock.setVisibility(View.VISIBLE);
        } else {
            holder.ivLock.setVisibility(View.GONE);
        }

    }

    public void setCallback(FSceneGridCallback callback) {
        this.callback = callback;
    }
    public interface FSceneGridCallback {
        void sceneItemOnClick(FSchemeSceneListEntity sceneEntity, int position);
    }

}
