/*
 * Mutable holder pairing an account id with a size, both zero until set.
 */
package com.pelnono.goudrive.event

class ChatAccountSizeEvent {
    var accountId = 0L
    var size = 0L
}
