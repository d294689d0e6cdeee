package com.example.administrator.doctorapp.widget.ownselect;

/**
 *  选项item监听器
 */
public interface OnItemSelectedListener {
    /**
     * Invoked when the item is selected.
     * @param index   the index of selected item
     */
    void onItemSelected(int index);
}
