/*
 * Adapter that renders FSchemePlanBean plan rows and keeps drag-reorder state that a caller pushes
 * in through setters: the hidden placeholder position, the last drag direction and the row height.
 * getView inflates a fresh row on every call, fills its texts and cover image, and applies skin
 * colours. While that drag state is set, it blanks the placeholder row and slides the neighbouring
 * rows by one row height. exchange and exchangeCopy move a single item within the live list or a
 * working copy; copyList snapshots the live list and pastList writes the copy back, then posts
 * message 9032 to MySchemePlanActivity. The close icon asks for confirmation, then posts 9033 with
 * the plan's rpn_id and removes the row.
 */
package com.jallazo.aijia_1.util.DragListView;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.jallazo.aijia_1.R;
import com.jallazo.aijia_1.bean.FSchemePlanBean;
import com.jallazo.aijia_1.home.MyPlanDetailActivity;
import com.jallazo.aijia_1.home.MySchemePlanActivity;
import com.jallazo.aijia_1.util.LogUtil;
import com.jallazo.aijia_1.util.skin.MySkin;

import java.util.ArrayList;
import java.util.List;

public class DragListAdapter extends BaseAdapter {
    private List<FSchemePlanBean> mDataList;
    private Context mContext;
    private int mHeight;
    /**
     * Row whose contents are hidden while mShowItem is false; -1 matches no row, so no row is
     * hidden.
     */
    private int mInvisilePosition = -1;

    /**
     * Gates the placeholder styling and animations in getView; both exchange methods set it to
     * true.
     */
    private boolean isChanged = true;
    private boolean mShowItem = false;

    private ArrayList<FSchemePlanBean> mCopyList = new ArrayList<FSchemePlanBean>();
    private boolean isSameDragDirection = true; // 拖动方向是否相同
    /**
     * -1 turns the slide animations off; 1 slides rows below the hidden position up, and 0 slides
     * rows above it down.
     */
    private int mLastFlag = -1;// 低位0,高位1;
    private int mDragPosition = -1; // 当前拖动的item位置

    /**
     * Keeps the caller's list reference, so the adapter's add, remove and clear calls change the
     * caller's list as well.
     */
    public DragListAdapter(Context mContext, List<FSchemePlanBean> dataList) {
        this.mContext = mContext;
        this.mDataList = dataList;
    }

    /**
     * Only swaps the reference; it does not notify the view, so the new data appears on the next
     * rebind.
     */
    public void setmDataList(List<FSchemePlanBean> dataList) {
        this.mDataList = dataList;
    }

    /**
     * Passing true draws the row at mInvisilePosition like any other row.
     */
    public void showDropItem(boolean showItem) {
        mShowItem = showItem;
    }

    public void setInvisiblePosition(int position) {
        mInvisilePosition = position;
    }

    @Override
    public View getView(final int position, View convertView,
                        ViewGroup parent) {

        // convertView is ignored, so every call inflates a new row and attaches new listeners and
        // animations to it.
        View view = LayoutInflater.from(mContext).inflate(
                R.layout.item_plan, null);
        initItemView(position, view);
        TextView tv_name = (TextView) view.findViewById(R.id.tv_name);
        tv_name.setText(mDataList.get(position).getRcn_title() + "-" + mDataList.get(position).getRes_title());
        TextView tv_describe = (TextView) view.findViewById(R.id.tv_describe);
        tv_describe.setText(mDataList.get(position).getRes_title() + "-"
                + "第" + mDataList.get(position).getRpn_cycle_times() + "周期-" + "总时长" + mDataList.get(position).getRes_recipe_num() + "分钟");
        TextView tv_time = (TextView) view.findViewById(R.id.tv_time);
        tv_time.setText(mDataList.get(position).getRpn_start_time() + "开始，"
                + "已坚持使用" + mDataList.get(position).getRpn_finish_days() + "天");
        ImageView iv_cover = (ImageView) view.findViewById(R.id.iv_cover);
        tv_describe.setTextColor(mContext.getResources().getColor(R.color.gray10));
        Glide.with(mContext).load(mDataList.get(position).getRcn_cover()).into(iv_cover);
        tv_describe.setTextColor(MySkin.getSecondTextColor(mContext));
        tv_time.setTextColor(MySkin.getSecondTextColor(mContext));
        // The skin banner colour is the default background; the placeholder branch below overrides
        // it.
        view.findViewById(R.id.rl_backimg).setBackgroundColor(MySkin.getMainBannerColor(mContext));
        if (isChanged) {
            // The placeholder keeps its describe and time texts but gets a light-blue background
            // and hides its drag handle, close icon and name.
            if (position == mInvisilePosition && mShowItem == false) {
                view.findViewById(R.id.rl_backimg).setBackgroundColor(mContext.getResources().getColor(R.color.lightblue));
                //底层item，根据具体项目需求自定义
                view.findViewById(R.id.drag_item_image).setVisibility(View.INVISIBLE);
                view.findViewById(R.id.drag_item_close_img).setVisibility(View.INVISIBLE);
                tv_name.setVisibility(View.INVISIBLE);

            }

            // Example: mLastFlag 1, mInvisilePosition 2, mHeight 120 — rows 3, 4 and later slide
            // from their own position to 120 px higher over 100 ms and stay there, while rows 0 to
            // 2 do not move.
            if (mLastFlag != -1) {

                Animation translateAnimation;

                if (mLastFlag == 1) {

                    if (position > mInvisilePosition) {
                        translateAnimation = getFromSelfAnimation(0, -mHeight);
                        view.startAnimation(translateAnimation);
                    }

                } else if (mLastFlag == 0) {

                    if (position < mInvisilePosition) {
                        translateAnimation = getFromSelfAnimation(0, mHeight);
                        view.startAnimation(translateAnimation);
                    }

                }

            }


        }
        return view;
    }

    /**
     * 设置响应常规点击事件
     *
     * @param position
     * @param convertView
     */
    private void initItemView(final int position, View convertView) {
        if (convertView != null) {
            convertView.findViewById(R.id.drag_item_close_img).setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    LogUtil.log("=onClick=confirmDelete==");
                    confirmDelete(position);

                }
            });
            convertView.findViewById(R.id.ll_click).setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    LogUtil.log("=onClick=confirmDelete==");
                    Intent intent = new Intent(mContext, MyPlanDetailActivity.class);
                    intent.putExtra("rpn_id", mDataList.get(position).getRpn_id());
                    intent.putExtra("res_id", mDataList.get(position).getRes_id());
                    LogUtil.log("=MySchemePlanActivity=com.zalnebex.aijialibrary.adapter=res_id=" + mDataList.get(position).getRes_id());
                    mContext.startActivity(intent);
                }
            });
        } else {
            LogUtil.log("==convertView == null=onClick=confirmDelete==");
        }

    }

    /*
     * 显示确认提示框
     */
    private void confirmDelete(final int position) {
        LogUtil.log("==confirmDelete==");
        AlertDialog.Builder normalDialog = new AlertDialog.Builder(mContext);
        normalDialog.setIcon(R.drawable.svg_aijialogo80);
        normalDialog.setTitle("提示");
        normalDialog.setMessage("确定要删除该计划吗？");
        normalDialog.setPositiveButton("确定",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        removeItem(position);
                    }
                });
        normalDialog.setNegativeButton("取消",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });

        // 显示
        normalDialog.show();
    }

    //交换startPosition和endPosition位置的元素
    public void exchange(int startPosition, int endPosition) {
        Object startItem = getItem(startPosition);//得到起始位置的数据
        if (startPosition < endPosition) {
            // Inserting before removing keeps startPosition valid; endPosition + 1 may equal the
            // list size, which add accepts as an append.
            mDataList.add(endPosition + 1, (FSchemePlanBean) startItem);//在结束位置之后插入数据
            mDataList.remove(startPosition);//删除起始位置数据

        } else {
            mDataList.add(endPosition, (FSchemePlanBean) startItem);//在结束位置插入数据
            mDataList.remove(startPosition + 1);//删除原位置的数据
        }
        isChanged = true;

    }

    //交换副本列表中startPosition和endPosition位置的元素
    public void exchangeCopy(int startPosition, int endPosition) {
        Object startItem = getCopyItem(startPosition);//得到起始位置的数据
        if (startPosition < endPosition) {
            mCopyList.add(endPosition + 1, (FSchemePlanBean) startItem);//在结束位置之后插入数据
            mCopyList.remove(startPosition);//删除起始位置数据

        } else {
            mCopyList.add(endPosition, (FSchemePlanBean) startItem);//在结束位置插入数据
            mCopyList.remove(startPosition + 1);//删除原位置的数据
        }
        isChanged = true;
        LogUtil.log("=exchangeCopy==startPosition=" + startPosition + "==endPosition==" + endPosition);
    }

    /**
     * A pos at or beyond the list size is ignored. The rpn_id is read and sent before the item is
     * removed, because removal drops the bean.
     */
    private void removeItem(int pos) {
        if (mDataList != null) {
            if (mDataList.size() > pos) {
                MySchemePlanActivity.sendHandlerMessage(9033, mDataList.get(pos).getRpn_id());
                mDataList.remove(pos);
                notifyDataSetChanged();
            }
        }
    }

    public Object getCopyItem(int position) {

        return mCopyList.get(position);
    }

    @Override
    public int getCount() {
        return mDataList.size();
    }

    @Override
    public Object getItem(int position) {

        return mDataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the row index, so ids change whenever items are moved or removed.
        return position;
    }


    /**
     * Replaces the element at start in place (remove, then insert at the same index), so the list
     * size is unchanged.
     */
    public void addDragItem(int start, Object obj) {
        mDataList.remove(start);
        mDataList.add(start, (FSchemePlanBean) obj);

    }

    /**
     * Copies references only: the copy holds the same bean objects, so edits to a bean show in
     * both lists.
     */
    public void copyList() {
        mCopyList.clear();

        for (FSchemePlanBean obj : mDataList) {
            mCopyList.add(obj);
        }
    }

    /**
     * Refills the caller's shared list in place from the copy, then posts 9032; it does not call
     * notifyDataSetChanged itself.
     */
    public void pastList() {
        mDataList.clear();
        for (FSchemePlanBean obj : mCopyList) {
            mDataList.add(obj);
        }
        MySchemePlanActivity.sendHandlerMessage(9032, null);
    }


    //设置拖动方向是否相同
    public void setIsSameDragDirection(boolean isSameDirection) {

        this.isSameDragDirection = isSameDirection;
    }

    // 设置上一个拖动方向
    public void setLastFlag(int flag) {

        this.mLastFlag = flag;
    }


    /**
     * Pixel distance used as the slide offset in getView.
     */
    public void setHeight(int height) {

        this.mHeight = height;
    }

    public void setCurrentDragPosition(int position) {

        this.mDragPosition = position;
    }

    /**
     * Slides the view from its own position by x, y pixels over 100 ms. setFillAfter keeps the
     * offset after the animation ends. The later setInterpolator call replaces the first, so the
     * motion only accelerates.
     */
    private Animation getFromSelfAnimation(int x, int y) {

        TranslateAnimation mTrans = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0F,
                Animation.ABSOLUTE, x,
                Animation.RELATIVE_TO_SELF, 0f,
                Animation.ABSOLUTE, y);
        mTrans.setInterpolator(new AccelerateDecelerateInterpolator());
        mTrans.setFillAfter(true);
        mTrans.setDuration(100);
        mTrans.setInterpolator(new AccelerateInterpolator());

        return mTrans;
    }
}
