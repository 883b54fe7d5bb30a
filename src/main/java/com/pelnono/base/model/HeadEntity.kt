/*
 * Holds header view data: top and bottom texts, their color resource ids, a tip flag and a tip
 * count. Each constructor turns any value into text with toString.
 */
package com.pelnono.base.model

import com.pelnono.base.R

/**
 * Description 头部视图数据
 */


class HeadEntity {

    var numTip=0
    var bottomTxColor=R.color.color_white_80
    var topTXColor=R.color.color_white_80

    var topTX=""
    var bottomTx: String? =""
    var isTip=false

    constructor(top: Any, bottom: Any){
        topTX=top.toString()
        bottomTx=bottom.toString()
    }

    constructor(top: Any, bottom: Any,topTXColor:Int):this(top,bottom){
        this.topTXColor=topTXColor
    }

    constructor(topTX: Any, bottomTx: Any?,isTip:Boolean) {
        this.topTX = topTX.toString()
        // A null bottom value becomes the text "null".
        this.bottomTx = bottomTx.toString()
        this.isTip=isTip
    }
}
