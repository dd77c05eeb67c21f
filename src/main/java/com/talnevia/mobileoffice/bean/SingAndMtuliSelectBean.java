/*
 * Holds a content String, a choose flag that callers change through setChoose, and a singAndMtuli
 * flag set through its own setter. All three start as null or false until set.
 */
package com.talnevia.mobileoffice.bean;

public class SingAndMtuliSelectBean {

    private String content;
    private boolean choose;
    private boolean singAndMtuli;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public boolean isChoose() {
        return choose;
    }

    public void setChoose(boolean choose) {
        this.choose = choose;
    }

    public void setSingAndMtuli(boolean singAndMtuli) {
        this.singAndMtuli = singAndMtuli;
    }
}
