/*
 * Groups a bill title with its label and value rows.
 */
package com.obsaro.jwrablive.bean;

import java.io.Serializable;
import java.util.List;

public class BillDetailBean implements Serializable {
    public String title; //标题
    public List<BIllDetailItemBean> content; //账单内容
}
