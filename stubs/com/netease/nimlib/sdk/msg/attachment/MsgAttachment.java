// Stand-in for the NetEase NIM SDK's MsgAttachment (see NIMClient.java). The stand-in stores each
// attachment as the JSON text toJson gives; custom ones are read back through the app's MsgAttachmentParser.
package com.netease.nimlib.sdk.msg.attachment;

import java.io.Serializable;

public interface MsgAttachment extends Serializable {
    String toJson(boolean send);
}
