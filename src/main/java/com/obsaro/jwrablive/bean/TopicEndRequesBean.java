/*
 * A six-string request record. The full constructor takes customerId, tradeId, status, startTime,
 * endTime and type in that order, while the empty one leaves all six null.
 */
package com.obsaro.jwrablive.bean;

public class TopicEndRequesBean {
    public String customerId;
    public String tradeId;
    public String status;
    public String startTime;
    public String endTime;
    public String type;

    public TopicEndRequesBean(String customerId, String tradeId, String status, String startTime, String endTime, String type) {
        this.customerId = customerId;
        this.tradeId = tradeId;
        this.status = status;
        this.startTime = startTime;
        this.endTime = endTime;
        this.type = type;
    }

    public TopicEndRequesBean() {
    }
}
