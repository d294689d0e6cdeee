/*
 * Adds to the BaseBean fields one nested DataEntity describing a titled item with catalog, tag,
 * sort, status, dates and body content, each stored as a string.
 */
package com.example.administrator.doctorapp.entry;

public class XieYiBean extends BaseBean {

    /**
     * data : {"id":"40","create_date":"2017-07-11 11:34","title":"疼痛科选题","catalog":"教育","special":"2","desc":"疼痛科选题","icon":"","tag":"痛痛痛","status":"1","update_date":"0000-00-00 00:00:00","sort":"0","content":"<p>疼痛科选题<\/p>","special_text":"系统内","cate_text":"教育"}
     */

    public DataEntity data;


    /**
     * content can hold HTML markup, as the sample above shows, so showing it as plain text would
     * show the tags.
     */
    public static class DataEntity {
        public String id;
        public String create_date;
        public String title;
        public String catalog;
        public String special;
        public String desc;
        public String icon;
        public String tag;
        public String status;
        public String update_date;
        public String sort;
        public String content;
        public String special_text;
        public String cate_text;
    }
}
