/*
 * Adds a nested DataEntity to the BaseBean fields, carrying one user's account, contact, login and
 * health-profile values, all as strings.
 */
package com.example.administrator.doctorapp.entry;

public class UserInfoBean extends BaseBean {

    public DataEntity data;

    /**
     * Numeric-looking values such as points, bucks, height, weight and age stay strings, so any
     * arithmetic must parse them first; a value never set stays null.
     */
    public static class DataEntity {
        public String id;
        public String username;
        public String email;
        public String email_verified;
        public String phone;
        public String phone_verified;
        public String icon;
        public String points;
        public String total_points;
        public String bucks;
        public String group_id;
        public String role_id;
        public String reg_type;
        public String reg_ipaddress;
        public String reg_device;
        public String login_ipaddress;
        public String last_login;
        public String sex;
        public String height;
        public String weight;
        public String age;
        public String nickname;
        public String truename;
        public String area;
        public String industry;
        public String allergy;
        public String illness;
        public String pid;
        public String mer_id;
        public String status;
        public String create_time;
    }
}
