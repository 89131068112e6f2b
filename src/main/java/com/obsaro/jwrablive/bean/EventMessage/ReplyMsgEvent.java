/*
 * Holds one package-private content string, reachable only from this package.
 */
package com.obsaro.jwrablive.bean.EventMessage;

public class ReplyMsgEvent {
    String mContent;
}
