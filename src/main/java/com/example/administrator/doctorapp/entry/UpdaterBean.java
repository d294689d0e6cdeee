/*
 * Holds one update record, including version, description, url, an is_force_update flag, status,
 * type and user_type, all as Strings. Comparing versions or testing the flag therefore means
 * parsing the text.
 */
package com.example.administrator.doctorapp.entry;

public class UpdaterBean extends BaseBean {

    public DataEntity data;

    public static class DataEntity {

        public String id;
        public String version;
        public String description;
        public String environment;
        public String url;
        public String is_force_update;
        public String status;
        public String type;
        public String update_date;
        public String user_type;
    }
}
