/*
 * Holds one record's ids, status, times, a qrcode string, a token and illness_desc, all as
 * Strings, under BaseBean's errcode and msg.
 */
package com.example.administrator.doctorapp.entry;

public class CodeBean extends BaseBean {

    public DataEntity data;

    public static class DataEntity {

        public String id;
        public String user_id;
        public String doctor_id;
        public String diagnosis_id;
        public String status;
        public String cure_time;
        public String create_time;
        public String qrcode;
        public String token;
        public String illness_desc;
    }
}
