/*
 * Holds one response whose data payload describes a single ad entry, with errcode and msg
 * inherited from BaseBean. Every DataEntity field is a String, sort, click, ids and times
 * included, so callers must parse any number or time themselves.
 */
package com.example.administrator.doctorapp.entry;

public class AdBean extends BaseBean {

    public DataEntity data;

    public static class DataEntity {

        public String id;
        public String img_url;
        public String sort;
        public String status;
        public String create_time;
        public String delay_time;
        public String end_time;
        public String click;
        public String content_id;
        public String start_time;
        public String show_effect;
        public String img_url_3x;
        public String hide_effect;
        public String name;
        public String app_type;
        public String event_type;
        public String catalog;
        public String event;
        public String event_url;
    }
}
