/*
 * Lays out TextView children in one horizontal row so that the child at index mode sits centred,
 * and animates horizontal scrolling through a Scroller that callers start directly. Callers set
 * the left and right indices, start the Scroller, recolour with scrollToNext and invalidate.
 * computeScroll then moves the content frame by frame. The highlight colour goes to the centred
 * child on each layout and to the newly chosen item on each step.
 */
package com.pelnono.media.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Scroller;
import android.widget.TextView;

import com.pelnono.media.R;

public class CameraScroller extends ViewGroup {
    private Scroller mScroller;
    /**
     * Animation length in milliseconds, which callers pass to Scroller.startScroll.
     */
    private int duration = 300;
    /**
     * Index of the child centred at layout time. It must be a valid child index, because onLayout
     * reads that child without a null check.
     */
    private int mode;

    /**
     * Indices of the two items a step moves between; callers store them here and read them back.
     */
    private int leftIndex,rightIndex;

    public CameraScroller(Context context, AttributeSet attrs) {
        super(context, attrs);
        mScroller = new Scroller(context);
    }

    public void setMode(int mode){
        this.mode = mode;
    }

    /**
     * The first index is dimmed and the second highlighted. An out-of-range index is skipped
     * because getChildAt returns null, and every child must be a TextView.
     */
    public final void scrollToNext(int leftIndex, int rightIndex) {
        TextView leftTextView = (TextView) getChildAt(leftIndex);
        if (leftTextView != null) {
            leftTextView.setTextColor(getResources().getColor(R.color.color_white_50));
        }
        TextView rightTextView = (TextView) getChildAt(rightIndex);
        if (rightTextView != null) {
            rightTextView.setTextColor(getResources().getColor(R.color.color_white_80));
        }
    }

    @Override
    public void computeScroll() {
        // Copies each animation step into scrollTo and invalidates again, so this repeats on the
        // next frame until the Scroller finishes.
        if (mScroller.computeScrollOffset()) {
            scrollTo(mScroller.getCurrX(), mScroller.getCurrY());
            invalidate();
        }
        super.computeScroll();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int count = getChildCount();
        int center = mode;
        // Sum of the widths of the children before the centre child.
        int allWidth = 0;
        for (int i = 0; i < count; i++) {
            View view = getChildAt(i);
            if (i < center) {
                allWidth += view.getMeasuredWidth();
            }
        }

        for (int i = 0; i < count; i++) {
            View view = getChildAt(i);
            int l, r;
            if (i != 0) {
                // Each later child starts at the right edge of the one before, so the children sit
                // edge to edge.
                l = getChildAt(i - 1).getRight();
                r = l + view.getMeasuredWidth();
            } else {
                // Shifts the first child left by the widths before the centre so that the centre
                // child lands in the middle. For a view 300 wide with children 80, 100 and 60 and
                // mode 1: allWidth is 80 and left is (300-100)/2-80 = 20, so the children span
                // 20-100, 100-200 and 200-260.
                l = (getWidth() - getChildAt(center).getMeasuredWidth()) / 2 - allWidth;
                r = l + view.getMeasuredWidth();
            }

            view.layout(l, 0, r, bottom - top);
        }
        TextView textView = (TextView) getChildAt(center);
        textView.setTextColor(getResources().getColor(R.color.color_white_80));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Children are measured with the parent's specs, and this view takes the full spec sizes
        // as its own.
        measureChildren(widthMeasureSpec, heightMeasureSpec);
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    public int getMode() {
        return mode;
    }

    public int getDuration() {
        return duration;
    }

    public int getLeftIndex() {
        return leftIndex;
    }

    public int getRightIndex() {
        return rightIndex;
    }

    public void setLeftIndex(int leftIndex) {
        this.leftIndex = leftIndex;
    }

    public void setRightIndex(int rightIndex) {
        this.rightIndex = rightIndex;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public Scroller getmScroller() {
        return mScroller;
    }
}
