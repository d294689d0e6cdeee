/*
 * Wraps a data object whose rows list gives one schedule row per entry. Each row names a weekday,
 * an institution, a text area, morning and afternoon start and end times and an allowed count, all
 * kept as text.
 */
package com.example.administrator.doctorapp.entry;

import java.util.List;

/**
 * Weekly clinic schedule rows as shown on the home page and the schedule screen.
 */
public class AnpaiTimeBean extends BaseBean {

    public DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        public List<RowsBean> rows;

        /**
         * Null when the reply had no rows list, so do not assume an empty list.
         */
        public List<RowsBean> getRows() {
            return rows;
        }

        /**
         * Nothing here checks that a start time precedes its end, and allow_num must be parsed
         * before it is used as a number.
         */
        public static class RowsBean {

            public String week;
            public String mer_name;
            public String textarea;
            public String morning_start;
            public String morning_end;
            public String afternoon_start;
            public String afternoon_end;
            public String allow_num;

            public String getWeek() {
                return week;
            }

            public String getMer_name() {
                return mer_name;
            }

            public String getTextarea() {
                return textarea;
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

            public String getAllow_num() {
                return allow_num;
            }
        }
    }
}
