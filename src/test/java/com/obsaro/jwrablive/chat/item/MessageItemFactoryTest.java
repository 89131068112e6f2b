/*
 * Checks how MessageItemFactory maps an IM message to a conversation row. getItemType gives the
 * adapter's view type from the message kind and direction, getItemClass gives the class registered
 * for the attachment, and createItem gives the row object. Custom messages are built by custom,
 * which wraps an attachment in a peer-to-peer message with the given direction.
 */
package com.obsaro.jwrablive.chat.item;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.content.Context;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.obsaro.jwrablive.AppTestBase;
import com.obsaro.jwrablive.util.im.extension.FinalImgAttachment;
import com.obsaro.jwrablive.util.im.extension.GiftAttachment;
import com.obsaro.jwrablive.util.im.extension.GuessAttachment;
import com.obsaro.jwrablive.util.im.extension.SnapChatAttachment;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** Which row a chat message gets in the conversation list (MessageListAdapter2's view types). */
public class MessageItemFactoryTest extends AppTestBase {

  /** A later kind of snap photo: no registration of its own. */
  public static class TimedSnapAttachment extends SnapChatAttachment {
  }

  /**
   * The application context the rows are created with.
   */
  private final Context context = RuntimeEnvironment.getApplication();

  private static IMMessage custom(MsgAttachment attachment, MsgDirectionEnum direction) {
    // Built with empty content, since only the attachment and direction matter to the factory.
    IMMessage m = MessageBuilder.createCustomMessage("peer", SessionTypeEnum.P2P, "", attachment);
    m.setDirect(direction);
    return m;
  }

  @Test
  public void kindAndDirectionPickTheRow() {
    IMMessage sent = MessageBuilder.createTextMessage("peer", SessionTypeEnum.P2P, "hi");
    IMMessage received = MessageBuilder.createTextMessage("peer", SessionTypeEnum.P2P, "hi");
    received.setDirect(MsgDirectionEnum.In);
    // The sent message keeps the direction the builder gives a new message, which maps to 1. The
    // same text received maps to 0.
    assertEquals(1, MessageItemFactory.getItemType(sent));
    assertEquals(0, MessageItemFactory.getItemType(received));
    assertSame(TextMessageItem.class, MessageItemFactory.createItem(received, context).getClass());

    IMMessage gift = custom(new GiftAttachment("gifts", "rose"), MsgDirectionEnum.In);
    assertEquals(13, MessageItemFactory.getItemType(gift));
    assertSame(GiftMessageItem.class, MessageItemFactory.createItem(gift, context).getClass());
  }

  @Test
  public void attachmentTakesItsNearestRegisteredKindElseATip() {
    IMMessage snap = custom(new TimedSnapAttachment(), MsgDirectionEnum.Out);
    // TimedSnapAttachment has no entry of its own, so the lookup falls back to its superclass
    // SnapChatAttachment: that holder, type 14.
    assertSame(SnapChatHolder.class, MessageItemFactory.getItemClass(snap));
    assertEquals(14, MessageItemFactory.getItemType(snap));

    IMMessage unregistered = custom(new FinalImgAttachment(), MsgDirectionEnum.In);
    // FinalImgAttachment has no registered ancestor, so the message is shown as a tip row, type 9.
    assertSame(TipMessageItem.class, MessageItemFactory.getItemClass(unregistered));
    assertEquals(9, MessageItemFactory.getItemType(unregistered));
  }

  @Test
  public void registeredKindWithoutRowShowsAsUnknown() {
    IMMessage guess = custom(new GuessAttachment(), MsgDirectionEnum.In);
    assertEquals(20, MessageItemFactory.getItemType(guess));
    // GuessAttachment has a view type, 20, yet createItem still returns the unknown row for it.
    assertSame(UnknownMessageItem.class, MessageItemFactory.createItem(guess, context).getClass());
  }
}
