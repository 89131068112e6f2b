/*
 * Holds one dictionary item as strings named after the JSON keys in the class comment; valueName
 * and updateTime can arrive as null.
 */
package com.obsaro.jwrablive.bean;

/**
 * {"isMaintain":1,"item":"0911","dictType":"customer_job","itemName":"模特","value":"11","valueName":null,"pageName":"用户兴趣（自定义）","updateTime":null}
 */
public class FilterTypeBean {

    public String isMaintain;

    public String item;

    public String dictType;

    public String itemName;

    public String value;

    public String valueName;

    public String pageName;

    public String updateTime;

}
