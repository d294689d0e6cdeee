/*
 * Holds a total and a list of doctor site rows. Each row has ids, department, area, address,
 * pharmacy_id, lng and lat, all as Strings.
 */
package com.example.administrator.doctorapp.entry;

import java.util.List;

public class ChoiceDorctorSiteBean extends BaseBean {
    public DataBean data;

    public static class DataBean {
        public String total;
        public List<RowsBean> rows;

        public static class RowsBean {

            public String id;
            public String doctor_id;
            public String department;
            public String area;
            public String address;
            public String pharmacy_id;
            public String lng;
            public String lat;

            /**
             * Declared because adding the full constructor removes Java's implicit no-argument
             * one, and a row built with no arguments needs it.
             */
            public RowsBean() {
            }

            /**
             * Arguments map to fields in declaration order. All eight are Strings, so swapping lng
             * and lat still compiles and is stored as given.
             */
            public RowsBean(String id, String doctor_id, String department, String area, String address, String pharmacy_id, String lng, String lat) {
                this.id = id;
                this.doctor_id = doctor_id;
                this.department = department;
                this.area = area;
                this.address = address;
                this.pharmacy_id = pharmacy_id;
                this.lng = lng;
                this.lat = lat;
            }
        }
    }
}
