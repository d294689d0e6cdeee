/*
 * Wraps a data object holding the doctor's profile: identity and contact fields, department,
 * expertise, qualification number, workplace and job titles, two qualification image fields and a
 * count of signed institutions, all kept as text.
 */
package com.example.administrator.doctorapp.entry;

/**
 * Profile of the signed-in doctor as read by the data authentication screen, with the number of signed institutions.
 */
public class DoctorInfoMessageBean extends BaseBean {

    public DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * Read through its getters only; values are set through the public fields.
     */
    public static class DataBean {

        /**
         * A String, not a number, so it must be parsed before any comparison, for example with
         * zero to test for any signed institution.
         */
        public String sign_count;
        public String icon;
        public String phone;
        public String truename;
        public String idcard;
        public String sex;
        public String age;
        public String department;
        public String expertise;
        public String qualified_no;
        public String work;
        public String job;
        public String other_job;
        /**
         * Two separate image fields; a reader needs both getters to show the full pair.
         */
        public String qualified_thumb1;
        public String qualified_thumb2;

        public String getSign_count() {
            return sign_count;
        }

        public String getIcon() {
            return icon;
        }

        public String getPhone() {
            return phone;
        }

        public String getTruename() {
            return truename;
        }

        public String getIdcard() {
            return idcard;
        }

        public String getSex() {
            return sex;
        }

        public String getAge() {
            return age;
        }

        public String getDepartment() {
            return department;
        }

        public String getExpertise() {
            return expertise;
        }

        public String getQualified_no() {
            return qualified_no;
        }

        public String getWork() {
            return work;
        }

        public String getJob() {
            return job;
        }

        public String getOther_job() {
            return other_job;
        }

        public String getQualified_thumb1() {
            return qualified_thumb1;
        }

        public String getQualified_thumb2() {
            return qualified_thumb2;
        }
    }
}
