// Stand-in for the NetEase NIM SDK's MsgAttachmentParser (see NIMClient.java): the app registers one
// with MsgService.registerCustomAttachmentParser; it turns a custom message's stored JSON back into its attachment.
package com.netease.nimlib.sdk.msg.attachment;

public interface MsgAttachmentParser {
    MsgAttachment parse(String attach);
}
