package com.obsaro.jwrablive.bean;

/**
 * All three fields are Strings, including the amount held in money.
 */
public class SendMessageBean {
    public String textType;
    public String money;//直播分 计费消息，立即显示 显示为你已经成功发送   计费语音，自己听了3秒，对方也是听了3秒才判断是否已读
    public String textContent;
}
