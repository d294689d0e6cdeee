/*
 * Callback that receives a single untyped object on dismissal.
 */
package com.example.administrator.doctorapp.widget.choicetimewidget.listener;

public interface OnDismissListener {
    public void onDismiss(Object o);
}
