/*
 * Holds an approval-group response: a success flag and a list of groups, each with a name and the
 * processes it contains. Every field is private and only read through getters, and no shown code
 * assigns them, so they keep false or null unless filled from outside.
 */
package com.talnevia.mobileoffice.bean;

import java.util.List;

public class ApprovalGroupBean {

    private boolean success;
    private List<DataBean> data;

    public boolean isSuccess() {
        return success;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String groupName;
        private List<ProcessDataBean> processData;

        public String getGroupName() {
            return groupName;
        }

        public List<ProcessDataBean> getProcessData() {
            return processData;
        }

        public static class ProcessDataBean {

            /**
             * The process id is a primitive int, so a process that arrives without one reads as 0
             * rather than null.
             */
            private int processId;
            private String processName;

            public int getProcessId() {
                return processId;
            }

            public String getProcessName() {
                return processName;
            }
        }
    }
}
