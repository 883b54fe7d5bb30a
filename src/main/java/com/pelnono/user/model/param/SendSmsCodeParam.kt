package com.pelnono.user.model.param

import com.google.gson.annotations.Expose

/**
 * Body of Login/sendSmsCode: the account the code goes to, its type, and what the code is for
 * (the login screen's operate type).
 */
class SendSmsCodeParam(
    @Expose val account: String,
    @Expose val accountType: Int,
    @Expose val type: Int
)
