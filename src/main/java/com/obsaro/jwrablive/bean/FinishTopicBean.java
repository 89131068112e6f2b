/*
 * Holds a post's id and title with fee, seconds and trade amount strings.
 */
package com.obsaro.jwrablive.bean;

public class FinishTopicBean {

    public String postId;

    public String postTitle;

    public String serveFee;

    public String serveSecond;

    public String tradeAmt;
}
