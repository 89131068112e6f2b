/*
 * One label and value pair, as listed in BillDetailBean.content.
 */
package com.obsaro.jwrablive.bean;

public class BIllDetailItemBean {
    public String billLabel; //标签
    public String billValue; //值
}
