// Stand-in for ENViews' ENPlayView (moe.codeest:enviews, not served by Maven Central): the
// play/pause button of the video player (layout view_video), a plain view; the player listens to its taps.
package moe.codeest.enviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class ENPlayView extends View {
    public ENPlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
