package com.pelnono.componet_transfer.tus.android

import io.tus.java.client.TusClient

/**
 * 项目使用的 TUS 客户端
 */
class MyTusclient : TusClient()
