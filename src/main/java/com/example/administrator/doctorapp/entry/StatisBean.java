/*
 * Holds three counts as Strings, month_answer, today_answer and month_appointment, so callers
 * parse them before any arithmetic.
 */
package com.example.administrator.doctorapp.entry;

public class StatisBean extends BaseBean {

    public DataBean data;

    public static class DataBean {
        public String month_answer;
        public String today_answer;
        public String month_appointment;
    }
}
