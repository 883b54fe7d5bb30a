/*
 * Holds the Length, Chunk and Chunks counts of a server upload record.
 */
package com.pelnono.componet_transfer.model.bean

/**
 * 返回已经上传的大小
 */
class RecordBean {


    /**
     * Length : 0
     * Chunk : 1
     * Chunks : 0
     */

    var Length: Int = 0
    var Chunk: Int = 0
    var Chunks: Int = 0


}
