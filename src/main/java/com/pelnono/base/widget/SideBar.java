/*
 * Draws a vertical column of index strings along the right edge and reports which one the finger
 * is over. A touch near that edge stores its y in eventDy and asks for a redraw. onDraw keeps the
 * canvas in a field and passes eventDy to drawView, which maps it to a row index. When a row is
 * selected, drawIng calls the callback and paints an enlarged copy in a rounded box at the view's
 * centre, and then drawInit paints the column. drawInit also sets the layout fields that
 * hit-testing and row lookup read, so those use values from the previous draw.
 */
package com.pelnono.base.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.pelnono.base.R;

public class SideBar extends AppCompatTextView {

    /**
     * Kept non-null, because setDataResource replaces null with this one-element array.
     */
    private String[] strDatas = new String[]{""};
    private ISideBarSelectCallBack onStrSelectCallBack;
    private int screenWidth;
    private Paint mPaint;
    private Paint mBgPaint;
    private Paint mBigTextPaint;
    private Paint mBigTextBgPaint;
    /**
     * Set in drawInit; mTopOffset is the baseline of the first row and mLettersHeight the spacing
     * between rows.
     */
    private int mTopOffset;
    private int mLettersHeight;
    /**
     * Line height of mPaint (descent minus ascent), set in drawInit; it also gives the width of
     * the touch strip and of the background.
     */
    float singleTextSize;
    /**
     * Y of the current touch inside the strip; exactly 0 means nothing is selected.
     */
    private float eventDy = 0;

    private Canvas canvas;
    /**
     * This is read in init and setScaleSize to size the enlarged letter.
     */
    private int scaleSize =1;

    private void init(AttributeSet attrs) {
        if (attrs!= null) {
            TypedArray arr= getContext().obtainStyledAttributes(attrs, R.styleable.SideBar);
            isShowBg =arr.getBoolean(R.styleable.SideBar_isShowBg,true);
            arr.recycle();
        }
        // 文字画笔
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setColor(ContextCompat.getColor(getContext(), R.color.color_tv_576070));  // Text Color
        mPaint.setTextSize(getTextSize());  // Text Size
        mPaint.setTextAlign(Paint.Align.CENTER);

        // 背景
        mBgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mBgPaint.setColor(ContextCompat.getColor(getContext(), R.color.color_white_6));
        mBgPaint.setTextSize(getTextSize());
        mBgPaint.setTextAlign(Paint.Align.LEFT);

        mBigTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mBigTextPaint.setColor(ContextCompat.getColor(getContext(), R.color.color_tv_576070));  // Text Color
        // With the default scaleSize of 1 the enlarged letter is three times the view's text size;
        // setScaleSize applies the same formula.
        mBigTextPaint.setTextSize(getTextSize()*(2+scaleSize));  // Text Size
        mBigTextPaint.setTextAlign(Paint.Align.CENTER);

        mBigTextBgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mBigTextBgPaint.setColor(ContextCompat.getColor(getContext(), R.color.color_white_6));
    }

    public SideBar(Context context) {
        this(context, null);
    }
    /**
     * The initializer runs before the constructor body, so the attribute read in init overrides
     * this true default.
     */
    private boolean isShowBg=true;

    public SideBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SideBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    /**
     * 设置数据源
     */
    public void setDataResource(String[] strDatas) {
        this.strDatas = strDatas;
        if (strDatas == null) {
            this.strDatas = new String[]{""};
        }
        invalidate();
    }

    /**
     * 设置字母选中回调接口
     */
    public void setOnStrSelectCallBack(ISideBarSelectCallBack onStrSelectCallBack) {
        this.onStrSelectCallBack = onStrSelectCallBack;
    }
    public void setScaleSize(int scaleSize) {
        this.scaleSize = scaleSize;
        mBigTextPaint.setTextSize(getTextSize()*(2+scaleSize));
        invalidate();
    }
    /**
     * 触摸事件
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction() ) {
            case MotionEvent.ACTION_DOWN:
                // The strip begins singleTextSize plus 10 px left of the right padding edge;
                // screenWidth and singleTextSize stay 0 until the first drawInit.
                if (event.getX() > screenWidth - this.getPaddingRight() - singleTextSize -10) {
                    eventDy = event.getY();
                   invalidate();
                    return true;
                }else{
                    eventDy = 0;
                   invalidate();
                    return super.onTouchEvent(event);
                }
            case MotionEvent.ACTION_MOVE:
                if (event.getX() > screenWidth - this.getPaddingRight() - singleTextSize -10) {
                    eventDy = event.getY();
                    invalidate();
                    return true;
                }else{
                    eventDy = 0;
                    invalidate();
                    return super.onTouchEvent(event);
                }
            case MotionEvent.ACTION_UP:
                // Lifting inside the strip clears the selection, while lifting outside returns
                // without changing eventDy.
                if (event.getX() > screenWidth - this.getPaddingRight() - singleTextSize -10) {
                    eventDy = 0;
                   invalidate();
                    return true;
                }else{
                    return super.onTouchEvent(event);
                }
            case MotionEvent.ACTION_CANCEL: {
                eventDy = 0;
                invalidate();
                return true;
            }
        }

        return super.onTouchEvent(event);
    }

    /**
     * 绘制
     */
    @Override

    protected void onDraw(Canvas canvas) {
        // Stored so that drawIng and drawInit can paint on it; it is only meaningful during this
        // draw pass.
        this.canvas=canvas;
        drawView(eventDy);
    }

    /**
     * 计算绘制
     */
    private void drawView(float dy) {
        int position = -1;
        if (dy==0)
        {
            position = -1;
        }
        else  {
            for (int i = 0; i < strDatas.length; i++) {
                // Row i counts as hit once dy reaches one row above its baseline; dy must stay
                // below the last row's baseline.
                int middleY = (int) (mTopOffset + i * mLettersHeight-mLettersHeight);
                int bottom = (int) (mTopOffset + (strDatas.length-1) * mLettersHeight);
                // Both branches apply the same test, and the thresholds rise with i, so position
                // ends as the highest row whose threshold dy has reached. For example, with
                // mTopOffset 192 and spacing 31, dy 250 passes rows 0 to 2 (161, 192, 223) but not
                // row 3 (254), so it selects row 2.
                if (i!=0 ) {
                    if (dy >= middleY && dy < bottom) {
                        position = i;
                    }
                }

                if (i==0)
                {
                    if (dy >= middleY && dy < bottom) {
                        position = 0;
                    }
                }

            }
        }
                drawLetters(position);
    }

    public void drawIng(int position){
        // The callback fires on every redraw while a row is selected, not only when the selection
        // changes.
        if (onStrSelectCallBack != null) {
            onStrSelectCallBack.onSelectStr(position, strDatas[position]);
        }

        // A 200 px wide, 170 px tall box around the centre; the enlarged text's baseline sits at
        // the exact centre.
        canvas.drawRoundRect(new RectF(this.getWidth()/2-100, this.getHeight()/2-130, this.getWidth()/2+100, this.getHeight()/2+40), 30, 30, mBigTextBgPaint);

        canvas.drawText(strDatas[position], this.getWidth()/2,  this.getHeight()/2, mBigTextPaint);
    }


    /**
     * 绘制字母和背景
     */
    public void drawInit(){

        // 绘制字母
        screenWidth = getMeasuredWidth();
        int screenHeight = getMeasuredHeight();
        Paint.FontMetrics fm = mPaint.getFontMetrics();
        singleTextSize = fm.descent - fm.ascent;
        // Spacing assumes 29 rows in the height left after 260 px are taken off, and integer
        // division truncates. For example, a height of 1160 gives 900 / 29 = 31.
        mLettersHeight = (screenHeight  - 60 - 200) / 29;

        // Centres the column vertically, then moves it down by one row. For example, with 27 rows
        // at height 1160 this gives 31 + (1160 - 837) / 2 = 192.
        mTopOffset = mLettersHeight + (screenHeight - strDatas.length * mLettersHeight) / 2;
        if (isShowBg)
        {
            // background  绘制
            canvas.drawRoundRect(new RectF(screenWidth - singleTextSize - 5, mTopOffset - 60, screenWidth-5, mTopOffset + strDatas.length * mLettersHeight -20), 40, 40, mBgPaint);
        }

        // Text 绘制
        for (int i = 0; i < strDatas.length; i++) {
            float positionY = mLettersHeight * i + mTopOffset;
            // Centre-aligned text placed at the right padding edge, so each string is centred on
            // that x.
            canvas.drawText(strDatas[i], screenWidth - getPaddingRight(), positionY, mPaint);
        }
    }

    private void drawLetters(int position) {
        if (position == -1) {
            drawInit();
        } else {
            // The enlarged box is drawn first, so the column is painted over it wherever the two
            // overlap.
            drawIng(position);
            drawInit();
        }
    }

    public interface ISideBarSelectCallBack {
        /**
         * 返回选择的索引和字符
         */
        void onSelectStr(int index, String selectStr);
    }
}
