/*
 * Turns a single tap on a RecyclerView row into an onItemClick call with that row's view and
 * adapter position. Touches are observed only in onInterceptTouchEvent, which always returns
 * false, so scrolling and the rows' own handlers still receive every event.
 */
package app.callbacks;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class GestureItemListener implements RecyclerView.OnItemTouchListener {
    public GestureDetector gestureDetector;
    public OnItemClickListener itemClickListener;

    public interface OnItemClickListener {
        public void onItemClick(View view, int position);
    }

    public GestureItemListener(Context context, OnItemClickListener listener) {
        itemClickListener = listener;
        // Returning true here makes gestureDetector.onTouchEvent report true on the up event that
        // ends a tap, and that result fires the click below.
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                return true;
            }
        });
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        float x = e.getX();
        float y = e.getY();
        int childCount = rv.getChildCount();
        View childView = null;

        // Topmost child whose translated bounds contain the touch point
        for (int i = childCount - 1; i >= 0; i--) {
            View child = rv.getChildAt(i);
            float translationX = child.getTranslationX();
            float translationY = child.getTranslationY();
            // Bounds are inclusive and shifted by translation: a child with left 0, right 100 and
            // translationX 20 is hit for x from 20 to 120.
            if (x >= child.getLeft() + translationX && x <= child.getRight() + translationX &&
                    y >= child.getTop() + translationY && y <= child.getBottom() + translationY) {
                childView = child;
                break;
            }
        }

        // The && chain means the detector only sees events that land on a child, and the position
        // passed on may be RecyclerView.NO_POSITION.
        if (childView != null && itemClickListener != null && gestureDetector.onTouchEvent(e)) {
            itemClickListener.onItemClick(childView, rv.getChildAdapterPosition(childView));
        }

        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {

    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

    }
}
