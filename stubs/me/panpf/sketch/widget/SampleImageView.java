// Stand-in for the Sketch sample's SampleImageView (not served by any registry): a SketchImageView.
package me.panpf.sketch.widget;

import android.content.Context;
import android.util.AttributeSet;

import me.panpf.sketch.SketchImageView;

public class SampleImageView extends SketchImageView {
    public SampleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
