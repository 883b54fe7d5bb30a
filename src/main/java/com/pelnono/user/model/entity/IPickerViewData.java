package com.pelnono.user.model.entity;

/**
 * An item a picker can show: the text shown for it.
 */
public interface IPickerViewData {
    String getPickerViewText();
}
