/*
 * Serializable holder for a full user profile, with property names written in capitals. None has a
 * SerializedName annotation, so any name-based mapping must match these names exactly as spelled.
 */
package com.pelnono.user.model.entity

import java.io.Serializable

/**
 * No serialVersionUID is declared, so Java serialization computes one from the class shape, and
 * changing the fields changes it.
 */
class UserWholeInfo: Serializable {
    var Id: String? = null
    var Account: String? = null
    var HgNumber: String? = null
    var Mobile: String? = null
    var Name: String? = null
    var Nation: String? = null
    var NickName: String? = null
    var Platform: String? = null
    var RegTime: String? = null
    var Sex: Int = 0
    var ParentId: String? = null
    var TelephoneCode: String? = null
    var Birthday: String? = null
    var Avatar: String? = null
    var Status: Int = 0
    var Signature: String? = null
    var UserCertified: Int = 0
    var Province: String? = null
    var City: String? = null
    var District: String? = null
    var EnterpriseId: String? = null
    var SecurityPasswordStatus: Int = 0
    var EnableBlur: Boolean = false
    var ChangeHgNumber: String? = null
    var ChangeBirthday: Boolean = false
}
