package com.example.administrator.doctorapp.entry;

/**
 * Reply to an image upload; data.path is the stored file's path.
 */
public class ResponseImageDataBean extends BaseBean {

    public DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        public String path;

        public String getPath() {
            return path;
        }
    }
}
