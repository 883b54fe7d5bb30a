package com.pelnono.componet_transfer.model

import com.pelnono.componet_transfer.model.bean.RecordBean

/**
 * Property names mirror the response keys exactly, capitals included, so renaming one stops it
 * from being filled.
 */
class UploadCheckEntity {

    /**
     * Id : RtZrSP
     * Enabled : true
     * Mime : null
     * Size : 1174788
     * Location : null
     * ThumbnailLocation : null
     * Name : 46b95e0b-2f23-4279-aa43-9d075d9997b6.jpg
     * Record : {"Length":0,"Chunk":1,"Chunks":0}
     * Fid : 0
     * Type : 0
     * "AuditResult":	"-1"
     */

    var Id: String? = null
    var Enabled: Boolean = false
    var Mime: Any? = null
    var Size: Long = 0
    var Location: Any? = null
    var ThumbnailLocation: Any? = null
    var Name: String? = null
    /**
     * Holds the size already uploaded for this file.
     */
    var Record: RecordBean? = null
    var Fid: Long = 0
    var Type: Int = 0
    var AuditResult :String? =null


}
