/*
 * Callback reporting the index of a selected item.
 */
package com.example.administrator.doctorapp.widget.choicetimewidget.listener;

public interface OnItemSelectedListener {
    void onItemSelected(int index);
}
