// Stand-in for ENViews' ENPlayView (moe.codeest:enviews, not served by Maven Central): the
// play/pause button of the video player (layout view_video), a plain image view (the app finds it as an ImageView too); the player listens to its taps.
package moe.codeest.enviews;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class ENPlayView extends ImageView {
    public ENPlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
