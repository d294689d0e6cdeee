/*
 * Holds a total and a list of rows, each pairing a name and price with a cate_id and a unit code
 * plus its unit_text label. All are Strings, so a price must be parsed before any arithmetic.
 */
package com.example.administrator.doctorapp.entry;

import java.util.List;

public class AgreeDrawRightBean extends BaseBean {

    public DataEntity data;

    public static class DataEntity {

        public String total;
        public List<RowsEntity> rows;

        public static class RowsEntity {

            public String id;
            public String name;
            public String price;
            public String cate_id;
            public String unit;
            public String status;
            public String create_time;
            public String unit_text;
        }
    }
}
