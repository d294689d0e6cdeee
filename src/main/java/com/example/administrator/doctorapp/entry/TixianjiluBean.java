/*
 * Wraps a data object with a rows list of withdrawal entries, each giving a creation time, a
 * description, an amount and status text, plus total_amount kept apart from the rows.
 */
package com.example.administrator.doctorapp.entry;

import java.util.List;

/**
 * Withdrawal records of one page; total_amount is the sum withdrawn.
 */
public class TixianjiluBean extends BaseBean {

    public DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        public String total_amount;
        public List<RowsBean> rows;

        public String getTotal_amount() {
            return total_amount;
        }

        public List<RowsBean> getRows() {
            return rows;
        }

        public static class RowsBean extends BaseRowsBean {

            public String create_time;
            public String desc;
            /**
             * amount and total_amount are both Strings; parse them before summing or comparing.
             */
            public String amount;
            /**
             * Only the status wording is carried; there is no separate status code field.
             */
            public String status_text;

            public String getCreate_time() {
                return create_time;
            }

            public String getDesc() {
                return desc;
            }

            public String getAmount() {
                return amount;
            }

            public String getStatus_text() {
                return status_text;
            }
        }
    }
}
