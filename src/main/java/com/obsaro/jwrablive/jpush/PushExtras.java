/*
 * Nine public String fields with no methods; nothing in this class fills, parses or checks them.
 */
package com.obsaro.jwrablive.jpush;

/** Extra fields of a push: what kind it is and what it points at. Field holder only. */
class PushExtras {
    public String type;
    public String title;
    public String content;
    public String message;
    public String messageTag;
    public String photoUrl;
    public String postId;
    public String time;
    /**
     * Kept as text like time; any number is read elsewhere.
     */
    public String validMinute;
}
