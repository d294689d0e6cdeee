/*
 * Wraps a page of patient rows together with a total kept as text. Each RowsEntity adds patient
 * identity, contact phone, hospital, text area, creation time and illness description to whatever
 * BaseRowsBean provides.
 */
package com.example.administrator.doctorapp.entry;

import java.util.List;

/**
 * Orders and check records of a doctor's patients; one page of rows with the overall total.
 */
public class AnswerBean extends BaseBean {

    public DataEntity data;

    public DataEntity getData() {
        return data;
    }

    public static class DataEntity {

        /**
         * total is a String separate from rows, so rows.size() gives only this page's count and
         * total must be parsed before it is compared with it.
         */
        public String total;
        /**
         * Null when the reply lacks rows.
         */
        public List<RowsEntity> rows;

        public String getTotal() {
            return total;
        }

        public List<RowsEntity> getRows() {
            return rows;
        }

        /**
         * Has only getters; values are set through the public fields.
         */
        public static class RowsEntity extends BaseRowsBean {

            public String id;
            public String user_id;
            public String user_icon;
            public String user_nickname;
            public String user_sex;
            public String user_phone;
            public String hospital;
            public String textarea;
            public String create_time;
            public String illness_desc;

            public String getId() {
                return id;
            }

            public String getUser_id() {
                return user_id;
            }

            public String getUser_icon() {
                return user_icon;
            }

            public String getUser_nickname() {
                return user_nickname;
            }

            public String getUser_sex() {
                return user_sex;
            }

            public String getUser_phone() {
                return user_phone;
            }

            public String getHospital() {
                return hospital;
            }

            public String getTextarea() {
                return textarea;
            }

            public String getCreate_time() {
                return create_time;
            }

            public String getIllness_desc() {
                return illness_desc;
            }
        }
    }
}
