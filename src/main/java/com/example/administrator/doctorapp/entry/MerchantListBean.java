/*
 * Wraps a data object whose rows list gives one institution or sign record per entry, with id,
 * name, icon, text area, distance, sign status and its text, creation time and the head's name and
 * phone.
 */
package com.example.administrator.doctorapp.entry;

import java.util.List;

/**
 * Institution list, also used for the sign records (contracts and applications).
 */
public class MerchantListBean extends BaseBean {

    public DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        public List<RowsBean> rows;

        /**
         * Null when the reply lacks a rows list.
         */
        public List<RowsBean> getRows() {
            return rows;
        }

        /**
         * Getters only; values arrive through the public fields.
         */
        public static class RowsBean extends BaseRowsBean {

            public String id;
            public String name;
            public String icon;
            public String textarea;
            /**
             * distance is text, so ordering rows by it needs parsing first.
             */
            public String distance;
            /**
             * sign_status and sign_status_text are separate Strings, and nothing here keeps them
             * in step.
             */
            public String sign_status;
            public String sign_status_text;
            public String create_time;
            public String head_name;
            public String head_phone;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getIcon() {
                return icon;
            }

            public String getTextarea() {
                return textarea;
            }

            public String getDistance() {
                return distance;
            }

            public String getSign_status() {
                return sign_status;
            }

            public String getSign_status_text() {
                return sign_status_text;
            }

            public String getCreate_time() {
                return create_time;
            }

            public String getHead_name() {
                return head_name;
            }

            public String getHead_phone() {
                return head_phone;
            }
        }
    }
}
