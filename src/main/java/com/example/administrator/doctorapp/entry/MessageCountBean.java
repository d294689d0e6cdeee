/*
 * Holds a total count as a String in a DataBean that is an inner, non-static class, so each
 * DataBean instance needs an enclosing MessageCountBean to be created.
 */
package com.example.administrator.doctorapp.entry;

public class MessageCountBean extends BaseBean {

    public DataBean data;

    public class DataBean {

        public String total;
    }
}
