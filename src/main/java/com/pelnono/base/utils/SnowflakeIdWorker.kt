/*
 * Makes increasing 64-bit ids under a lock, using the last timestamp and a per-millisecond counter
 * as shared state.
 */
package com.pelnono.base.utils

/**
 * Snowflake ids: 41 bits of milliseconds since 2020-01-01, 10 bits of worker id, 12 bits of
 * sequence within one millisecond.
 */
class SnowflakeIdWorker(private val workerId: Long) {

    private var sequence = 0L
    private var lastTimestamp = -1L

    @Synchronized
    fun nextId(): Long {
        var timestamp = System.currentTimeMillis()
        // A clock that steps back is held at the last timestamp, so ids keep rising.
        if (timestamp < lastTimestamp) timestamp = lastTimestamp
        if (timestamp == lastTimestamp) {
            sequence = (sequence + 1) and MAX_SEQUENCE
            if (sequence == 0L) {
                // The counter wrapped from 4095 to 0, so the code spins until the next
                // millisecond.
                while (timestamp <= lastTimestamp) timestamp = System.currentTimeMillis()
            }
        } else {
            sequence = 0L
        }
        lastTimestamp = timestamp
        // With worker 1, sequence 3 and 1000 ms past EPOCH: (1000 shl 22) or 4096 or 3 =
        // 4194308099.
        return ((timestamp - EPOCH) shl 22) or (workerId shl 12) or sequence
    }

    companion object {
        private const val EPOCH = 1577836800000L
        private const val MAX_SEQUENCE = 0xFFFL

        val instance: SnowflakeIdWorker? by lazy { SnowflakeIdWorker(1L) }

        @JvmName("instanceOf")
        fun getInstance(): SnowflakeIdWorker? = instance
    }
}
