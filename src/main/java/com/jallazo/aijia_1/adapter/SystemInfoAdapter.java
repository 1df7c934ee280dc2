/*
 * Binds each system notice bean to one recycled list row through a ViewHolder cached in the row's
 * tag. Every call to getView sets every view's visibility and text again, so a recycled row never
 * keeps state from the notice it showed before. The adapter reads the list only by reference.
 * After SetList, or after the list changes, the caller must call notifyDataSetChanged before rows
 * redraw.
 */
package com.jallazo.aijia_1.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jallazo.aijia_1.R;
import com.jallazo.aijia_1.bean.FSystemInfoBean;
import com.jallazo.aijia_1.util.StringUtil;

import java.util.List;

/**
 * Rows of system notices: title, time, content, the reply if any, and the action label of an
 * evaluation notice that is still open. Unread notices carry a dot.
 */
public class SystemInfoAdapter extends BaseAdapter {

    private final LayoutInflater inflater;
    /**
     * Not final, because SetList replaces it. A null list is allowed and yields zero rows.
     */
    private List<FSystemInfoBean> list;

    public SystemInfoAdapter(Context context, List<FSystemInfoBean> list) {
        this.inflater = LayoutInflater.from(context);
        this.list = list;
    }

    /**
     * Only swaps the reference. Nothing is redrawn until the caller calls notifyDataSetChanged.
     */
    public void SetList(List<FSystemInfoBean> list) {
        this.list = list;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the list view asks for no rows and never reaches
        // list.get.
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A row is inflated and its child views looked up only once. Later reuse takes the holder
        // back from the tag.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.system_info_adapter_item, parent, false);
            holder = new ViewHolder();
            holder.dot = convertView.findViewById(R.id.system_info_dot);
            holder.title = (TextView) convertView.findViewById(R.id.system_info_title);
            holder.time = (TextView) convertView.findViewById(R.id.system_info_time);
            holder.content = (TextView) convertView.findViewById(R.id.system_info_content);
            holder.reply = (TextView) convertView.findViewById(R.id.system_info_reply);
            holder.button = (TextView) convertView.findViewById(R.id.system_info_button);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Position is always below getCount, because the list view asks only for rows it was told
        // exist.
        FSystemInfoBean bean = list.get(position);
        // The dot shows only when the read flag is exactly "0". Any other value, including null,
        // hides it with INVISIBLE, so the title keeps its place in the row.
        holder.dot.setVisibility("0".equals(bean.getMee_is_read()) ? View.VISIBLE : View.INVISIBLE);
        holder.title.setText(bean.getMee_title());
        holder.time.setText(bean.getMee_create_time());
        holder.content.setText(bean.getMee_content());
        boolean hasReply = !StringUtil.isStringEmpty(bean.getMee_reply());
        holder.reply.setVisibility(hasReply ? View.VISIBLE : View.GONE);
        // The text is cleared when there is no reply, so a recycled row cannot keep an earlier
        // notice's reply text.
        holder.reply.setText(hasReply ? bean.getMee_reply() : "");
        // The button needs type "1", deal flag "0" and a non-empty label. For example, type "1"
        // with deal flag "1" hides it.
        boolean open = "1".equals(bean.getMee_type()) && "0".equals(bean.getMee_is_deal())
                && !StringUtil.isStringEmpty(bean.getMee_button());
        holder.button.setVisibility(open ? View.VISIBLE : View.GONE);
        holder.button.setText(open ? bean.getMee_button() : "");
        return convertView;
    }

    private static class ViewHolder {
        View dot;
        TextView title;
        TextView time;
        TextView content;
        TextView reply;
        TextView button;
    }
}
