package com.pelnono.user.common;

import com.pelnono.base.utils.Cn2Spell;

/**
 * Turns a place name into its pinyin (Chinese characters become toneless pinyin, other characters
 * stay), for sorting and indexing by first letter. Never returns null: "" when there is nothing.
 */
public class HanziToPinyin {
    private static HanziToPinyin instance;

    public static synchronized HanziToPinyin getInstance() {
        if (instance == null) {
            instance = new HanziToPinyin();
        }
        return instance;
    }

    public String getPinYin(String source) {
        if (source == null || source.isEmpty()) {
            return "";
        }
        String pinyin = Cn2Spell.Companion.instance().getPinYin(source);
        return pinyin == null ? "" : pinyin.trim();
    }
}
