/*
 * Seven independent int counters, each 0 until assigned; nothing here totals them.
 */
package com.obsaro.jwrablive.bean;

public class MessageNumBean {
    public int commentMsgNum;

    public int postMsgNum ;
    public int judgementMsgNum ;
    public int reportMsgNum ;
    public int fansMsgNum ;
    public int systemMsgNum;
    public int accountMsgNum;
}
