/*
 * Holds a list of id and text pairs. The id is an int, so a missing value reads as 0.
 */
package com.example.administrator.doctorapp.entry;

import java.util.List;

public class OfficeListBean extends BaseBean{

    public DataEntity data;

    public static class DataEntity {
        public List<RowsEntity> rows;

        public static class RowsEntity {

            public int id;
            public String text;
        }
    }
}
