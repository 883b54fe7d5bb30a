package com.pelnono.base.adapter

/**
 * 分页数据 Adapter 基类，与 BasePagedAdapter 同一套接口
 */
abstract class BasePageDataAdapter<T : BaseItem>(layoutId: Int) : BasePagedAdapter<T>(layoutId)
