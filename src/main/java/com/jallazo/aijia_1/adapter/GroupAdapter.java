/*
 * Binds a list of HomeInfoStyle2Entity groups to rows. Each row shows a title, an optional "more"
 * link and a nested NoScrollListView that gets a fresh GroupListAdapter on every bind. A click on
 * the "more" link reads the row position from the link's tag and reports that group's id and name
 * through GroupCallback.getMore. A click on a nested item goes first to GroupListAdapter, then to
 * this adapter's groupItemOnClick, and then on to GroupCallback with the outer row index and the
 * inner position. setCallback has to be called before any click, because both paths call callback
 * directly.
 */
package com.jallazo.aijia_1.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jallazo.aijia_1.R;
import com.jallazo.aijia_1.bean.HomeInfoStyle2Entity;
import com.jallazo.aijia_1.bean.HomeInfoStytleEntity;
import com.jallazo.aijia_1.util.LogUtil;
import com.jallazo.aijia_1.view.NoScrollListView;

import java.util.ArrayList;
import java.util.List;

/**
 * listview列表适配器
 */
public class GroupAdapter extends BaseAdapter implements GroupListAdapter.GroupListCallback {
    private LayoutInflater inflater;
    /**
     * Replaced by the constructor's list reference; getCount treats a null list as zero rows.
     */
    private List<HomeInfoStyle2Entity> homeinfo2list = new ArrayList<HomeInfoStyle2Entity>();
    /**
     * Scratch field that getView overwrites on each bind, so it holds only the last row bound.
     */
    private HomeInfoStyle2Entity homeinfo2;
    private Context context;
    /**
     * Holds only the sub adapter created by the most recent getView; each row's nested list keeps
     * its own adapter.
     */
    private GroupListAdapter adapter;
    private int pos;
    private GroupCallback callback;
    private List<HomeInfoStytleEntity> homeinfostyleList = new ArrayList<HomeInfoStytleEntity>();

    public GroupAdapter(List<HomeInfoStyle2Entity> list, Context context) {
        this.homeinfo2list = list;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // A null list gives zero rows instead of throwing.
        return homeinfo2list != null?homeinfo2list.size():0;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        GroupViewholder vh = null;
        if(convertView == null){
            vh = new GroupViewholder();
            convertView = inflater.inflate(R.layout.group_item_list, null);
            vh.name = (TextView) convertView.findViewById(R.id.item_name);
            vh.more = (TextView) convertView.findViewById(R.id.item_more);
            // The listener is attached once, when the view is inflated, and reads the position
            // from the tag at click time. A recycled view therefore reports its current row: a
            // view first built for row 0 and rebound to row 5 carries tag 5 and looks up
            // homeinfo2list.get(5).
            vh.more.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    callback.getMore(homeinfo2list.get(Integer.valueOf(v.getTag().toString())).getIsl_id(),homeinfo2list.get(Integer.valueOf(v.getTag().toString())).getIsl_name());
                    LogUtil.log("click:"+v.getTag().toString());
                }
            });
            vh.gridView = (NoScrollListView) convertView.findViewById(R.id.listview);
            convertView.setTag(vh);
        }else{
            vh = (GroupViewholder) convertView.getTag();
        }
        // The tag must be reset on every bind, not only on creation, or a recycled row would
        // report the position it was first built for.
        vh.more.setTag(position);
        homeinfo2  = homeinfo2list.get(position);
        vh.name.setText(homeinfo2.getIsl_name());
        // Only the exact string "1" shows the link. getIs_more must not be null here, because
        // equals is called on it. Any other value uses GONE, so the hidden link takes up no layout
        // space.
        if(homeinfo2.getIs_more().equals("1")){
            vh.more.setVisibility(View.VISIBLE);
            vh.more.setText("查看全部 ");
        }else{
            vh.more.setVisibility(View.GONE);
        }
        // each row's sub adapter gets its own list
        homeinfostyleList = new ArrayList<HomeInfoStytleEntity>();
        // Copies the entity's items into a new list, so the sub adapter never holds the entity's
        // own list.
        homeinfostyleList.addAll(homeinfo2.getIhe_items());
        // The outer position is passed as Index, so nested clicks can report which group they
        // belong to.
        adapter = new GroupListAdapter(position,homeinfostyleList,context);
        // Registers this adapter as the relay for nested item clicks.
        adapter.setCallback(this);
        vh.gridView.setAdapter(adapter);

        return convertView;
    }



    static class GroupViewholder{
        private TextView more;
        private TextView name;
        private NoScrollListView gridView;
    }

    public interface GroupCallback{
        void getMore(String islid,String title);
        void groupItemOnClick(int Index,int pos);
    }

    public void setCallback(GroupCallback callback) {
        this.callback = callback;
    }

    /**
     * Forwards the group index and item position unchanged to the outer callback.
     */
    @Override
    public void groupItemOnClick(int Index, int pos) {
        callback.groupItemOnClick(Index,pos);
    }
}
