/*
 * Open base type that holds one overridable Long, i, which defaults to 0 and can be set through
 * the secondary constructor.
 */
package com.pelnono.base.adapter

open class BaseItem constructor() {

    open var i: Long = 0;

    constructor(id: Long) : this() {
        this.i = id
    }
}
