// Stand-in for the China Mobile one-tap sign-in SDK (com.cmic.sso.sdk): the look of the SDK's sign-in
// page (colours, texts, drawable names, offsets). The stand-in shows no page, so the values are not kept.
package com.cmic.sso.sdk;

public class AuthThemeConfig {
    /**
     * Every setter ignores its value and returns this builder, unlike the SDK's builder, which
     * records each value for the look of its sign-in page.
     */
    public static class Builder {
        public Builder setAuthNavTransparent(boolean value) {
            return this;
        }

        public Builder setNavColor(int value) {
            return this;
        }

        public Builder setNavText(String value) {
            return this;
        }

        public Builder setNavTextColor(int value) {
            return this;
        }

        public Builder setNavReturnImgPath(String value) {
            return this;
        }

        public Builder setLogoImgPath(String value) {
            return this;
        }

        public Builder setLogoWidthDip(int value) {
            return this;
        }

        public Builder setLogoHeightDip(int value) {
            return this;
        }

        public Builder setLogoHidden(boolean value) {
            return this;
        }

        public Builder setNumberColor(int value) {
            return this;
        }

        public Builder setNumberSize(int value) {
            return this;
        }

        public Builder setSwitchAccTextColor(int value) {
            return this;
        }

        public Builder setSwitchAccHidden(boolean value) {
            return this;
        }

        public Builder setLogBtnText(String value) {
            return this;
        }

        public Builder setLogBtnTextColor(int value) {
            return this;
        }

        public Builder setLogBtnImgPath(String value) {
            return this;
        }

        public Builder setAuthBGImgPath(String value) {
            return this;
        }

        public Builder setUncheckedImgPath(String value) {
            return this;
        }

        public Builder setCheckedImgPath(String value) {
            return this;
        }

        public Builder setSloganTextColor(int value) {
            return this;
        }

        public Builder setLogoOffsetY(int value) {
            return this;
        }

        public Builder setNumFieldOffsetY(int value) {
            return this;
        }

        public Builder setSloganOffsetY(int value) {
            return this;
        }

        public Builder setLogBtnOffsetY(int value) {
            return this;
        }

        public Builder setSwitchOffsetY(int value) {
            return this;
        }

        public Builder setPrivacyOffsetY(int value) {
            return this;
        }

        public Builder setSmsLogBtnText(String value) {
            return this;
        }

        public Builder setSmsLogBtnImgPath(String value) {
            return this;
        }

        public Builder setSmsLogBtnTextColor(int value) {
            return this;
        }

        public Builder setSmsNavText(String value) {
            return this;
        }

        public Builder setSmsCodeImgPath(String value) {
            return this;
        }

        public Builder setSmsCodeBtnTextColor(int value) {
            return this;
        }

        public Builder setSmsNavTransparent(boolean value) {
            return this;
        }

        public Builder setPrivacyState(boolean value) {
            return this;
        }

        public Builder setClauseOne(String name, String url) {
            return this;
        }

        public Builder setClauseTwo(String name, String url) {
            return this;
        }

        public Builder setClauseColor(int baseColor, int clauseColor) {
            return this;
        }

        /**
         * The config built here holds none of the values given to the setters.
         */
        public AuthThemeConfig build() {
            return new AuthThemeConfig();
        }
    }
}
