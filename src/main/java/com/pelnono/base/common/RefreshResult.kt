package com.pelnono.base.common

/**
 * Outcome of a refresh or load-more; NO_DATA means empty, NO_MORE means no further pages.
 */
enum class RefreshResult {
    SUCCEED,        //刷新成功
    FAILED,         //刷新失败
    NO_DATA,        //当前数据为空
    NO_MORE         //已经加载所有数据
}
