/*
 * Wraps a list of entries that each carry an int id, an index tag and a name; no shown code
 * assigns any field, so every getter returns null or 0 until the fields are filled from outside
 * the class.
 */
package com.talnevia.mobileoffice.bean;

import java.util.List;

public class ContractListBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private int id;
        private String indexTag;
        private String name;

        public int getId() {
            return id;
        }

        public String getIndexTag() {
            return indexTag;
        }

        public String getName() {
            return name;
        }
    }
}
