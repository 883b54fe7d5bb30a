/*
 * Carries a single file size, zero until set.
 */
package com.pelnono.goudrive.event

class UpdateCapacityEvent {
    var fileSize: Long = 0
}
