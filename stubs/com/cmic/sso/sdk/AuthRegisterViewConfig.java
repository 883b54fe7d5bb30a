// Stand-in for the China Mobile one-tap sign-in SDK (com.cmic.sso.sdk): a custom view to place on
// the SDK's sign-in page, with the callback for taps on it. The stand-in shows no page, so nothing is kept.
package com.cmic.sso.sdk;

import android.content.Context;
import android.view.View;

public class AuthRegisterViewConfig {
    public interface CustomInterface {
        void onClick(Context context);
    }

    public static class Builder {
        public Builder setView(View view) {
            return this;
        }

        public Builder setRootViewId(int rootViewId) {
            return this;
        }

        public Builder setCustomInterface(CustomInterface customInterface) {
            return this;
        }

        public AuthRegisterViewConfig build() {
            return new AuthRegisterViewConfig();
        }
    }
}
