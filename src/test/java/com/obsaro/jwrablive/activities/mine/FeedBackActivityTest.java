/*
 * Sends feedback from the feedback screen. A filled question and phone end up in the Backend's
 * feedback row, with a success toast and the screen closing. A question made only of spaces is
 * refused locally with a hint, and nothing is stored.
 */
package com.obsaro.jwrablive.activities.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import com.obsaro.jwrablive.AppTestBase;
import com.obsaro.jwrablive.R;
import com.obsaro.jwrablive.SignIn;
import com.obsaro.jwrablive.backend.Backend;
import java.util.Map;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** Send feedback from the settings' feedback screen. */
public class FeedBackActivityTest extends AppTestBase {

  @Test
  public void sendsTheQuestionAndCloses() throws Exception {
    SignIn.user("13800000034", "abc123");
    FeedBackActivity a = Robolectric.buildActivity(FeedBackActivity.class).setup().get();
    ((EditText) a.findViewById(R.id.edit_feed_context)).setText("the map is slow");
    ((EditText) a.findViewById(R.id.edit_feed_tel)).setText("555");
    a.findViewById(R.id.btn_next).performClick();
    // The screen finishes only once the Backend has accepted the feedback.
    waitFor(a::isFinishing);
    Map<String, Object> f = Backend.rows("feedback").get(0);
    assertEquals("the map is slow", f.get("question"));
    assertEquals("555", f.get("tel"));
    // No picture was attached, so the flag is "0".
    assertEquals("0", f.get("isPicture"));
    assertEquals(a.getString(R.string.toast_feedback_sueccess), ShadowToast.getTextOfLatestToast());
  }

  @Test
  public void emptyQuestionIsNotSent() throws Exception {
    SignIn.user("13800000035", "abc123");
    FeedBackActivity a = Robolectric.buildActivity(FeedBackActivity.class).setup().get();
    ((EditText) a.findViewById(R.id.edit_feed_context)).setText("  ");
    a.findViewById(R.id.btn_next).performClick();
    // Lets any request the click may have posted run, so the empty table below really shows
    // nothing was sent.
    settle();
    assertEquals(a.getString(R.string.toast_feedback_not_data), ShadowToast.getTextOfLatestToast());
    assertTrue(Backend.rows("feedback").isEmpty());
  }
}
