/*
 * Read-only approval detail. data holds one approvalDto, with name, avator, node number, status,
 * time, user id and flags. It also holds a jsonArray of entries, each pairing a plugname with a
 * DataBean of title, start and end times, tipsValue, options and plugChecked. The outer DataBeanX
 * is a different class from the nested JsonArrayBean.DataBean. No class here has setters, so
 * values are set only reflectively.
 */
package com.talnevia.mobileoffice.bean;

import java.util.List;

public class ApprovalDetailBean {

    private boolean success;
    private DataBeanX data;

    public boolean isSuccess() {
        return success;
    }

    public DataBeanX getData() {
        return data;
    }

    public static class DataBeanX {

        private ApprovalDtoBean approvalDto;
        private List<JsonArrayBean> jsonArray;

        public ApprovalDtoBean getApprovalDto() {
            return approvalDto;
        }

        public List<JsonArrayBean> getJsonArray() {
            return jsonArray;
        }

        public static class ApprovalDtoBean {

            private String avator;
            /**
             * isAppr is an int, not a boolean, and reads 0 when absent; check is a separate
             * boolean that nothing here links to it.
             */
            private int isAppr;
            private String name;
            /**
             * nodeNumber is a string, so ordering by it compares text, putting "10" before "9".
             */
            private String nodeNumber;
            private String status;
            private String time;
            private String userId;
            private boolean check;

            public String getAvator() {
                return avator;
            }

            public int getIsAppr() {
                return isAppr;
            }

            public String getName() {
                return name;
            }

            public String getNodeNumber() {
                return nodeNumber;
            }

            public String getStatus() {
                return status;
            }

            public String getTime() {
                return time;
            }

            public String getUserId() {
                return userId;
            }

            public boolean isCheck() {
                return check;
            }
        }

        public static class JsonArrayBean {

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
                 * Each time comes as a pair, for example endTime and endTimeValue, stored
                 * separately; nothing here keeps the two in step.
                 */
                private String endTime;
                private String endTimeValue;
                /**
                 * options may be null or empty; each OptionsBean holds a name and a selection
                 * flag.
                 */
                private List<OptionsBean> options;
                private String startTime;
                private String startTimeValue;
                private String tipsValue;
                private String title;
                /**
                 * plugChecked defaults to false when absent.
                 */
                private boolean plugChecked;

                public String getEndTime() {
                    return endTime;
                }

                public String getEndTimeValue() {
                    return endTimeValue;
                }

                public List<OptionsBean> getOptions() {
                    return options;
                }

                public String getStartTime() {
                    return startTime;
                }

                public String getStartTimeValue() {
                    return startTimeValue;
                }

                public String getTipsValue() {
                    return tipsValue;
                }

                public String getTitle() {
                    return title;
                }

                public boolean isPlugChecked() {
                    return plugChecked;
                }

                public static class OptionsBean {

                    private String name;
                    private boolean isSelected;

                    public String getName() {
                        return name;
                    }

                    /**
                     * The getter adds "is" to a field name that already starts with "is", giving
                     * isIsSelected.
                     */
                    public boolean isIsSelected() {
                        return isSelected;
                    }
                }
            }
        }
    }
}
