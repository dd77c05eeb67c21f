package com.talnevia.mobileoffice.bean;

import java.util.List;

public class clueTypeBean {

    private List<DataBean> data;
    private boolean success;

    public List<DataBean> getData() {
        return data;
    }

    public boolean isSuccess() {
        return success;
    }

    public static class DataBean {
    }
}
