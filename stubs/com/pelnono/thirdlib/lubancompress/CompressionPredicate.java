// Part of the replacement for the app's vendored Luban image compressor (upstream top.zibin:Luban is
// not on Maven Central): decides whether a path is compressed at all.
package com.pelnono.thirdlib.lubancompress;

public interface CompressionPredicate {
    boolean apply(String path);
}
