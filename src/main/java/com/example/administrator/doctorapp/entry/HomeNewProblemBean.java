/*
 * Holds a page of new questions, a total and rows with asker fields, content and status. Each row
 * extends BaseRowsBean and nests a doctor_list typed List<?>, so its elements come out as Object
 * and need a cast or conversion before use.
 */
package com.example.administrator.doctorapp.entry;

import java.util.List;

public class HomeNewProblemBean extends BaseBean {
    public DataEntity data;
    public static class DataEntity {

        public String total;
        public List<RowsEntity> rows;

        public static class RowsEntity extends BaseRowsBean{

            public String id;
            public String user_id;
            public String doctor_id;
            public String truename;
            public String nickname;
            public String content;
            public String create_time;
            public String status;
            public String icon;
            public String age;
            public String sex;
            public DoctorListEntity doctor_list;

            public static class DoctorListEntity {
                public String total;
                public List<?> rows;
            }
        }
    }
}
