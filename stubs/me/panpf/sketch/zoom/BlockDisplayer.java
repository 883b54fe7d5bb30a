// Stand-in for Sketch's BlockDisplayer (not served by any registry): the pause switch of tiled decoding.
package me.panpf.sketch.zoom;

public class BlockDisplayer {
    private boolean paused;

    public void setPause(boolean pause) {
        this.paused = pause;
    }

    public boolean isPaused() {
        return paused;
    }
}
