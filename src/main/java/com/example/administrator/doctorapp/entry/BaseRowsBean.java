/*
 * Adds nothing to BaseBean; row types extend it to share one base type along with errcode and msg.
 */
package com.example.administrator.doctorapp.entry;

public class BaseRowsBean extends BaseBean {
}
