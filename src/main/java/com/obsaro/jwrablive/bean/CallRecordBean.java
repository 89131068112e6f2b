/*
 * One call history entry held as strings, plus an isSelected flag.
 */
package com.obsaro.jwrablive.bean;

public class CallRecordBean {

    public String age;
    public String targetId;
    public String duration;
    public String callPass;
    public String photo;
    public String startTime;
    public String tradeId;
    public String name;
    public String callStatus;
    public String sex;
    public String callScene;

    public boolean isSelected;

    /**
     * Equality uses only startTime. Two records with startTime "10:00" are equal even if targetId,
     * name or isSelected differ, and two null startTimes are also equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        CallRecordBean that = (CallRecordBean) o;

        return startTime != null ? startTime.equals(that.startTime) : that.startTime == null;

    }

    /**
     * Hashes only startTime, with 0 for null, so records that are equal also share a hash in sets
     * and maps.
     */
    @Override
    public int hashCode() {
        return startTime != null ? startTime.hashCode() : 0;
    }
}
