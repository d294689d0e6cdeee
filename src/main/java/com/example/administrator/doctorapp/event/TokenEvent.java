/*
 * Carries one boolean, token, set by the constructor.
 */
package com.example.administrator.doctorapp.event;

public class TokenEvent {

    public boolean token;

    public TokenEvent(boolean token) {

        this.token = token;
    }
}
