/*
 * Open Gson model pairing an account id with a size, both @Expose.
 */
package com.pelnono.goudrive.model

import com.google.gson.annotations.Expose

open class AccountRemarkModel {
    @Expose
    var accountId = 0L

    @Expose
    var size = 0L
}
