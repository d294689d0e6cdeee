/*
 * Type plus count string; ClinicalFragment posts "mouth" or "history" with null count.
 */
package com.example.administrator.doctorapp.event;

public class ClinaclaEvent {

    public String num;
    public String type;
    public ClinaclaEvent(String type,String num ) {
        this.num=num;
        this.type=type;
    }
}
