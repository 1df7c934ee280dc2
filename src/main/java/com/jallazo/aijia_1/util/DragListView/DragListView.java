/*
 * Lets the user reorder rows by dragging a handle. A touch down on a visible handle is intercepted
 * and starts a drag: the row is drawn into a bitmap, and the adapter snapshots its list and hides
 * that row's slot. Each move swaps the hidden slot with the row under the finger, in the live list
 * and in the copy, and dispatchDraw paints the bitmap at the finger. Release or cancel ends the
 * drag. A non-null dragBitmap is the only flag that a drag is running.
 */
package com.jallazo.aijia_1.util.DragListView;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import com.jallazo.aijia_1.R;

/**
 * A ListView over a DragListAdapter whose rows are reordered by dragging their R.id.drag_item_image
 * handle. The dragged row floats under the finger as a picture while its slot moves with it; on
 * release, a changed order is written back through DragListAdapter.pastList.
 */
public class DragListView extends ListView {

    /**
     * Picture of the dragged row. It is non-null exactly while a drag runs, and that routes
     * onTouchEvent and dispatchDraw into drag handling.
     */
    private Bitmap dragBitmap;
    private int dragLeft;
    private int dragY;
    /**
     * Offset of the touch point from the row's top, so the picture keeps the same grip. For
     * example, a touch 20 px below a row top means the bitmap's top is drawn at dragY - 20.
     */
    private int dragPointY;
    /**
     * startPosition is where the drag began and dragPosition is the slot it holds now. They are
     * compared on release to tell whether the order changed.
     */
    private int startPosition;
    private int dragPosition;

    public DragListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Only a DragListAdapter is handled; any other adapter falls through to normal ListView
        // interception.
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN && getAdapter() instanceof DragListAdapter) {
            int y = (int) ev.getY();
            int position = pointToPosition((int) ev.getX(), y);
            if (position != INVALID_POSITION) {
                // pointToPosition returns an adapter position, but getChildAt takes an index among
                // the visible children, so the first visible position is subtracted.
                View item = getChildAt(position - getFirstVisiblePosition());
                View handle = item.findViewById(R.id.drag_item_image);
                // isOver compares raw screen coordinates with the handle's on-screen location. The
                // handle may be nested inside the row, so its own left and top are relative to its
                // parent.
                if (handle != null && handle.getVisibility() == VISIBLE && isOver(handle, ev)) {
                    startDrag(item, position, y);
                    // Returning true claims the gesture, so the later move and up events arrive at
                    // onTouchEvent.
                    return true;
                }
            }
        }
        return super.onInterceptTouchEvent(ev);
    }

    private static boolean isOver(View view, MotionEvent ev) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        return ev.getRawX() >= location[0] && ev.getRawX() < location[0] + view.getWidth()
                && ev.getRawY() >= location[1] && ev.getRawY() < location[1] + view.getHeight();
    }

    private void startDrag(View item, int position, int y) {
        dragBitmap = Bitmap.createBitmap(item.getWidth(), item.getHeight(), Bitmap.Config.ARGB_8888);
        item.draw(new Canvas(dragBitmap));
        dragLeft = item.getLeft();
        dragPointY = y - item.getTop();
        dragY = y;
        startPosition = position;
        dragPosition = position;
        DragListAdapter adapter = (DragListAdapter) getAdapter();
        // The snapshot is taken before any exchange, so the copy can be swapped in step with the
        // live list.
        adapter.copyList();
        adapter.showDropItem(false);
        adapter.setInvisiblePosition(position);
        adapter.notifyDataSetChanged();
        // Stops an enclosing scroller from taking over the vertical moves while the drag runs.
        getParent().requestDisallowInterceptTouchEvent(true);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (dragBitmap == null) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                dragY = (int) ev.getY();
                moveTo(dragY);
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                stopDrag();
                break;
            default:
                break;
        }
        return true;
    }

    private void moveTo(int y) {
        // The row under the horizontal centre at the finger's height is the target slot. A gap
        // between rows gives INVALID_POSITION, and nothing moves.
        int position = pointToPosition(getWidth() / 2, y);
        if (position != INVALID_POSITION && position != dragPosition) {
            DragListAdapter adapter = (DragListAdapter) getAdapter();
            // Each swap moves the item one slot as the finger crosses a row, walking it through
            // the list. The live list and its copy are swapped alike.
            adapter.exchange(dragPosition, position);
            adapter.exchangeCopy(dragPosition, position);
            adapter.setInvisiblePosition(position);
            adapter.notifyDataSetChanged();
            dragPosition = position;
        }
        // Inside the top or bottom eighth of the view, each move scrolls by half that band over 50
        // ms. For an 800 px list the band is 100 px, so each step scrolls 50 px.
        int edge = getHeight() / 8;
        if (y < edge) {
            smoothScrollBy(-edge / 2, 50);
        } else if (y > getHeight() - edge) {
            smoothScrollBy(edge / 2, 50);
        }
    }

    private void stopDrag() {
        dragBitmap = null;
        DragListAdapter adapter = (DragListAdapter) getAdapter();
        adapter.showDropItem(true);
        adapter.setInvisiblePosition(-1);
        // If the row was dragged back to where it started, the list is unchanged and pastList is
        // skipped.
        if (dragPosition != startPosition) {
            adapter.pastList();
        }
        adapter.notifyDataSetChanged();
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // The picture is drawn after the children so it sits on top of them.
        super.dispatchDraw(canvas);
        if (dragBitmap != null) {
            canvas.drawBitmap(dragBitmap, dragLeft, dragY - dragPointY, null);
        }
    }
}
