/*
 * Holds one report record's display fields as strings, plus a selection flag that starts false.
 */
package com.obsaro.jwrablive.bean;

public class ReportBean {
    public String postTitle;
    public String postType;
    public String auditTime;
    public String isPassReport;
    public String auditResult;
    public String msgId;
    public String handleType;
    public boolean isSelected=false;
}
