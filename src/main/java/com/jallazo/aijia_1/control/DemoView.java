/*
 * Draws a line chart of a list of float samples. Each sample is clamped to 1100..2900 and plotted
 * with 1000 at the bottom edge and 2000 units spanning the full height, while the width is split
 * into 160 horizontal steps. setData swaps the list and invalidates, which schedules onDraw.
 * Stroke colour and width are read from the DemoView styleable only by the two-argument
 * constructor used for XML inflation; the other constructors leave both at 0.
 */
package com.jallazo.aijia_1.control;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import com.jallazo.aijia_1.R;
import com.jallazo.aijia_1.util.LogUtil;

import java.util.ArrayList;

/**
 * 自定义View
 */
public class DemoView extends View {

    private int width;
    private int heigh;
    private int gridspace_heigh;
    private Paint paint;
    private ArrayList<Float> dataList;


    //自定义属性
    private float mBorderWidth;
    private int mBorderColor;

    //画网格线的笔
    private Paint mPaint_gridline;


    //第一个参数：自定义View的上下文
    //第二个参数：自定义View的属性集合attrs
    //style表示认为指定的一套属性
    public DemoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        dataList = new ArrayList<>();
    }

    //第一个参数：构造来创建View（自定义View）的上下文
    //第二个参数：自定义View的属性集合attrs
    public DemoView(Context context, AttributeSet attrs) {
        super(context, attrs);

        mPaint_gridline = new Paint(Paint.ANTI_ALIAS_FLAG);  // 标记位;抗锯齿
        mPaint_gridline.setColor(getResources().getColor(R.color.gray_tr20));

        //取出自定义属性中的值
        TypedArray mTypeArray = context.getTheme().obtainStyledAttributes(attrs, R.styleable.DemoView, 0, 0);

        try {
            // Indexes 1 and 0 are positions inside R.styleable.DemoView; the defaults give a
            // transparent colour and a zero-width hairline stroke.
            mBorderColor = mTypeArray.getColor(1, 0);
            mBorderWidth = mTypeArray.getDimension(0, 0);
        } finally {  //try/finally把一些不论异常与否都会被执行的代码放在finally里
            //无论在try中是否有使用TypeArray，最后都需要recycle
            mTypeArray.recycle();
        }
        dataList = new ArrayList<>();  // 初始化数据
    }

    //使用代码创建View，可以直接调用
    public DemoView(Context context) {
        super(context);

        dataList = new ArrayList<>();
    }


    //画界面
    @SuppressLint("DrawAllocation")
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Pixels per data unit, e.g. a 1000 px tall view gives 0.5 px per unit.
        float pixNum = getHeight() / (2000f);
        LogUtil.log("==draw=dataList.size()=" + dataList.size());
        Log.e("height", "" + dataList.size());
        // Horizontal step per sample, e.g. an 800 px wide view gives 5 px; after 160 samples the
        // line reaches the right edge, and further samples are drawn past it.
        float num = (float) getWidth() / 160f;
        float mTemp = 0;
        float my_temp = 0;
        //设置画笔
        paint = new Paint();
        paint.setColor(mBorderColor);
        paint.setStrokeWidth(mBorderWidth);
        paint.setAntiAlias(true);//抗锯齿
        paint.setStyle(Paint.Style.STROKE);
        paint.setAntiAlias(true);

        // At least two samples are needed for a segment; each pass joins sample i-1 to sample i.
        if (dataList.size() > 1) {
            for (int i = 1; i < dataList.size(); i++) {
                // Clamps the previous sample, e.g. 3100 becomes 2900, 900 becomes 1100, and 1500
                // is kept.
                if (dataList.get(i - 1) > 2900 || dataList.get(i - 1) == 2900) {
                    mTemp = 2900;
                } else if (dataList.get(i - 1) < 1100 || dataList.get(i - 1) == 1100) {
                    mTemp = 1100;
                } else if (dataList.get(i - 1) > 1100 && dataList.get(i - 1) < 2900) {
                    mTemp = dataList.get(i - 1);

                }

                if (dataList.get(i) > 2900 || dataList.get(i) == 2900) {
                    my_temp = 2900;
                } else if (dataList.get(i) < 1100 || dataList.get(i) == 1100) {
                    my_temp = 1100;
                } else if (dataList.get(i) > 1100 && dataList.get(i) < 2900) {
                    my_temp = dataList.get(i);
                }

                // With a 1000 x 800 view, i = 1, 1500 then 2000: x runs 5 to 10 and y from
                // 1000-500*0.5 = 750 to 1000-1000*0.5 = 500; the clamps keep y between 50 and 950.
                canvas.drawLine(i * num, getHeight() - (mTemp - 1000f) * pixNum, (i + 1) * num, (float) getHeight() - (my_temp - 1000f) * pixNum, paint);
            }
        }
    }

       /*   测量模式可以分为三种。
            UNSPECIFIED:无限大
            EXACTLY:确切大小
            AT_MOST:最大值*/

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        this.width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        this.heigh = getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec);
        gridspace_heigh = (heigh + 0) / 4;
    }

    /**
     * Keeps the caller's list itself, so later changes to it show on the next draw; it must not be
     * null because onDraw calls size() on it.
     */
    public void setData(ArrayList<Float> data) {
        this.dataList = data;
        invalidate();
    }


}
