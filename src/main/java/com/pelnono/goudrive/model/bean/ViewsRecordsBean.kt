/*
 * Serializable record of one user's name, icon, download and view counts, and their last times.
 */
package com.pelnono.goudrive.model.bean

import java.io.Serializable

class ViewsRecordsBean : Serializable {

    var userId:Long = 0
    var name:String ? = null
    var icon:String ? = null
    var downloads:Long = 0
    var lastDownloadTime:Long = 0
    var views:Long = 0
    var lastViewTime:Long = 0
    var addTime:Long = 0
}
