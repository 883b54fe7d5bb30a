// Stand-in for Sketch's ImageZoomer (not served by any registry): holds the read-mode switch and
// the block displayer; the stand-in image view does no gesture zooming.
package me.panpf.sketch.zoom;

public class ImageZoomer {
    private boolean readMode;
    private final BlockDisplayer blockDisplayer = new BlockDisplayer();

    public boolean isReadMode() {
        return readMode;
    }

    public void setReadMode(boolean readMode) {
        this.readMode = readMode;
    }

    public BlockDisplayer getBlockDisplayer() {
        return blockDisplayer;
    }
}
