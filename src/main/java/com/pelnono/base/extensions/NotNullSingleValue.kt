/*
 * Provides a property delegate that must be set exactly once before it is read; reading it first,
 * or setting it again, throws IllegalStateException.
 */
package com.pelnono.base.extensions

import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 *  自定义属性委托
 */
private class NotNullSingleValue<T : Any>() : ReadWriteProperty<Any?, T> {

    private var value: T? = null

    override fun getValue(thisRef: Any?, property: KProperty<*>): T {
        return value ?: throw IllegalStateException("not initialized")
    }

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: T) {
        // A second assignment throws even when it passes the same value.
        this.value = if (this.value == null) value else throw IllegalStateException("already initialized")
    }

}

fun <T : Any> notNullSingleValue(): ReadWriteProperty<Any?, T> = NotNullSingleValue()
