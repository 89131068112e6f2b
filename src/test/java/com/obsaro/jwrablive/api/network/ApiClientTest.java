/*
 * Signs a user in against the in-process backend and sends requests through the app's two request
 * paths. One is ApiServiceImpl with a ResultCallback, the other is RelationRequest with an
 * ApiClient listener. Each test checks what reaches the callback and whether FolkApplication.ub is
 * still set. replaceSession must run after sign-in, because it finds the session row by the
 * current tokenCustomerId. Answers arrive asynchronously, so each test waits for its callback
 * before asserting.
 */
package com.obsaro.jwrablive.api.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import com.obsaro.jwrablive.AppTestBase;
import com.obsaro.jwrablive.SignIn;
import com.obsaro.jwrablive.api.ApiServiceImpl;
import com.obsaro.jwrablive.api.ResultCallback;
import com.obsaro.jwrablive.app.FolkApplication;
import com.obsaro.jwrablive.backend.Backend;
import com.obsaro.jwrablive.bean.BaseUrlBean;
import com.obsaro.jwrablive.request.RelationRequest;
import com.obsaro.jwrablive.util.ErrorMessages;
import java.util.HashMap;
import java.util.Map;
import okhttp3.Call;
import org.junit.Test;

/**
 * The request layer's error paths: a session the server no longer knows (answer 555) signs the
 * app out, whichever callback carries the request; a refusal with another code keeps the session
 * and hands the server's message on.
 */
public class ApiClientTest extends AppTestBase {

  /** Another device signs in: the server drops this app's token. */
  private static void replaceSession() {
    // Overwrites the token stored for the signed-in customer, so the token the app still sends no
    // longer matches.
    Backend.update("sessions", "customerId", FolkApplication.tokenCustomerId, "token", "elsewhere");
  }

  /**
   * Records whichever callback fires. done turns true after either one, and that is what waitFor
   * polls.
   */
  private static final class Outcome implements ResultCallback<String> {
    String ok;
    String[] failed;

    @Override public void onSuccess(String result) { ok = result; }

    @Override public void onFailure(String code, String message) { failed = new String[] {code, message}; }

    boolean done() { return ok != null || failed != null; }
  }

  @Test
  public void textRequestWithReplacedSessionSignsOut() throws Exception {
    SignIn.user("13700000071", "secret1");
    replaceSession();
    Outcome out = new Outcome();
    Map<String, String> p = new HashMap<>();
    p.put("customerId", FolkApplication.tokenCustomerId);
    new ApiServiceImpl().loadMyWallet(p, null, out);
    waitFor(out::done);
    assertNull(out.ok);
    // The caller does not see the server's answer. It gets code 10001 with the generic error text,
    // and the session is cleared.
    assertEquals("10001", out.failed[0]);
    assertEquals(ErrorMessages.defaultError, out.failed[1]);
    assertNull(FolkApplication.ub);
  }

  @Test
  public void jsonRequestWithReplacedSessionSignsOut() throws Exception {
    SignIn.user("13700000072", "secret1");
    replaceSession();
    // One-slot arrays let the anonymous listener set values that the test then reads.
    final Exception[] failure = new Exception[1];
    final boolean[] answered = new boolean[1];
    RelationRequest follow = new RelationRequest();
    follow.setListener(new ApiClient.ResponseListener<BaseUrlBean>() {
      @Override public void onSuccess(BaseUrlBean response) { answered[0] = true; }

      @Override public void onFailure(Call call, Exception e) { failure[0] = e; answered[0] = true; }
    });
    // Sends the follow through the JSON path. Only the fact that a failure was reported is
    // checked, not its type.
    follow.followCustomer(FolkApplication.tokenCustomerId, "someone", null);
    waitFor(() -> answered[0]);
    assertNotNull(failure[0]);
    assertNull(FolkApplication.ub);
  }

  @Test
  public void refusalWithOtherCodeKeepsSessionAndTellsWhy() throws Exception {
    SignIn.user("13700000073", "secret1");
    Outcome out = new Outcome();
    Map<String, String> p = new HashMap<>();
    p.put("account", FolkApplication.number + "13700000073");
    p.put("code", "not-a-code");
    // The wrong code is refused with a code other than the session one, so the server's own
    // message is passed on and the user stays signed in.
    new ApiServiceImpl().checkVerifyCode(p, null, out);
    waitFor(out::done);
    assertNull(out.ok);
    assertEquals("wrong verification code", out.failed[1]);
    assertNotNull(FolkApplication.ub);
  }
}
