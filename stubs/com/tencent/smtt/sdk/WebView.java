// Stand-in for the Tencent X5 WebView (com.tencent.smtt.sdk). The served tbssdk downloads its browser engine at
// run time, which cannot happen here, so this is the platform android.webkit.WebView under the X5 name.
package com.tencent.smtt.sdk;

import android.content.Context;
import android.util.AttributeSet;

public class WebView extends android.webkit.WebView {
    public WebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
