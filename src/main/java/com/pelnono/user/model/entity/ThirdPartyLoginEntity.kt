/*
 * Pairs a label text with a drawable resource id, which is exposed as a nullable Int.
 */
package com.pelnono.user.model.entity

/*
* 第三方登录entity
*/
class ThirdPartyLoginEntity (val text: String, drawableId: Int) {
    val drawableId: Int? = drawableId
}
