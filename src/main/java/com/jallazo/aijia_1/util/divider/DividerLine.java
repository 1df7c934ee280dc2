/*
 * An ItemDecoration whose getItemOffsets reserves bands beside and below each cell. onDraw paints
 * those same bands white, so the lines appear exactly in the gaps the offsets opened. Any layout
 * manager works, but only a GridLayoutManager yields more than one column.
 */
package com.jallazo.aijia_1.util.divider;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Draws 3dp white lines between the cells of a grid (or the rows of a list), splitting each line
 * across the cells beside it so all columns keep the same width.
 */
public class DividerLine extends RecyclerView.ItemDecoration {

    private final int size;
    private final Paint paint = new Paint();

    public DividerLine(Context context) {
        // 3dp rounded to pixels: 9px at density 3.
        size = Math.round(3 * context.getResources().getDisplayMetrics().density);
        paint.setColor(Color.WHITE);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        RecyclerView.LayoutManager manager = parent.getLayoutManager();
        int spans = manager instanceof GridLayoutManager ? ((GridLayoutManager) manager).getSpanCount() : 1;
        int column = position % spans;
        // The last row gets no bottom band. With 7 items in 3 spans, only position 6 is in the
        // last row.
        boolean lastRow = position / spans == (state.getItemCount() - 1) / spans;
        // With size 9 and 3 spans, columns get left/right offsets of 0/6, 3/3 and 6/0. Each gap
        // between neighbours is 6+3 or 3+6 = 9, and every cell gives up 6, so all widths stay
        // equal.
        outRect.set(column * size / spans, 0, size - (column + 1) * size / spans, lastRow ? 0 : size);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        RecyclerView.LayoutManager manager = parent.getLayoutManager();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int left = manager.getDecoratedLeft(child);
            int right = manager.getDecoratedRight(child);
            // The decorated edges include the offsets, so these three rectangles cover the left
            // band, the right band, and a full-width bottom band that includes the corners.
            c.drawRect(left, child.getTop(), child.getLeft(), child.getBottom(), paint);
            c.drawRect(child.getRight(), child.getTop(), right, child.getBottom(), paint);
            c.drawRect(left, child.getBottom(), right, manager.getDecoratedBottom(child), paint);
        }
    }
}
