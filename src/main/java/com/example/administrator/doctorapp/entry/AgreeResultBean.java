/*
 * Holds one result linking user, doctor and appointment, with free-text fields and a list of drug
 * id and qty pairs. appointment_id is an int here, so a missing value reads as 0, while
 * DiagnoseRecordBean keeps the same name as a String.
 */
package com.example.administrator.doctorapp.entry;

import java.util.List;

public class AgreeResultBean extends BaseBean {

    public DataEntity data;

    public static class DataEntity {

        public String user_id;
        public String doctor_id;
        public String address;
        public String user_name;
        public String doctor_name;
        public String disease_des;
        public String doctor_told;
        public int appointment_id;
        public String dosage;
        public String department;
        public List<DrugEntity> drug;

        public static class DrugEntity {

            public String id;
            public String qty;
        }
    }
}
