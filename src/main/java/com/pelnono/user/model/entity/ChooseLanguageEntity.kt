/*
 * Holds one display text, built from any value by string templating, plus a mutable tip flag.
 */
package com.pelnono.user.model.entity

public class ChooseLanguageEntity {

    val topTX: String
    var isTip: Boolean = false

    constructor(top: Any) {
        topTX = "$top"
    }
}
