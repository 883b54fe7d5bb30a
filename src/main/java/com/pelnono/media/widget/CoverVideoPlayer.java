package com.pelnono.media.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

/**
 * The preview pages' player (layout view_video): a standard player with a cover image and a
 * settable top container.
 */
public class CoverVideoPlayer extends StandardGSYVideoPlayer {
    private ImageView mCoverImage;

    public CoverVideoPlayer(Context context) {
        super(context);
    }

    public CoverVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Shows the frame at url as the cover, with res as placeholder and error image.
     */
    public void loadCoverImage(String url, int res) {
        if (mCoverImage == null) {
            mCoverImage = new ImageView(getContext());
            mCoverImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
            addView(mCoverImage, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        Glide.with(getContext()).load(url).placeholder(res).error(res).into(mCoverImage);
    }

    public void setmTopContainer(ViewGroup topContainer) {
        mTopContainer = topContainer;
    }
}
