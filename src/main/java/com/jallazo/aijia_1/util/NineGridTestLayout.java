/*
 * Keeps a trimmed list of URLs. On every change, refresh grows or shrinks the child ImageViews to
 * the visible count, reloads each one with Glide and requests a layout. onMeasure and onLayout
 * both work out columns and cell size from the current child count, so measuring and placing agree
 * on the grid.
 */
package com.jallazo.aijia_1.util;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows up to nine images in square cells, three to a row (one large cell for a single image,
 * two columns for four). Empty URLs are skipped. Unless setIsShowAll(true), only the first row
 * is shown.
 */
public class NineGridTestLayout extends ViewGroup {

    private static final int MAX_COUNT = 9;

    /**
     * Gap between cells: 3dp rounded to whole pixels.
     */
    private final int spacing;
    private final List<String> urls = new ArrayList<String>();
    private boolean showAll;

    public NineGridTestLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        spacing = Math.round(3 * context.getResources().getDisplayMetrics().density);
    }

    public void setIsShowAll(boolean showAll) {
        this.showAll = showAll;
        refresh();
    }

    public void setUrlList(List<String> urlList) {
        urls.clear();
        for (String url : urlList) {
            if (url != null && url.trim().length() > 0) {
                urls.add(url.trim());
            }
        }
        refresh();
    }

    private void refresh() {
        // Without showAll there are at most 3 children. For example, 5 URLs give 3 children, and
        // 12 URLs with showAll give 9.
        int count = Math.min(urls.size(), showAll ? MAX_COUNT : 3);
        // Existing children are reused rather than recreated; surplus views are removed from the
        // end.
        while (getChildCount() > count) {
            removeViewAt(getChildCount() - 1);
        }
        while (getChildCount() < count) {
            ImageView image = new ImageView(getContext());
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            addView(image);
        }
        for (int i = 0; i < count; i++) {
            Glide.with(getContext()).load(urls.get(i)).centerCrop().into((ImageView) getChildAt(i));
        }
        // An empty list hides the whole layout so that it takes no space.
        setVisibility(count == 0 ? GONE : VISIBLE);
        requestLayout();
    }

    private int columns() {
        int count = getChildCount();
        // One child gives one column and four children give a 2×2 grid; every other count uses 3
        // columns.
        return count == 1 ? 1 : count == 4 ? 2 : 3;
    }

    private int cellSize(int contentWidth) {
        // A single image takes two-thirds of the width. Otherwise three cells and two gaps fill
        // it: 300px of content with 3px spacing gives (300-6)/3 = 98px cells.
        return getChildCount() == 1 ? contentWidth * 2 / 3 : (contentWidth - 2 * spacing) / 3;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int cell = cellSize(width - getPaddingLeft() - getPaddingRight());
        // Ceiling division: 5 children in 3 columns give (5+2)/3 = 2 rows. With no children,
        // columns() returns 3, so rows is 0.
        int rows = (getChildCount() + columns() - 1) / columns();
        int cellSpec = MeasureSpec.makeMeasureSpec(cell, MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(cellSpec, cellSpec);
        }
        // For example, 2 rows of 98px with one 3px gap give 199px. The width is taken from the
        // spec unchanged.
        int height = rows == 0 ? 0 : rows * cell + (rows - 1) * spacing;
        setMeasuredDimension(width, height + getPaddingTop() + getPaddingBottom());
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int cell = cellSize(r - l - getPaddingLeft() - getPaddingRight());
        int columns = columns();
        for (int i = 0; i < getChildCount(); i++) {
            // Cells are filled row by row: child 4 in 3 columns lands in column 1 of row 1.
            int left = getPaddingLeft() + (i % columns) * (cell + spacing);
            int top = getPaddingTop() + (i / columns) * (cell + spacing);
            getChildAt(i).layout(left, top, left + cell, top + cell);
        }
    }
}
