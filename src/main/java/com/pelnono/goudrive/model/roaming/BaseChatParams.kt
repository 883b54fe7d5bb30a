/*
 * Open Gson base class that gives chat requests an account id and server time.
 */
package com.pelnono.goudrive.model.roaming

import com.google.gson.annotations.Expose

open class BaseChatParams {

    /**
     * 用户id
     */
    @Expose
    var accountId = 0L

    @Expose
    var serverTime = 0L
}
