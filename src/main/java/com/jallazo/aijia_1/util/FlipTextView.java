package com.jallazo.aijia_1.util;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.jallazo.aijia_1.bean.FKeyWordSearchEntity;

import java.util.List;

/**
 * TextView that cycles through search keywords, flipping the old one up and out and the next one
 * in from below every few seconds.
 */
public class FlipTextView extends TextView {

    /** Receives the keyword shown when the click area was tapped. */
    public interface OnItemClickListener {
        void onItemClick(FKeyWordSearchEntity item);
    }

    private static final long INTERVAL = 3000;
    private static final long FLIP_DURATION = 300;

    private List<FKeyWordSearchEntity> data;
    private int index;

    private final Runnable flip = new Runnable() {
        @Override
        public void run() {
            animate().translationY(-getHeight()).alpha(0f).setDuration(FLIP_DURATION).withEndAction(new Runnable() {
                @Override
                public void run() {
                    index = (index + 1) % data.size();
                    setText(data.get(index).getKsh_name());
                    setTranslationY(getHeight());
                    animate().translationY(0f).alpha(1f).setDuration(FLIP_DURATION);
                }
            });
            postDelayed(this, INTERVAL);
        }
    };

    public FlipTextView(Context context) {
        super(context);
    }

    public FlipTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FlipTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Shows the first keyword and starts flipping when there is more than one. A tap on clickArea
     * reports the keyword then shown to listener; a null listener leaves clickArea alone.
     */
    public void setData(final List<FKeyWordSearchEntity> data, final OnItemClickListener listener, View clickArea) {
        this.data = data;
        index = 0;
        removeCallbacks(flip);
        animate().cancel();
        setTranslationY(0f);
        setAlpha(1f);
        if (data.isEmpty()) {
            return;
        }
        setText(data.get(0).getKsh_name());
        if (listener != null) {
            clickArea.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onItemClick(data.get(index));
                }
            });
        }
        startFlipping();
    }

    private void startFlipping() {
        if (data != null && data.size() > 1) {
            postDelayed(flip, INTERVAL);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        removeCallbacks(flip);
        startFlipping();
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(flip);
        super.onDetachedFromWindow();
    }
}
