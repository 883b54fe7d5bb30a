/*
 * Chat request parameters that add a group id to the BaseChatParams fields.
 */
package com.pelnono.goudrive.model.roaming

import com.google.gson.annotations.Expose

class GroupChatParams : BaseChatParams() {

    @Expose
    var groupId = 0L
}
