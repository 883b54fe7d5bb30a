// Replaces RxFFmpeg's command builder (com.github.microshow:RxFFmpeg, not served by Maven Central).
package io.microshow.rxffmpeg;

import java.util.ArrayList;

public class RxFFmpegCommandList extends ArrayList<String> {

    public RxFFmpegCommandList append(String s) {
        add(s);
        return this;
    }

    /** With prefix true the command starts with "ffmpeg -y", as the runner expects. */
    public String[] build(boolean prefix) {
        ArrayList<String> all = new ArrayList<>();
        if (prefix) {
            all.add("ffmpeg");
            all.add("-y");
        }
        all.addAll(this);
        return all.toArray(new String[0]);
    }
}
