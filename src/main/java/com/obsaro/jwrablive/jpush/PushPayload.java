/*
 * Plain holder grouping a message string with four push-related objects.
 */
package com.obsaro.jwrablive.jpush;

class PushPayload {

    public PushFlags parser;

    public String message;

    public PushPayload2 sender;

    public PushAudience handler;

    public PushNotification resolver;
}
