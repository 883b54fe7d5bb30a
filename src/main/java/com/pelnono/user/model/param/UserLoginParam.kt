package com.pelnono.user.model.param

import com.google.gson.annotations.Expose

class UserLoginParam(
    @Expose var account: String,//帐号/昵称
    @Expose var accountType: Int?,//账号类型 1、普通账号 2、手机号 3、邮箱 4、生日
    @Expose var value: String,//账号对应的验证密码或是生日 2时间戳 3密码
    @Expose var clientId: String,//客户端id
    @Expose var clientSecret: String,//客户端秘钥
    @Expose var applicationCode: Int,//业务平台编号 狗聊 1
    @Expose var type: Int,//登录类型 0正常登录，1强制登录
    @Expose val deviceInfo: DeviceInfo?
)
