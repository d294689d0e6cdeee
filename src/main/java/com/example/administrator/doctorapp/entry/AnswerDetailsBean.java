/*
 * Holds one question with its asker's fields and a nested answer page. That page carries a total
 * and rows, each with the answering doctor's id, truename, department, job, score and text, all as
 * Strings.
 */
package com.example.administrator.doctorapp.entry;

import java.util.List;

public class AnswerDetailsBean extends BaseBean {

    public DataEntity data;

    public static class DataEntity {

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
        public AnswerEntity answer;

        public static class AnswerEntity {

            public String total;
            public List<RowsEntity> rows;

            /**
             * Rows extend BaseRowsBean, which gives each answer row errcode and msg fields as
             * well. HomeNewProblemBean rows share the same base.
             */
            public static class RowsEntity extends BaseRowsBean{

                public String id;
                public String problem_id;
                public String doctor_id;
                public String truename;
                public String score;
                public String content;
                public String create_time;
                public String status;
                public String department;
                public String job;
                public String icon;
            }
        }
    }
}
