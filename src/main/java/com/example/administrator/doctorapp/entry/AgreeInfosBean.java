/*
 * Carries one reply's data object describing a single patient; every value, age included, stays a
 * String, so any arithmetic on it needs parsing first.
 */
package com.example.administrator.doctorapp.entry;

/**
 * The patient of one appointment, shown above the prescription.
 */
public class AgreeInfosBean extends BaseBean {

    public DataBean data;

    /**
     * Returns null when no data object was set.
     */
    public DataBean getData() {
        return data;
    }

    /**
     * Has no setters; values are filled through the public fields.
     */
    public static class DataBean {

        public String user_icon;
        public String user_nickname;
        public String user_sex;
        public String user_age;
        public String illness_desc;

        public String getUser_icon() {
            return user_icon;
        }

        public String getUser_nickname() {
            return user_nickname;
        }

        public String getUser_sex() {
            return user_sex;
        }

        public String getUser_age() {
            return user_age;
        }

        public String getIllness_desc() {
            return illness_desc;
        }
    }
}
