/*
 * Holds a team-structure response: a root department with a tree of subdepartments, plus a flat
 * list of position names. The tree is built from SubsBean nodes that nest through their own subs
 * list. PositionNamesBean and SubsBean can also be created locally through their constructors, and
 * positions carry two locally settable int fields for display.
 */
package com.talnevia.mobileoffice.bean;

import java.util.List;

public class AttendanceTeamBean {

    private boolean success;
    private DataBean data;

    public boolean isSuccess() {
        return success;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * departmentNames is a single root object rather than a list, even though its name is
         * plural.
         */
        private DepartmentNamesBean departmentNames;
        private List<PositionNamesBean> positionNames;

        public DepartmentNamesBean getDepartmentNames() {
            return departmentNames;
        }

        public List<PositionNamesBean> getPositionNames() {
            return positionNames;
        }

        /**
         * Has the same three fields as SubsBean but is a different type, so walking the tree means
         * handling the root separately from its descendants.
         */
        public static class DepartmentNamesBean {

            private String departmentId;
            private String departmentName;
            private List<SubsBean> subs;

            public String getDepartmentId() {
                return departmentId;
            }

            public String getDepartmentName() {
                return departmentName;
            }

            public List<SubsBean> getSubs() {
                return subs;
            }
        }

        public static class PositionNamesBean {

            /**
             * localIconRes and localType are never set by the constructors, so they stay 0 until
             * the setters are called.
             */
            private int localIconRes;
            private int localType;
            private String positionName;

            public PositionNamesBean() {
            }

            /**
             * Lets a caller build a position entry with only a name, leaving both local fields at
             * 0.
             */
            public PositionNamesBean(String positionName) {
                this.positionName = positionName;
            }

            public int getLocalIconRes() {
                return localIconRes;
            }

            public void setLocalIconRes(int localIconRes) {
                this.localIconRes = localIconRes;
            }

            public int getLocalType() {
                return localType;
            }

            public void setLocalType(int localType) {
                this.localType = localType;
            }

            public String getPositionName() {
                return positionName;
            }
        }
    }

    /**
     * A tree node that refers to itself through subs, so departments can nest to any depth. A node
     * whose subs is null or empty is a leaf, and recursive traversal has to check for both cases.
     */
    public static class SubsBean {

        private String departmentId;
        private String departmentName;
        private List<SubsBean> subs;

        public SubsBean() {
        }

        /**
         * The subs list is stored as passed, without a copy, so later changes to that list show up
         * in the node.
         */
        public SubsBean(String departmentId, String departmentName, List<SubsBean> subs) {
            this.departmentId = departmentId;
            this.departmentName = departmentName;
            this.subs = subs;
        }

        public String getDepartmentId() {
            return departmentId;
        }

        public String getDepartmentName() {
            return departmentName;
        }

        public List<SubsBean> getSubs() {
            return subs;
        }
    }
}
