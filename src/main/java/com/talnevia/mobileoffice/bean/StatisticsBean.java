/*
 * Declares a class with no fields or methods of its own.
 */
package com.talnevia.mobileoffice.bean;

public class StatisticsBean {
}
