package com.example.administrator.doctorapp.entry;

import java.util.List;

/**
 * Areas under one parent (province, city, county); a leaf parent gives an empty rows list.
 */
public class SiteBean extends BaseBean {

    public DataBean data;

    public static class DataBean {

        public List<MyListItem> rows;

        public static class MyListItem {

            public String id;
            public String text;

            public String getId() {
                return id;
            }

            public String getText() {
                return text;
            }
        }
    }
}
