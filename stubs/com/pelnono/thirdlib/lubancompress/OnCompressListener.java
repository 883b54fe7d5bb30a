// Part of the replacement for the app's vendored Luban image compressor: the asynchronous result.
package com.pelnono.thirdlib.lubancompress;

import java.io.File;
import java.util.List;

public interface OnCompressListener {
    void onStart();

    void onSuccess(List<File> list);

    void onError(Throwable e);
}
