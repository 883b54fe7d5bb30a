/*
 * Menu entries that are either a section header or a clickable item; the constructor used decides
 * which kind, and isSection() and getSection() report it.
 */
package com.pelnono.model

import com.pelnono.thirdlib.kaluadapter.model.SectionModel

import java.io.Serializable

class MenuModel : SectionModel, Serializable {
    var menuOperate: Int = 0
    //item icon
    var menuIcon: Int = 0
    //item name
    var menuName: Int = 0

    //item type danger
    var isDanger: Boolean = false

    //section name
    private var sectionTitle: String? = null
    /**
     * Only the section constructor sets this to true, so entries built by the item constructors
     * report isSection() as false and a null section title.
     */
    private var sectionFlag: Boolean = false

    /**
     * for section
     */
    constructor(sectionTitle: String?) {
        this.sectionTitle = sectionTitle
        this.sectionFlag = true
    }

    /**
     * for item
     */
    constructor(menuOperate: Int, menuIcon: Int, menuName: Int) {
        this.menuOperate = menuOperate
        this.menuIcon = menuIcon
        this.menuName = menuName
    }

    /**
     * Like the three-argument item constructor, but it also sets isDanger, which the other leaves
     * false.
     */
    constructor(menuOperate: Int, menuIcon: Int, menuName: Int, isDanger: Boolean) {
        this.menuOperate = menuOperate
        this.menuIcon = menuIcon
        this.menuName = menuName
        this.isDanger = isDanger
    }

    override fun isSection(): Boolean {
        return sectionFlag
    }

    override fun getSection(): String? {
        return sectionTitle
    }
}
