/*
 * Carries no data; only the event's class tells subscribers what happened.
 */
package com.example.administrator.doctorapp.event;

public class SaomaSucceceEvent {

    public SaomaSucceceEvent() {
    }
}
