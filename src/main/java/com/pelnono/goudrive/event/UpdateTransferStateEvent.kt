/*
 * Carries an in-progress flag together with an integer transfer state.
 */
package com.pelnono.goudrive.event

class UpdateTransferStateEvent {
    var isTransfering = false
    var transferState = 0
}
