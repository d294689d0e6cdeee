/*
 * Holds one doctor profile: account and identity fields, a qualification number with two
 * qualified_thumb entries, and a department code alongside department_name. It also has job, work
 * and other_job, expertise, an is_auth flag and login times and addresses. Every field is a
 * String, so flags and ages must be parsed before comparison.
 */
package com.example.administrator.doctorapp.entry;

public class DoctorInfoBean extends BaseBean {

    public DataEntity data;

    public static class DataEntity {
        public String id;
        public String username;
        public String truename;
        public String icon;
        public String sex;
        public String age;
        public String email;
        public String qualified_no;
        public String qualified_thumb1;
        public String qualified_thumb2;
        public String department;
        public String status;
        public String reg_ipaddress;
        public String job;
        public String work;
        public String other_job;
        public String phone;
        public String expertise;
        public String idcard;
        public String is_auth;
        public String create_time;
        public String last_login_time;
        public String login_ipaddress;
        public String department_name;
    }
}
