/*
 * Wraps a data object with today's weekday, morning and afternoon start and end times, the clinic
 * address and the appointment count, every one as text.
 */
package com.example.administrator.doctorapp.entry;

/**
 * Today's clinic: the effective half-day times, the address and the number of appointments.
 */
public class HomeTodayBean extends BaseBean {

    public DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * Getters only; values are set through the public fields.
     */
    public static class DataBean {

        public String week;
        public String morning_start;
        public String morning_end;
        public String afternoon_start;
        public String afternoon_end;
        public String address;
        /**
         * num is a String, so it must be parsed before it is used as a count.
         */
        public String num;

        public String getWeek() {
            return week;
        }

        public String getMorning_start() {
            return morning_start;
        }

        public String getMorning_end() {
            return morning_end;
        }

        public String getAfternoon_start() {
            return afternoon_start;
        }

        public String getAfternoon_end() {
            return afternoon_end;
        }

        public String getAddress() {
            return address;
        }

        public String getNum() {
            return num;
        }
    }
}
