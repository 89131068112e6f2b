/*
 * Public fields that Gson serializes into the alert and message sections of a push request.
 */
package com.obsaro.jwrablive.jpush;

class PushAlert
{
    public String title;
    public String alert;
    public String badge;
    public PushExtras extras;
    public String sound;
}
