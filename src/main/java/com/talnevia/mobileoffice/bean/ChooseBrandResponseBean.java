/*
 * Holds a brand list: a success flag, a message and entries with an int id and a name. The entries
 * implement IndexableEntity so an indexable list can group and sort them.
 */
package com.talnevia.mobileoffice.bean;

import java.util.List;

import me.yokeyword.indexablerv.IndexableEntity;

public class ChooseBrandResponseBean {

    private boolean success;
    private String message;
    private List<DataBean> data;

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public List<DataBean> getData() {
        return data;
    }

    /**
     * Implementing IndexableEntity lets the entries go straight into the indexable list without
     * wrapping, with getFieldIndexBy choosing the field to index.
     */
    public static class DataBean implements IndexableEntity {

        private int id;
        private String name;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        /**
         * The brand list is indexed by the brand's name.
         */
        @Override
        public String getFieldIndexBy() {
            return name;
        }
    }
}
