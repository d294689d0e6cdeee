/*
 * Holds a total and a list of rows, each with id, name, pid, level, sort, status and create_time
 * as Strings. The rows list stays null if nothing fills it.
 */
package com.example.administrator.doctorapp.entry;

import java.util.List;

public class AgreeDrawLeftBean extends BaseBean {

    public DataEntity data;

    public static class DataEntity {

        public String total;
        public List<RowsEntity> rows;

        public static class RowsEntity {

            public String id;
            public String name;
            public String pid;
            public String level;
            public String sort;
            public String status;
            public String create_time;
        }
    }
}
