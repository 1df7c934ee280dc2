/*
 * Shows OrderEntity entries as read-only rows with order number, description, purchase time and
 * state. The order number and purchase time get fixed text prefixes. When the state is empty, a
 * fixed pending-payment label is shown in its place. No click handling or callbacks are attached,
 * and the holder pattern reuses inflated views.
 */
package com.jallazo.aijia_1.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jallazo.aijia_1.R;
import com.jallazo.aijia_1.bean.OrderEntity;
import com.jallazo.aijia_1.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class MyOrderListAdapter extends BaseAdapter {
    private List<OrderEntity> list = new ArrayList<OrderEntity>();
    private OrderEntity info;
    private Context context;

    public MyOrderListAdapter(Context context, List<OrderEntity> list) {
        this.context = context;
        this.list = list;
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
    public View getView(int position, View convertView, ViewGroup parent) {
        // The view holder caches the four TextViews, so findViewById runs only when a view is
        // inflated.
        MyOrderViewholder vh = null;
        if(convertView == null){
            vh = new MyOrderViewholder();
            convertView = LayoutInflater.from(context).inflate(R.layout.my_order_item,null);
            vh.orderNum = (TextView) convertView.findViewById(R.id.orderNum);
            vh.desc = (TextView) convertView.findViewById(R.id.desc);
            vh.buyTime = (TextView) convertView.findViewById(R.id.buyTime);
            vh.state = (TextView) convertView.findViewById(R.id.state);
            convertView.setTag(vh);
        }else{
            vh = (MyOrderViewholder) convertView.getTag();
        }
        // Each field is set on every bind, so a recycled row never shows the values of an earlier
        // order.
        info = list.get(position);
        // The order number follows a fixed prefix; the purchase time below gets its own prefix the
        // same way.
        vh.orderNum.setText("订单号："+info.getOrderNum());
        vh.desc.setText(info.getDesc());
        vh.buyTime.setText("购买时间："+info.getBuyTime());
        // When StringUtil reports the state as empty, the fixed pending-payment label is shown.
        // Otherwise the order's own state is shown.
        if(StringUtil.isStringEmpty(info.getState())){
            vh.state.setText("代付款");
        }else{
            vh.state.setText(info.getState());
        }
        return convertView;
    }

    static class MyOrderViewholder{
        private TextView orderNum;
        private TextView desc;
        private TextView buyTime;
        private TextView state;
    }


}
