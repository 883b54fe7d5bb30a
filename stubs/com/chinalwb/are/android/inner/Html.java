// Replaces the ARE editor's Html helper (com.chinalwb.are, not served by a registry): the one call the app
// makes, HTML text to a styled Spanned, done by the platform parser.
package com.chinalwb.are.android.inner;

import android.text.Spanned;

public class Html {
    public static Spanned fromHtml(String source) {
        return android.text.Html.fromHtml(source, android.text.Html.FROM_HTML_MODE_LEGACY);
    }
}
