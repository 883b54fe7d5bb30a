// Stand-in for Sketch's SketchImageView (me.panpf:sketch, not served by any registry):
// an ImageView that shows a local file (decoded with BitmapFactory) or a URL (through Glide),
// with the zoomer switch and display options its callers set.
package me.panpf.sketch;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.bumptech.glide.Glide;

import java.io.File;

import me.panpf.sketch.request.DisplayOptions;
import me.panpf.sketch.zoom.ImageZoomer;

public class SketchImageView extends AppCompatImageView {
    private DisplayOptions options = new DisplayOptions();
    private ImageZoomer zoomer;

    public SketchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DisplayOptions getOptions() {
        return options;
    }

    public void setOptions(DisplayOptions options) {
        this.options = options == null ? new DisplayOptions() : options;
    }

    public boolean isZoomEnabled() {
        return zoomer != null;
    }

    public void setZoomEnabled(boolean enabled) {
        zoomer = enabled ? (zoomer != null ? zoomer : new ImageZoomer()) : null;
    }

    public ImageZoomer getZoomer() {
        return zoomer;
    }

    /** Shows a local file path, a file:// uri or an http(s) URL. */
    public boolean displayImage(String uri) {
        if (uri == null || uri.isEmpty()) return false;
        String path = uri.startsWith("file://") ? uri.substring(7) : uri;
        if (new File(path).isFile()) {
            BitmapFactory.Options opts = new BitmapFactory.Options();
            Bitmap.Config config = options.getBitmapConfig();
            if (config != null) opts.inPreferredConfig = config;
            Bitmap bitmap = BitmapFactory.decodeFile(path, opts);
            if (bitmap == null) return false;
            setImageBitmap(bitmap);
            return true;
        }
        Glide.with(this).load(uri).into(this);
        return true;
    }
}
