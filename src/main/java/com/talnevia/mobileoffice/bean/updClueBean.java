/*
 * Declares an empty class; it holds no state or behavior.
 */
package com.talnevia.mobileoffice.bean;

public class updClueBean {
}
