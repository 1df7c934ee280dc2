/*
 * Lists MyDeviceEntity entries, each with a nickname, a bind time behind a fixed label, and a
 * rename button. The button's listener is attached once per inflated view and reads the row index
 * from its tag, which is reset on every bind. The index is passed to
 * MyDeviceCallback.toChangeName, so setCallback must be called before the first click.
 */
package com.jallazo.aijia_1.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jallazo.aijia_1.R;
import com.jallazo.aijia_1.bean.MyDeviceEntity;

import java.util.ArrayList;
import java.util.List;

public class MyDeviceAdapter extends BaseAdapter {
    private List<MyDeviceEntity> list = new ArrayList<MyDeviceEntity>();
    private MyDeviceEntity info;
    private Context context;
    private MyDeviceCallback callback;

    public MyDeviceAdapter(Context context, List<MyDeviceEntity> list) {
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
        MyDeviceViewHolder v = null;
        if(convertView == null){
            convertView = LayoutInflater.from(context).inflate(R.layout.my_device_item,null);
            v = new MyDeviceViewHolder();
            v.nickName = (TextView) convertView.findViewById(R.id.nickName);
            v.bindTime = (TextView) convertView.findViewById(R.id.bindTime);
            v.btn = (TextView) convertView.findViewById(R.id.changeName);
            // Inside onClick, the parameter v is the clicked button and shadows the holder
            // variable of the same name, so the tag is read from the button.
            v.btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The callback receives only the position, so the receiver must look up the
                    // entity in its own copy of the list.
                    callback.toChangeName(Integer.valueOf(v.getTag().toString()));
                }
            });
            convertView.setTag(v);
        }else{
            v = (MyDeviceViewHolder) convertView.getTag();
        }
        // The tag is reset on every bind, so a recycled button reports its current row.
        v.btn.setTag(position);
        info = list.get(position);
        v.nickName.setText(info.getNickName());
        // The bind time is appended directly after the fixed label, with no separator added.
        v.bindTime.setText("绑定时间"+info.getBindTime());
        return convertView;
    }


    static class MyDeviceViewHolder{
        private TextView nickName;
        private TextView bindTime;
        private TextView btn;
    }

    public interface MyDeviceCallback{
        void toChangeName(int index);
    }

    /**
     * Has to be called before any rename click, because the listener dereferences callback.
     */
    public void setCallback(MyDeviceCallback callback) {
        this.callback = callback;
    }
}
