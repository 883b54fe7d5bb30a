/*
 * Callback reporting the position and value of a picked item.
 */
package com.pelnono.base.listener;

public interface OnItemPickListener<T> {
    void onItemPicked(int pos, T item);
}
