/*
 * Holds one topic entry. It has ids, create and update dates, catalog and special codes with their
 * special_text and cate_text labels, and title, desc, content, icon and share_url, all as Strings.
 */
package com.example.administrator.doctorapp.entry;

/**
 * @des: 专题详情bean
 */
public class SpecialContentBean extends BaseBean {

    public DataEntity data;

    public static class DataEntity {

        public String id;
        public String create_date;
        public String update_date;
        public String catalog;
        public String special;
        public String status;
        public String sort;
        public String title;
        public String desc;
        public String content;
        public String icon;
        public String share_url;
        public String special_text;
        public String cate_text;
    }
}
