/*
 * Carries a message count and the isJiguang flag, both set by the constructor.
 */
package com.example.administrator.doctorapp.event;

public class MessageEvent {
    public int messageNum;
    public boolean isJiguang;


    public MessageEvent(boolean isJiguang, int messageNum) {
        this.messageNum=messageNum;
        this.isJiguang=isJiguang;
    }
}
