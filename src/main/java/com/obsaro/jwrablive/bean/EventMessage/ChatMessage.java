/*
 * Groups four public values: a local file path, a file URL, a success flag and a target id.
 */
package com.obsaro.jwrablive.bean.EventMessage;

public class ChatMessage {
    public String fileUrl;
    public String fileLocal;
    public boolean isSuccess;
    public String tarId;

    /**
     * Argument order differs from field order: the local path comes first and the URL third.
     */
    public ChatMessage(String fileLocal, boolean isSuccess, String fileUrl, String tarId) {
        this.fileLocal = fileLocal;
        this.isSuccess = isSuccess;
        this.fileUrl = fileUrl;
        this.tarId = tarId;
    }
}
