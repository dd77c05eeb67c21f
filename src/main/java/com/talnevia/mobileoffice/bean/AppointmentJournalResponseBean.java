/*
 * Read-only response: success, message and data holding byCount, wxCount, total and fromData, a
 * list of name and count pairs.
 */
package com.talnevia.mobileoffice.bean;

import java.util.List;

public class AppointmentJournalResponseBean {

    private boolean success;
    private String message;
    private DataBean data;

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private int byCount;
        private List<FromDataBean> fromData;
        /**
         * total is stored, not computed, so it need not equal byCount plus wxCount or the sum of
         * the fromData counts. For example, 3, 4 and 10 would sit here unchecked.
         */
        private int total;
        private int wxCount;

        public int getByCount() {
            return byCount;
        }

        public List<FromDataBean> getFromData() {
            return fromData;
        }

        public int getTotal() {
            return total;
        }

        public int getWxCount() {
            return wxCount;
        }

        public static class FromDataBean {

            private int count;
            private String name;

            public int getCount() {
                return count;
            }

            public String getName() {
                return name;
            }
        }
    }
}
