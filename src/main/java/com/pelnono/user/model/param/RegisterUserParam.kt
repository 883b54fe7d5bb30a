package com.pelnono.user.model.param

import com.google.gson.annotations.Expose

/**
 * Body of Login/RegisterUser: the verified account with its first password, profile, SMS code,
 * device and client credentials.
 */
class RegisterUserParam(
    @Expose var account: String,
    @Expose var password: String,
    @Expose var nickName: String,
    @Expose var hgNumber: String?,
    @Expose var avatar: String,
    @Expose var code: String,
    @Expose var deviceInfo: DeviceInfo,
    @Expose var clientId: String,
    @Expose var clientSecret: String
)
