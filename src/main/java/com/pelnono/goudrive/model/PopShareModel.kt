/*
 * Share options defaulting to shareTimeType 1, endTime 0 and isPsw false.
 */
package com.pelnono.goudrive.model

class PopShareModel {
    var shareTimeType = 1
    var endTime = 0L
    var isPsw = false
}
