/*
 * Carries a single count, zero until set.
 */
package com.pelnono.goudrive.event

class UpdateTransNumEvent {
    var num = 0
}
