/*
 * Describes one approval process as three parallel lists under data: control entries, copy-to
 * nodes and process nodes. Labels and identifiers are read-only, while a few fields have setters
 * (the time and tip values, option selection, node user names and user ids), so a caller can fill
 * those in on the parsed objects before using them. The success flag and message sit beside data
 * at the top level.
 */
package com.talnevia.mobileoffice.bean;

import java.util.List;

public class ApprovalProcessBean {

    private boolean success;
    private String message;
    private DataBeanX data;

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public DataBeanX getData() {
        return data;
    }

    public static class DataBeanX {

        /**
         * The three lists are independent; nothing here links a control entry to a node by
         * position or id.
         */
        private List<ProcessControlJsonBean> processControlJson;
        private List<ProcessCopyNodeJsonBean> processCopyNodeJson;
        private List<ProcessNodeJsonBean> processNodeJson;

        public List<ProcessControlJsonBean> getProcessControlJson() {
            return processControlJson;
        }

        public List<ProcessCopyNodeJsonBean> getProcessCopyNodeJson() {
            return processCopyNodeJson;
        }

        public List<ProcessNodeJsonBean> getProcessNodeJson() {
            return processNodeJson;
        }

        /**
         * Each control entry pairs a plugname string with a data block holding that entry's labels
         * and current values.
         */
        public static class ProcessControlJsonBean {

            private DataBean data;
            private String plugname;

            public DataBean getData() {
                return data;
            }

            public String getPlugname() {
                return plugname;
            }

            public static class DataBean {

                /**
                 * Start time, end time and tips each come as a pair: a label field that is
                 * read-only and a matching Value field that has a setter. The caller writes the
                 * chosen value into the Value field and leaves the label as received.
                 */
                private String endTime;
                private String endTimeValue;
                /**
                 * options is the list of choices for this entry; each option carries its own
                 * selection flag.
                 */
                private List<OptionsBean> options;
                private String radio;
                private String startTime;
                private String startTimeValue;
                private String tips;
                private String tipsValue;
                private String title;
                /**
                 * plugChecked has no setter, so it can only reflect what was received, defaulting
                 * to false.
                 */
                private boolean plugChecked;

                public String getEndTime() {
                    return endTime;
                }

                public String getEndTimeValue() {
                    return endTimeValue;
                }

                public void setEndTimeValue(String endTimeValue) {
                    this.endTimeValue = endTimeValue;
                }

                public List<OptionsBean> getOptions() {
                    return options;
                }

                public String getRadio() {
                    return radio;
                }

                public String getStartTime() {
                    return startTime;
                }

                public String getStartTimeValue() {
                    return startTimeValue;
                }

                public void setStartTimeValue(String startTimeValue) {
                    this.startTimeValue = startTimeValue;
                }

                public String getTips() {
                    return tips;
                }

                public String getTipsValue() {
                    return tipsValue;
                }

                public void setTipsValue(String tipsValue) {
                    this.tipsValue = tipsValue;
                }

                public String getTitle() {
                    return title;
                }

                public boolean isPlugChecked() {
                    return plugChecked;
                }

                /**
                 * An option keeps its name read-only, and its selection state is changed only
                 * through setIsSelected.
                 */
                public static class OptionsBean {

                    private String name;
                    private boolean isSelected;

                    public String getName() {
                        return name;
                    }

                    public void setIsSelected(boolean isSelected) {
                        this.isSelected = isSelected;
                    }
                }
            }
        }

        /**
         * A copy-to node: a group id and name plus a user's name, type and id. userName and userId
         * can be overwritten, while gId, gName and userType stay as received.
         */
        public static class ProcessCopyNodeJsonBean {

            private int gId;
            private String gName;
            private String userName;
            private int userType;
            /**
             * userId is a primitive int that can be set but not read here, so it starts at 0 until
             * setUserId is called.
             */
            private int userId;

            public int getGId() {
                return gId;
            }

            public String getGName() {
                return gName;
            }

            public String getUserName() {
                return userName;
            }

            public void setUserName(String userName) {
                this.userName = userName;
            }

            public int getUserType() {
                return userType;
            }

            public void setUserId(int userId) {
                this.userId = userId;
            }
        }

        /**
         * Has the same five fields and accessors as the copy-node type, but it is a separate
         * class, so a list of one cannot be passed where the other is expected.
         */
        public static class ProcessNodeJsonBean {

            private int gId;
            private String gName;
            private String userName;
            private int userType;
            private int userId;

            public int getGId() {
                return gId;
            }

            public String getGName() {
                return gName;
            }

            public String getUserName() {
                return userName;
            }

            public void setUserName(String userName) {
                this.userName = userName;
            }

            public int getUserType() {
                return userType;
            }

            public void setUserId(int userId) {
                this.userId = userId;
            }
        }
    }
}
