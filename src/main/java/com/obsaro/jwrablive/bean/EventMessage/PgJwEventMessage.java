/*
 * Groups three strings set together by the constructor and changeable one by one through the
 * s-prefixed accessors.
 */
package com.obsaro.jwrablive.bean.EventMessage;

public class PgJwEventMessage {
    private String sAct;//action 接口方法名
    private String sData;//json字符串
    private String sPeer;//接收json的平台

    /**
     * Arguments go to sAct, sData and sPeer in that order; nothing here parses or checks the JSON
     * text.
     */
    public PgJwEventMessage(String sAct, String sData, String sPeer) {
        this.sAct = sAct;
        this.sData = sData;
        this.sPeer = sPeer;
    }

    public String getsAct() {
        return sAct;
    }

    public void setsAct(String sAct) {
        this.sAct = sAct;
    }

    public String getsData() {
        return sData;
    }

    public void setsData(String sData) {
        this.sData = sData;
    }

    public String getsPeer() {
        return sPeer;
    }

    public void setsPeer(String sPeer) {
        this.sPeer = sPeer;
    }
}
