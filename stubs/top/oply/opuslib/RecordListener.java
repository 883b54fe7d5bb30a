// Stand-in for the opuslib playback listener (top.oply.opuslib, a vendor library with a native Opus codec that no
// registry serves).
package top.oply.opuslib;

public interface RecordListener {
    /** Once a second while playing: progress in percent ("0".."100") and the seconds played. */
    void recording(String progress, long seconds);

    /** Playback paused after the given seconds. */
    void playPaused(long seconds);

    /** Playback reached the end. */
    void playFinish();
}
