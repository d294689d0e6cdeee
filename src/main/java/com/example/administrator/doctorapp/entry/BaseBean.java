/*
 * Common base for the response types: errcode and msg, which stay 0 and null until set.
 */
package com.example.administrator.doctorapp.entry;

/**
 * 基类
 */

public class BaseBean {

    public int errcode;
    public String msg;
}
