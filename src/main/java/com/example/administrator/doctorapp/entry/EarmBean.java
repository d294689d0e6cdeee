/*
 * Wraps a data object with a rows list of earnings entries, each with a creation time, a
 * description and an amount, plus a total kept apart from the rows.
 */
package com.example.administrator.doctorapp.entry;

import java.util.List;

/**
 * Earnings entries of one page; total_amount is the month's sum (month tab only).
 */
public class EarmBean extends BaseBean {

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
             * Both this amount and total_amount are Strings, so summing rows needs parsing first.
             */
            public String av_amount;

            public String getCreate_time() {
                return create_time;
            }

            public String getDesc() {
                return desc;
            }

            public String getAv_amount() {
                return av_amount;
            }
        }
    }
}
