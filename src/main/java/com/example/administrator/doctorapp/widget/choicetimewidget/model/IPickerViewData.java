/*
 * Supplies the text an item shows in a picker view.
 */
package com.example.administrator.doctorapp.widget.choicetimewidget.model;

public interface IPickerViewData {
    /**
     * 返回字符串标识
     */
    public String getPickerViewText();

}
