/*
 * Type plus count string; ClinicalFragment shows num when type matches its tab.
 */
package com.example.administrator.doctorapp.event;

public class DateEvent {
    public String num;
    public String type;

    public DateEvent(String type,String num ) {
        this.num=num;
        this.type=type;
    }
}
