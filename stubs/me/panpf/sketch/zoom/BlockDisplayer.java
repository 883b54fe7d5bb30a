// Stand-in for Sketch's BlockDisplayer (not served by any registry): the pause switch of tiled decoding, which
// the stand-in image view does not do.
package me.panpf.sketch.zoom;

public class BlockDisplayer {
    public void setPause(boolean pause) {
    }
}
