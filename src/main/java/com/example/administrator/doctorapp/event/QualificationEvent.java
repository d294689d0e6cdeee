/*
 * Carries a msg string and a type string, set by the constructor.
 */
package com.example.administrator.doctorapp.event;

public class QualificationEvent {
    public String msg;
    public String type;


    public QualificationEvent(String msg, String type) {
this.msg=msg;
        this.type=type;
    }
}
