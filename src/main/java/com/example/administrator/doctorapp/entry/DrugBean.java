/*
 * Wraps a data object whose rows list gives each matching drug's name and category id, both as
 * text.
 */
package com.example.administrator.doctorapp.entry;

import java.util.List;

/**
 * Drug search results; a row's cate_id selects the category in the drawer.
 */
public class DrugBean extends BaseBean {

    public DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        public List<RowsBean> rows;

        public List<RowsBean> getRows() {
            return rows;
        }

        public static class RowsBean {

            public String name;
            /**
             * Kept as a String, so it needs parsing wherever a numeric id is expected.
             */
            public String cate_id;

            public String getName() {
                return name;
            }

            public String getCate_id() {
                return cate_id;
            }
        }
    }
}
