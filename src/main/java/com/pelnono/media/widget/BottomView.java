/*
 * Hosts a CameraScroller strip inflated from one of two layouts, and moves its selected item one
 * place left or right at a time. init must run first. It picks the layout, records whether the
 * second layout was used, and passes the starting index to the scroller. moveLeft and moveRight
 * set the scroller's left and right indices and start its Scroller. The scroll covers the distance
 * between two neighbouring item centres. Each move then recolours the two items and updates the
 * index this view shares with the scroller.
 */
package com.pelnono.media.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.pelnono.media.R;

public class BottomView extends LinearLayout {
    protected CameraScroller mCameraScroller;

    protected boolean isFromChat;

    /**
     * Index of the selected item; moveLeft stops at 0 and moveRight stops at 2.
     */
    protected int mode = 1;

    public BottomView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Mode 1 selects the first layout; any other value selects the second and sets isFromChat.
     */
    public void init(int mode) {
        if (mode == 1) {
            LayoutInflater.from(getContext()).inflate(R.layout.camera_scroller_layout, this, true);
            isFromChat = false;
        } else {
            isFromChat = true;
            LayoutInflater.from(getContext()).inflate(R.layout.camera_scroller_layout2, this, true);
        }
        mCameraScroller = (CameraScroller) findViewById(R.id.camera_scroller);
        mCameraScroller.setMode(mode);
        this.mode = mode;
    }

    /**
     * 左移
     */
    public void moveLeft(){
        if (mode == 0) {
            return;
        }

        // Without isFromChat, the lowest index reachable by moving left is 1.
        if (mode == 1 && !isFromChat) {
            return;
        }

        // The pair is the new item (left) and the current item (right). The distance is half their
        // summed widths: widths 100 and 60 give 80 px, the gap between their centres.
        mCameraScroller.setLeftIndex(mode - 1);
        mCameraScroller.setRightIndex(mode);
        // 计算滑动距离
        int dX = Math.round((mCameraScroller.getChildAt(mCameraScroller.getLeftIndex()).getWidth()
                + mCameraScroller.getChildAt(mCameraScroller.getRightIndex()).getWidth()) / 2f);
        //开始滑动
        int startX = mCameraScroller.getmScroller().isFinished() ? mCameraScroller.getScrollX() : mCameraScroller.getmScroller().getFinalX();
        // Starting from the pending final X rather than scrollX means a tap during a running
        // animation adds to it instead of losing its remaining distance. The negative dX lowers
        // scrollX, so the left item comes to the centre.
        mCameraScroller.getmScroller().startScroll(startX, 0, -dX, 0, mCameraScroller.getDuration());
        //改变当前项字体颜色
        mCameraScroller.scrollToNext(mCameraScroller.getRightIndex(), mCameraScroller.getLeftIndex());
        mode--;
        // invalidate makes the scroller's computeScroll run the animation started above.
        mCameraScroller.invalidate();
    }


    /**
     * 右移
     */
    public void moveRight(){
        if (mode == 2) {
            return;
        }

        // With isFromChat, the highest index reachable by moving right is 1.
        if (mode == 1 && isFromChat) {
            return;
        }
        mCameraScroller.setLeftIndex(mode);
        mCameraScroller.setRightIndex(mode + 1);
        int dX = Math.round((mCameraScroller.getChildAt(mCameraScroller.getLeftIndex()).getWidth()
                + mCameraScroller.getChildAt(mCameraScroller.getRightIndex()).getWidth()) / 2f);
        int startX = mCameraScroller.getmScroller().isFinished() ? mCameraScroller.getScrollX() : mCameraScroller.getmScroller().getFinalX();
        mCameraScroller.getmScroller().startScroll(startX, 0, dX, 0, mCameraScroller.getDuration());
        mCameraScroller.scrollToNext(mCameraScroller.getLeftIndex(), mCameraScroller.getRightIndex());
        mode++;
        mCameraScroller.invalidate();
    }


    public int getMode() {
        return mode;
    }

    /**
     * Changes only this view's index; the scroller's mode and scroll position are not touched.
     */
    public void setMode(int mode) {
        this.mode = mode;
    }


    /**
     * Needs init first, because tv_video is found inside the inflated layout.
     */
    public void hideVideo() {
        findViewById(R.id.tv_video).setVisibility(View.GONE);
    }
}
