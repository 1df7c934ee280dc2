/*
 * Binds HomeInfoStytleEntity titles into the rows of one nested list. The adapter is fixed to an
 * outer group index given at construction. Each row click reports that index together with the row
 * position through GroupListCallback. GroupAdapter creates one instance per group row and
 * registers itself as the callback.
 */
package com.jallazo.aijia_1.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jallazo.aijia_1.R;
import com.jallazo.aijia_1.bean.HomeInfoStytleEntity;
import com.jallazo.aijia_1.util.LogUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * listview子列表适配器
 */
public class GroupListAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private List<HomeInfoStytleEntity> list = new ArrayList<HomeInfoStytleEntity>();
    private HomeInfoStytleEntity info;
    private Context context;
    /**
     * The outer group row this list belongs to; it is sent with every click.
     */
    private int Index;
    private GroupListCallback callback;

    public GroupListAdapter(int Index,List<HomeInfoStytleEntity> list, Context context) {
        this.Index = Index;
        this.list = list;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // A null list gives zero rows.
        return list != null?list.size():0;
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
        GroupItemViewHolder vh = null;
        if(convertView == null){
            convertView = inflater.inflate(R.layout.item_grouplistitem, null);
            vh = new GroupItemViewHolder();
            vh.tv_content = (TextView) convertView.findViewById(R.id.tv_content);
            convertView.setTag(vh);
        }else{
            vh = (GroupItemViewHolder) convertView.getTag();
        }
        info = list.get(position);
        vh.tv_content.setText(info.getIhe_title());
        // A new listener is created on every bind and captures the final position parameter, so a
        // recycled row reports its current position without using a tag. For example, Index 2 and
        // position 4 produce groupItemOnClick(2, 4).
        vh.tv_content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogUtil.log("Index:"+Index+"/pos:"+position);
                // A callback must have been set with setCallback before the first click, because
                // it is dereferenced here.
                callback.groupItemOnClick(Index,position);
            }
        });
        return convertView;
    }

    class GroupItemViewHolder{
        private TextView tv_content;
    }

    public interface GroupListCallback{
        void groupItemOnClick(int Index,int pos);
    }
    public void setCallback(GroupListCallback callback) {
        this.callback = callback;
    }
}
