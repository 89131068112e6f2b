/*
 * Plain mutable holder for an attribution result. Callback implementers read it, and both fields
 * stay null until their setters are called.
 */
package com.fm.openinstall.model;

/** What an install or a link carries: the channel code and the app's own data (JSON text). */
public class AppData {
    private String channel;
    private String data;

    public String getChannel() { return channel; }
    public void setChannel(String channel) { this.channel = channel; }
    public String getData() { return data; }
    public void setData(String data) { this.data = data; }

    @Override
    public String toString() {
        return "AppData{channel=" + channel + ", data=" + data + "}";
    }
}
