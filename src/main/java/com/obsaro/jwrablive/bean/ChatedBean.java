/*
 * Holds a user's display fields plus a timestamp and a selection flag; equality and hashing depend
 * only on customerId, so other fields may differ between equal instances.
 */
package com.obsaro.jwrablive.bean;

public class ChatedBean {

    public String customerId;

    public String photo;

    public String nickName;

    public String sex;

    public String age;

    public String motto;

    public String fans;

    public String isOnlineStatus;

    public long date;

    public boolean isSelect;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        ChatedBean that = (ChatedBean) o;

        // Two beans whose customerId is null compare equal, and hashCode gives both 0.
        return customerId != null ? customerId.equals(that.customerId) : that.customerId == null;
    }

    @Override
    public int hashCode() {
        return customerId != null ? customerId.hashCode() : 0;
    }
}
