/*
 * Carries no data; posting it makes AnswerFragment reload its first merchant page.
 */
package com.example.administrator.doctorapp.event;

public class AnpaiTimeEvent {

    public AnpaiTimeEvent() {
    }
}
