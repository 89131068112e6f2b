/*
 * Drives the call screens against the backend. It covers the chat's video button, the coin check
 * and confirm dialog, and AVChatActivity's call record, reports and hang-up. It also covers the
 * callee side of an incoming call and the order page opened after a call. Peer events are injected
 * with NIMClient.deliver, and permission prompts are answered by answerPermissionPrompts, which
 * builds Dexter's screen and feeds it the permissions the test granted. giveCoins,
 * grantCallPermissions and answerPermissionPrompts are public static and can be called from other
 * test classes.
 */
package com.obsaro.jwrablive.activities.avchat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.DialogFragment;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.DexterActivity;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.avchat.AVChatManager;
import com.netease.nimlib.sdk.avchat.constant.AVChatEventType;
import com.netease.nimlib.sdk.avchat.constant.AVChatType;
import com.netease.nimlib.sdk.avchat.model.AVChatData;
import com.obsaro.jwrablive.AppTestBase;
import com.obsaro.jwrablive.R;
import com.obsaro.jwrablive.SignIn;
import com.obsaro.jwrablive.activities.home.ServiceInfoActivity;
import com.obsaro.jwrablive.activities.jchat.ConversationActivity;
import com.obsaro.jwrablive.activities.jchat.ConversationActivityTest;
import com.obsaro.jwrablive.app.FolkApplication;
import com.obsaro.jwrablive.backend.Backend;
import com.obsaro.jwrablive.bean.CustomerBean;
import com.obsaro.jwrablive.service2.ApiServiceImpl;
import com.obsaro.jwrablive.api.ResultCallback;
import java.time.Duration;
import java.util.Map;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/** Calling a person and being called. */
public class AVChatActivityTest extends AppTestBase {

  /** A permission prompt another screen left open is answered first (Dexter asks one at a time). */
  @Before
  public void answerLeftPrompts() {
    // Once the prompt is answered, the queue of started activities is drained. Each test's peek
    // and next calls then see only what the call flow starts.
    answerPermissionPrompts();
    while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
      // screens the sign-in or an earlier prompt asked for are not part of the call
    }
  }

  @After
  public void endCall() {
    // Runs after every test, passed or failed, with no callback for the result.
    AVChatManager.getInstance().hangUp(null);
  }

  /** Recharges ¥amount (× 70 coins) through the app's UnionPay order call and has the order paid, as the bank would. */
  public static void giveCoins(int amount) throws Exception {
    // A one-slot array lets the anonymous callback store the answer while the local stays
    // effectively final; waitFor polls the slot.
    final String[] tn = new String[1];
    new ApiServiceImpl().requestUnionPay(FolkApplication.tokenCustomerId, "" + amount, null,
        new ResultCallback<String>() {
          @Override public void onSuccess(String t) { tn[0] = t; }
          // A failure also fills the slot, as "fail " plus the message, so the wait ends either
          // way.
          @Override public void onFailure(String code, String msg) { tn[0] = "fail " + msg; }
        });
    waitFor(() -> tn[0] != null);
    // Every row in recharges is marked paid, not just the order placed above. For example, amount
    // 1 is ¥1, which is 70 coins.
    for (Map<String, Object> order : Backend.rows("recharges")) {
      Backend.markRechargePaid((String) order.get("cashInId"));
    }
  }

  public static void grantCallPermissions() {
    Application app = RuntimeEnvironment.getApplication();
    // Only camera and microphone are granted, so answerPermissionPrompts reports these two as
    // allowed and any other asked permission as denied.
    shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
  }

  /** Answers the permission prompt the app opened, as Dexter's own screen does on a phone. */
  public static void answerPermissionPrompts() {
    Application app = RuntimeEnvironment.getApplication();
    // Dexter's own screen intents are removed from the queue; the prompt is built below instead of
    // being started from them.
    Intent next = shadowOf(app).peekNextStartedActivity();
    while (next != null && next.getComponent() != null
        && next.getComponent().getClassName().equals(DexterActivity.class.getName())) {
      shadowOf(app).getNextStartedActivity();
      next = shadowOf(app).peekNextStartedActivity();
    }
    // Dexter's screen is built only while Dexter still holds an open request; its permission
    // request is then read from the shadow as the last one asked.
    if (Dexter.isRequestOngoing()) {
      DexterActivity prompt = Robolectric.buildActivity(DexterActivity.class).setup().get();
      ShadowActivity.PermissionsRequest asked = shadowOf(prompt).getLastRequestedPermission();
      // Each asked permission is answered with checkSelfPermission's result, so granted ones
      // become PERMISSION_GRANTED and the rest PERMISSION_DENIED. onRequestPermissionsResult hands
      // these to Dexter as the system dialog would.
      if (asked != null && Dexter.isRequestOngoing()) {
        // the person answers the system dialog: what the test granted is allowed, the rest denied
        int[] results = new int[asked.requestedPermissions.length];
        for (int i = 0; i < results.length; i++) {
          results[i] = app.checkSelfPermission(asked.requestedPermissions[i]);
        }
        prompt.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, results);
      }
    }
  }

  @Test
  public void callsAPersonFromTheChat() throws Exception {
    String peer = ConversationActivityTest.signInWithPeer("1", "0");
    // With postPrice 2 against giveCoins(100), which is 7000 coins, the coin check passes.
    Backend.update("users", "customerId", peer, "postPrice", "2");
    giveCoins(100);
    grantCallPermissions();
    ConversationActivity chat = ConversationActivityTest.open(peer).get();

    chat.findViewById(R.id.iv_live_show).performClick();
    answerPermissionPrompts();
    // The confirm dialog is added with an empty tag, so it is looked up by "".
    waitFor(() -> chat.getFragmentManager().findFragmentByTag("") != null);
    DialogFragment dialog = (DialogFragment) chat.getFragmentManager().findFragmentByTag("");
    dialog.getDialog().findViewById(R.id.btn_common_dialog_confirm).performClick();
    waitFor(() -> shadowOf(chat).peekNextStartedActivity() != null);
    Intent call = shadowOf(chat).getNextStartedActivity();
    assertEquals(AVChatActivity.class.getName(), call.getComponent().getClassName());
    assertEquals(peer, call.getStringExtra("KEY_ACCOUNT"));

    ActivityController<AVChatActivity> controller = Robolectric.buildActivity(AVChatActivity.class, call).setup();
    AVChatActivity screen = controller.get();
    answerPermissionPrompts();
    // The call screen records the call on the backend, and the first row names the peer as toId.
    waitFor(() -> !Backend.rows("calls").isEmpty());
    assertEquals(peer, Backend.rows("calls").get(0).get("toId"));
    // Injects the peer's agreement as the SDK delivers it, putting the call in progress before the
    // reports.
    NIMClient.deliver(peer, AVChatEventType.CALLEE_ACK_AGREE);
    settle();
    // reporting the other side twice: the second answers "already reported" and stores nothing
    reportInCall(screen);
    waitFor(() -> Backend.rows("reports").size() == 1);
    // Toasts are cleared so the wait below sees only the second report's answer.
    ShadowToast.reset();
    reportInCall(screen);
    waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
    assertEquals("already reported, waiting for review", ShadowToast.getTextOfLatestToast());
    assertEquals(1, Backend.rows("reports").size());
    NIMClient.deliver(peer, AVChatEventType.PEER_HANG_UP);
    // The peer's hang-up finishes the screen and shows the call_finish toast.
    waitFor(screen::isFinishing);
    assertEquals(screen.getString(R.string.avchat_call_finish), ShadowToast.getTextOfLatestToast());
    // The screen is taken through pause, stop and destroy, as leaving it would.
    controller.pause().stop().destroy();
  }

  /** The order page a call ends on shows its failure text when the order's answer comes empty. */
  @Test
  public void orderPageAfterACallShowsItsFailureOnAnEmptyAnswer() throws Exception {
    // No call precedes this: the page is built directly with the extras listed below.
    SignIn.user("13800000961", "secret1");
    // the extras the call screen passes (AvChatCallController.openServiceInfo)
    ServiceInfoActivity page = Robolectric.buildActivity(ServiceInfoActivity.class, new Intent()
        .putExtra("OrderId", "1").putExtra("atyType", 1).putExtra("CustomBean", new CustomerBean())
        .putExtra("postId", "").putExtra("isLogout", false).putExtra("ChatId", 1L)
        .putExtra("timeLong", "00:00:05")).setup().get();
    answeredFrom(Backend.baseUrl() + "/openinstall", () -> { // a host that answers with an empty body
      // idleFor moves the main looper's clock forward 3 s, so the delayed request is sent while
      // the base URL points at the empty-body host. The wait then holds until the detail container
      // is hidden.
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3)); // the page asks 3 s after it opens
      waitFor(() -> page.findViewById(R.id.server_detail_container).getVisibility() == View.GONE);
    });
    assertEquals(View.VISIBLE, page.findViewById(R.id.tv_detail_fail).getVisibility());
  }

  /** Taps the call screen's report button and confirms its dialog. */
  private static void reportInCall(AVChatActivity screen) throws Exception {
    screen.findViewById(R.id.imgBtn_online_report).performClick();
    // The report dialog is found by its tag mReportDialogFra; settle waits for the report request
    // to answer.
    waitFor(() -> screen.getFragmentManager().findFragmentByTag("mReportDialogFra") != null);
    DialogFragment dialog = (DialogFragment) screen.getFragmentManager().findFragmentByTag("mReportDialogFra");
    dialog.getDialog().findViewById(R.id.btn_common_dialog_confirm).performClick();
    settle();
  }

  /** Clicks the chat's video call button and answers the permission prompt. */
  private static void clickVideoCall(ConversationActivity chat) {
    // Toasts are reset first, so a wait on the latest toast sees only this click's answer.
    ShadowToast.reset();
    chat.findViewById(R.id.iv_live_show).performClick();
    answerPermissionPrompts();
  }

  @Test
  public void aCallNeedsThreeMinutesOfCoinsAndEndsWhenRejected() throws Exception {
    String peer = ConversationActivityTest.signInWithPeer("1", "0");
    // At 40 a minute, three minutes need 120 coins. The first giveCoins(1) gives 70, so the first
    // click is refused with wd_less. The second giveCoins(1) raises this to 140, enough to reach
    // the confirm dialog.
    Backend.update("users", "customerId", peer, "postPrice", "40");
    giveCoins(1);
    grantCallPermissions();
    ConversationActivity chat = ConversationActivityTest.open(peer).get();
    clickVideoCall(chat);
    waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
    assertEquals(chat.getString(R.string.wd_less), ShadowToast.getTextOfLatestToast());

    giveCoins(1);
    clickVideoCall(chat);
    waitFor(() -> chat.getFragmentManager().findFragmentByTag("") != null);
    DialogFragment dialog = (DialogFragment) chat.getFragmentManager().findFragmentByTag("");
    dialog.getDialog().findViewById(R.id.btn_common_dialog_confirm).performClick();
    waitFor(() -> shadowOf(chat).peekNextStartedActivity() != null);
    ActivityController<AVChatActivity> controller =
        Robolectric.buildActivity(AVChatActivity.class, shadowOf(chat).getNextStartedActivity()).setup();
    answerPermissionPrompts();
    waitFor(() -> !Backend.rows("calls").isEmpty());
    // The peer's rejection finishes the call screen with the avchat_peer_reject toast.
    NIMClient.deliver(peer, AVChatEventType.CALLEE_ACK_REJECT);
    waitFor(controller.get()::isFinishing);
    assertEquals(chat.getString(R.string.avchat_peer_reject), ShadowToast.getTextOfLatestToast());
    controller.pause().stop().destroy();
  }

  @Test
  public void anIncomingCallOpensTheCallScreenAndIsAnswered() throws Exception {
    String peer = ConversationActivityTest.signInWithPeer("0", "1");
    grantCallPermissions();
    // An incoming video invitation from the peer. Only the account and the chat type carry the
    // peer's values; the other fields are zero, empty or null.
    NIMClient.deliver(peer, new AVChatData() {
      @Override public long getChatId() { return 0; }
      @Override public String getAccount() { return peer; }
      @Override public AVChatType getChatType() { return AVChatType.VIDEO; }
      @Override public long getTimeTag() { return 0; }
      @Override public String getExtra() { return ""; }
      @Override public String getPushSound() { return null; }
    });
    settle();
    // FolkApplication.isLive is true while the call screen is open and false again after it is
    // destroyed, as the last assertion checks.
    assertTrue(FolkApplication.isLive);
    Intent call = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    assertEquals(AVChatActivity.class.getName(), call.getComponent().getClassName());
    ActivityController<AVChatActivity> controller = Robolectric.buildActivity(AVChatActivity.class, call).setup();
    AVChatActivity screen = controller.get();
    answerPermissionPrompts();
    // The incoming screen carries the caller's account under KEY_COMING_ACCOUNT, unlike the
    // KEY_ACCOUNT of an outgoing call.
    assertEquals(peer, screen.getIntent().getStringExtra("KEY_COMING_ACCOUNT"));

    // Tapping accept and then delivering the peer's hang-up finishes the screen.
    screen.findViewById(R.id.circle_btn_invited_start).performClick();
    settle();
    NIMClient.deliver(peer, AVChatEventType.PEER_HANG_UP);
    waitFor(screen::isFinishing);
    assertEquals(screen.getString(R.string.avchat_call_finish), ShadowToast.getTextOfLatestToast());
    controller.pause().stop().destroy();
    assertFalse(FolkApplication.isLive);
  }
}
