// Stand-in for MMKV's log-level enum (com.tencent.mmkv); see MMKV.java for why MMKV is replaced.
package com.tencent.mmkv;

public enum MMKVLogLevel {
    LevelError
}
