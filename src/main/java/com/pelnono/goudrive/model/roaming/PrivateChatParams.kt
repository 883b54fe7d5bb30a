/*
 * Chat parameters from BaseChatParams plus a Gson-exposed friend id.
 */
package com.pelnono.goudrive.model.roaming

import com.google.gson.annotations.Expose

class PrivateChatParams : BaseChatParams() {
    @Expose
    var friendId: Long = 0
}
