// Stand-in for the opuslib player (top.oply.opuslib; vendor library with a native Opus decoder, served by no
// registry). No sound is made: it reads the clip's length from the Ogg/Opus file (last page's granule position
// minus the pre-skip, at 48 kHz) and reports progress once a second until that length is reached.
package top.oply.opuslib;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public class OpusPlayer {
    /** Called when a clip has played to its end. */
    public interface PlayCallback {
        void onPlayFinish();
    }

    private static final OpusPlayer INSTANCE = new OpusPlayer();

    private final ScheduledExecutorService timer = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread t = new Thread(r, "OpusPlayer");
        t.setDaemon(true);
        return t;
    });
    private ScheduledFuture<?> ticking;
    private RecordListener recordListener;
    private PlayCallback playCallback;
    private String currentFileName;
    private long durationSeconds;
    private long playedSeconds;
    private boolean working;
    private boolean paused;

    private OpusPlayer() {
    }

    public static OpusPlayer getInstance() {
        return INSTANCE;
    }

    public synchronized void setRecordListener(RecordListener listener) {
        recordListener = listener;
    }

    public synchronized void setPlayCallback(PlayCallback callback) {
        playCallback = callback;
    }

    /** True while a clip is playing or paused. */
    public synchronized boolean isWorking() {
        return working;
    }

    /**
     * Plays the file, or pauses/resumes it when it is the current one. Returns "Pause" when it is now playing
     * (the next action is to pause) and "Play" when it is now paused.
     */
    public synchronized String toggle(String fileName) {
        if (working && fileName != null && fileName.equals(currentFileName)) {
            if (paused) {
                paused = false;
                startTicking();
                return "Pause";
            }
            paused = true;
            stopTicking();
            if (recordListener != null) {
                recordListener.playPaused(playedSeconds);
            }
            return "Play";
        }
        stop();
        currentFileName = fileName;
        durationSeconds = readDurationSeconds(fileName);
        playedSeconds = 0;
        working = true;
        paused = false;
        startTicking();
        return "Pause";
    }

    public synchronized void stop() {
        stopTicking();
        working = false;
        paused = false;
        playedSeconds = 0;
    }

    public synchronized void resetCurrentFileName() {
        currentFileName = null;
    }

    private void startTicking() {
        ticking = timer.scheduleAtFixedRate(this::tick, 0, 1, TimeUnit.SECONDS);
    }

    private void stopTicking() {
        if (ticking != null) {
            ticking.cancel(false);
            ticking = null;
        }
    }

    private synchronized void tick() {
        if (!working || paused) {
            return;
        }
        if (playedSeconds >= durationSeconds) {
            stop();
            if (recordListener != null) {
                recordListener.playFinish();
            }
            if (playCallback != null) {
                playCallback.onPlayFinish();
            }
            return;
        }
        if (recordListener != null) {
            long percent = durationSeconds == 0 ? 100 : playedSeconds * 100 / durationSeconds;
            recordListener.recording(String.valueOf(percent), playedSeconds);
        }
        playedSeconds++;
    }

    /** Length of an Ogg/Opus file in whole seconds (rounded up); 0 when it cannot be read. */
    static long readDurationSeconds(String fileName) {
        if (fileName == null || !new File(fileName).isFile()) {
            return 0;
        }
        try (RandomAccessFile f = new RandomAccessFile(fileName, "r")) {
            byte[] data = new byte[(int) Math.min(f.length(), Integer.MAX_VALUE)];
            f.readFully(data);
            int preSkip = 0;
            int head = indexOf(data, "OpusHead".getBytes("US-ASCII"), 0);
            if (head >= 0 && head + 12 <= data.length) {
                preSkip = (data[head + 10] & 0xff) | (data[head + 11] & 0xff) << 8;
            }
            long granule = -1;
            byte[] capture = "OggS".getBytes("US-ASCII");
            for (int i = indexOf(data, capture, 0); i >= 0 && i + 14 <= data.length; i = indexOf(data, capture, i + 4)) {
                long g = 0;
                for (int b = 7; b >= 0; b--) {
                    g = g << 8 | (data[i + 6 + b] & 0xff);
                }
                if (g >= 0) {
                    granule = g;
                }
            }
            long samples = granule - preSkip;
            return samples <= 0 ? 0 : (samples + 47999) / 48000;
        } catch (IOException e) {
            return 0;
        }
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = from; i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }
}
