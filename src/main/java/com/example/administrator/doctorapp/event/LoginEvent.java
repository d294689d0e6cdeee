/*
 * Carries one string, login, set by the constructor.
 */
package com.example.administrator.doctorapp.event;

public class LoginEvent {

    public String login;

    public LoginEvent(String login) {
this.login=login;

    }


}
