// Plain stand-in for GSYVideoPlayer's StandardGSYVideoPlayer (com.shuyu:gsyVideoPlayer-java with
// native IJK players; not served by Maven Central). It decodes no video: it keeps the URL, and its
// start button (the ENPlayView child of layout view_video) moves it between playing and paused,
// reported to the callback and to GSYVideoManager.
package com.shuyu.gsyvideoplayer.video;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack;

import moe.codeest.enviews.ENPlayView;

public class StandardGSYVideoPlayer extends FrameLayout {
    public static final int CURRENT_STATE_NORMAL = 0;
    public static final int CURRENT_STATE_PLAYING = 2;
    public static final int CURRENT_STATE_PAUSE = 5;

    protected ViewGroup mTopContainer;
    protected ImageView mBackButton;
    protected String mUrl;
    protected int mPlayPosition = -1;
    protected boolean mLooping;
    protected int mCurrentState = CURRENT_STATE_NORMAL;
    protected VideoAllCallBack mVideoAllCallBack;

    public StandardGSYVideoPlayer(Context context) {
        super(context);
        init(context);
    }

    public StandardGSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        mBackButton = new ImageView(context);
        addView(mBackButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.START));
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) instanceof ENPlayView) getChildAt(i).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mCurrentState == CURRENT_STATE_PLAYING) onVideoPause();
                    else if (mUrl != null) {
                        GSYVideoManager.setCurrent(StandardGSYVideoPlayer.this);
                        boolean first = mCurrentState == CURRENT_STATE_NORMAL;
                        mCurrentState = CURRENT_STATE_PLAYING;
                        // onPrepared fires at once on the first tap after setUp or release, not
                        // after media has loaded as in GSYVideoPlayer.
                        if (first && mVideoAllCallBack != null) mVideoAllCallBack.onPrepared(mUrl, StandardGSYVideoPlayer.this);
                    }
                }
            });
        }
    }

    /**
     * cacheWithPlay and title are ignored and true is always returned; GSYVideoPlayer uses them to
     * cache while playing and to show the title.
     */
    public boolean setUp(String url, boolean cacheWithPlay, String title) {
        mUrl = url;
        mCurrentState = CURRENT_STATE_NORMAL;
        return true;
    }

    public void onVideoPause() {
        if (mCurrentState == CURRENT_STATE_PLAYING) mCurrentState = CURRENT_STATE_PAUSE;
    }

    public void onVideoResume() {
        if (mCurrentState == CURRENT_STATE_PAUSE) mCurrentState = CURRENT_STATE_PLAYING;
    }

    /**
     * Only the state is reset; GSYVideoPlayer also releases its media player here.
     */
    public void release() {
        mCurrentState = CURRENT_STATE_NORMAL;
    }

    /**
     * The tag is dropped, where GSYVideoPlayer keeps it.
     */
    public void setPlayTag(String playTag) {
    }

    public void setPlayPosition(int playPosition) {
        mPlayPosition = playPosition;
    }

    public int getPlayPosition() {
        return mPlayPosition;
    }

    public boolean isLooping() {
        return mLooping;
    }

    public void setLooping(boolean looping) {
        mLooping = looping;
    }

    /** The stand-in takes no gestures. */
    public void setIsTouchWiget(boolean isTouchWiget) {
    }

    public void setIsTouchWigetFull(boolean isTouchWigetFull) {
    }

    public ImageView getBackButton() {
        return mBackButton;
    }

    public void setVideoAllCallBack(VideoAllCallBack callBack) {
        mVideoAllCallBack = callBack;
    }
}
