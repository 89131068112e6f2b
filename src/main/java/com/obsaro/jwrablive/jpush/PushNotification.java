/*
 * Notification body for Gson, with title, content type, content and extras.
 */
package com.obsaro.jwrablive.jpush;

class PushNotification {
    public String title;
    public String contentType;
    public String content;
    public PushExtras extras;
}
