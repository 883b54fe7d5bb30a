/*
 * Pairs an integer share operation code with an optional share model.
 */
package com.pelnono.goudrive.event

import com.pelnono.goudrive.model.GouDriveShareModel

class UpdateShareEvent {
    var operate = 0
    var shareModel: GouDriveShareModel?= null
}
