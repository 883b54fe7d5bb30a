// Stand-in for GSYVideoPlayer's ExoPlayer kernel (gsyVideoPlayer-exo2, not served by Maven Central):
// only named as the kernel choice; no decoding happens here.
package tv.danmaku.ijk.media.exo2;

public class Exo2PlayerManager {
}
