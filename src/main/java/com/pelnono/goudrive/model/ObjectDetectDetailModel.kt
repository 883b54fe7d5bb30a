/*
 * Serializable holder of a bmpBase64 string and an ObjectLocation result, both nullable.
 */
package com.pelnono.goudrive.model

import com.pelnono.hugou.ndk.`object`.ObjectLocation

import java.io.Serializable

class ObjectDetectDetailModel : Serializable {
    var bmpBase64: String?= null
    var objectResult: ObjectLocation?= null
}
