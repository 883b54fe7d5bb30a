/*
 * Serializable title-and-index pair; styleType stays 0 unless set through the three-argument
 * constructor.
 */
package com.pelnono.base.model

import java.io.Serializable

class BottomActionItemModel constructor(
    var itemTitle: String, var index: Int
) :
    Serializable {
    var styleType: Int = 0

    constructor(itemTitle: String, index: Int, styleType: Int) : this(itemTitle, index) {
        this.styleType = styleType
    }
}
