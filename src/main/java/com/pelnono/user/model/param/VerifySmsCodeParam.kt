/*
 * Request fields for checking an SMS code, each marked @Expose for Gson.
 */
package com.pelnono.user.model.param

import com.google.gson.annotations.Expose

class VerifySmsCodeParam(
    @Expose
    val account : String,
    @Expose
    val accountType : Int,
    @Expose
    val type: Int,
    @Expose
    val code : String
)
