/*
 * A serializable pair of a customer id and the nickname shown in chat.
 */
package com.obsaro.jwrablive.bean;

import java.io.Serializable;

public class SendCustomerId implements Serializable{
    public String customerId;
    public String nickName;//用于聊天显示昵称
}
