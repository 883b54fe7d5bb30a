// Stand-in for the X5 WebChromeClient (com.tencent.smtt.sdk), over android.webkit.WebChromeClient: the platform
// progress callback is passed on to the X5-style one, which takes the X5 WebView.
package com.tencent.smtt.sdk;

public class WebChromeClient extends android.webkit.WebChromeClient {
    public void onProgressChanged(WebView view, int newProgress) {
    }

    @Override
    public void onProgressChanged(android.webkit.WebView view, int newProgress) {
        onProgressChanged((WebView) view, newProgress);
    }
}
