/*
 * Pairs a message id with a time string, optionally adding a target id.
 */
package com.obsaro.jwrablive.bean;

public class TimerTaskBean {
    public String targetId;
    public String msgId;
    public String time;//未读状态的timer重置时间 密语的阅后即焚 语音的自动删除

    public TimerTaskBean(String targetId, String msgId, String time) {
        this.targetId = targetId;
        this.msgId = msgId;
        this.time = time;
    }
    /**
     * Leaves targetId null; use the three-argument constructor when the target is needed.
     */
    public TimerTaskBean(String msgId, String time) {
        this.msgId = msgId;
        this.time = time;
    }
}
