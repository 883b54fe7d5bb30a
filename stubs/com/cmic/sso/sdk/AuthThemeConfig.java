// Stand-in for the China Mobile one-tap sign-in SDK (com.cmic.sso.sdk): the look of the SDK's sign-in
// page (colours, texts, drawable names, offsets). The stand-in shows no page; the values are kept by name.
package com.cmic.sso.sdk;

import java.util.HashMap;
import java.util.Map;

public class AuthThemeConfig {
    private final Map<String, Object> values;

    private AuthThemeConfig(Map<String, Object> values) {
        this.values = values;
    }

    public Object get(String name) {
        return values.get(name);
    }

    public static class Builder {
        private final Map<String, Object> values = new HashMap<>();

        public Builder setAuthNavTransparent(boolean value) {
            values.put("AuthNavTransparent", value);
            return this;
        }

        public Builder setNavColor(int value) {
            values.put("NavColor", value);
            return this;
        }

        public Builder setNavText(String value) {
            values.put("NavText", value);
            return this;
        }

        public Builder setNavTextColor(int value) {
            values.put("NavTextColor", value);
            return this;
        }

        public Builder setNavReturnImgPath(String value) {
            values.put("NavReturnImgPath", value);
            return this;
        }

        public Builder setLogoImgPath(String value) {
            values.put("LogoImgPath", value);
            return this;
        }

        public Builder setLogoWidthDip(int value) {
            values.put("LogoWidthDip", value);
            return this;
        }

        public Builder setLogoHeightDip(int value) {
            values.put("LogoHeightDip", value);
            return this;
        }

        public Builder setLogoHidden(boolean value) {
            values.put("LogoHidden", value);
            return this;
        }

        public Builder setNumberColor(int value) {
            values.put("NumberColor", value);
            return this;
        }

        public Builder setNumberSize(int value) {
            values.put("NumberSize", value);
            return this;
        }

        public Builder setSwitchAccTextColor(int value) {
            values.put("SwitchAccTextColor", value);
            return this;
        }

        public Builder setSwitchAccHidden(boolean value) {
            values.put("SwitchAccHidden", value);
            return this;
        }

        public Builder setLogBtnText(String value) {
            values.put("LogBtnText", value);
            return this;
        }

        public Builder setLogBtnTextColor(int value) {
            values.put("LogBtnTextColor", value);
            return this;
        }

        public Builder setLogBtnImgPath(String value) {
            values.put("LogBtnImgPath", value);
            return this;
        }

        public Builder setAuthBGImgPath(String value) {
            values.put("AuthBGImgPath", value);
            return this;
        }

        public Builder setUncheckedImgPath(String value) {
            values.put("UncheckedImgPath", value);
            return this;
        }

        public Builder setCheckedImgPath(String value) {
            values.put("CheckedImgPath", value);
            return this;
        }

        public Builder setSloganTextColor(int value) {
            values.put("SloganTextColor", value);
            return this;
        }

        public Builder setLogoOffsetY(int value) {
            values.put("LogoOffsetY", value);
            return this;
        }

        public Builder setNumFieldOffsetY(int value) {
            values.put("NumFieldOffsetY", value);
            return this;
        }

        public Builder setSloganOffsetY(int value) {
            values.put("SloganOffsetY", value);
            return this;
        }

        public Builder setLogBtnOffsetY(int value) {
            values.put("LogBtnOffsetY", value);
            return this;
        }

        public Builder setSwitchOffsetY(int value) {
            values.put("SwitchOffsetY", value);
            return this;
        }

        public Builder setPrivacyOffsetY(int value) {
            values.put("PrivacyOffsetY", value);
            return this;
        }

        public Builder setSmsLogBtnText(String value) {
            values.put("SmsLogBtnText", value);
            return this;
        }

        public Builder setSmsLogBtnImgPath(String value) {
            values.put("SmsLogBtnImgPath", value);
            return this;
        }

        public Builder setSmsLogBtnTextColor(int value) {
            values.put("SmsLogBtnTextColor", value);
            return this;
        }

        public Builder setSmsNavText(String value) {
            values.put("SmsNavText", value);
            return this;
        }

        public Builder setSmsCodeImgPath(String value) {
            values.put("SmsCodeImgPath", value);
            return this;
        }

        public Builder setSmsCodeBtnTextColor(int value) {
            values.put("SmsCodeBtnTextColor", value);
            return this;
        }

        public Builder setSmsNavTransparent(boolean value) {
            values.put("SmsNavTransparent", value);
            return this;
        }

        public Builder setPrivacyState(boolean value) {
            values.put("PrivacyState", value);
            return this;
        }

        public Builder setClauseOne(String name, String url) {
            values.put("ClauseOne", name + "|" + url);
            return this;
        }

        public Builder setClauseTwo(String name, String url) {
            values.put("ClauseTwo", name + "|" + url);
            return this;
        }

        public Builder setClauseColor(int baseColor, int clauseColor) {
            values.put("ClauseBaseColor", baseColor);
            values.put("ClauseColor", clauseColor);
            return this;
        }

        public AuthThemeConfig build() {
            return new AuthThemeConfig(new HashMap<>(values));
        }
    }
}
