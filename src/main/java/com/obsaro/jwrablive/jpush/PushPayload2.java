/*
 * Pairs a notification section with a message section; PushSender may point both at one PushAlert.
 */
package com.obsaro.jwrablive.jpush;

class PushPayload2
{
    public PushAlert notification;
    public PushAlert message;
}
