/*
 * Drives the voice-tag screen end to end under Robolectric. A signed-in user with call permissions
 * granted starts and stops a recording by tapping the tag image twice. The shared Backend user row
 * is then polled for an uploaded tapeUrl and a tapeSecond of 6. A fresh screen reads that saved
 * length back and refuses a second recording with a toast. The tag is finally deleted through a
 * confirmation dialog fragment, which leaves the stored URL empty.
 */
package com.obsaro.jwrablive.activities.mine;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.DialogFragment;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import com.obsaro.jwrablive.AppTestBase;
import com.obsaro.jwrablive.R;
import com.obsaro.jwrablive.SignIn;
import com.obsaro.jwrablive.activities.avchat.AVChatActivityTest;
import com.obsaro.jwrablive.backend.Backend;
import java.time.Duration;
import java.util.Map;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** A recorded voice tag is uploaded and saved; a second one is refused until it is deleted. */
public class VoiceTagActivityTest extends AppTestBase {

  /**
   * Runs the activity through its full setup lifecycle, then settles pending work so callers see
   * the loaded state rather than a half-built screen.
   */
  private static VoiceTagActivity open() throws Exception {
    VoiceTagActivity a = Robolectric.buildActivity(VoiceTagActivity.class).setup().get();
    settle();
    return a;
  }

  @Test
  public void recordedTagIsSavedThenRefusedThenDeleted() throws Exception {
    SignIn.user("13900000311", "abc123");
    AVChatActivityTest.grantCallPermissions();
    VoiceTagActivity a = open();
    AVChatActivityTest.answerPermissionPrompts();
    a.findViewById(R.id.img_voice_tag).performClick();
    AVChatActivityTest.answerPermissionPrompts();
    // Lets five seconds of main-looper time pass between the start tap and the stop tap, so the
    // recording has a length before it is stopped.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
    a.findViewById(R.id.img_voice_tag).performClick();
    // The lambda below re-reads this same map, so the test relies on the row being updated in
    // place by the upload and later by the deletion.
    Map<String, Object> me = Backend.rows("users").get(0);
    // An empty string counts as no tag, which is also the value the deletion step is expected to
    // leave behind.
    waitFor(() -> me.get("tapeUrl") != null && !"".equals(me.get("tapeUrl")));
    assertEquals("6", me.get("tapeSecond"));

    VoiceTagActivity again = open();
    TextView saved = (TextView) again.findViewById(R.id.tex_voice_tag_save_time);
    waitFor(() -> "00:06:00".equals(saved.getText().toString()));
    assertEquals(View.VISIBLE, again.findViewById(R.id.rlayout_voice_tag).getVisibility());
    again.findViewById(R.id.img_voice_tag).performClick();
    assertEquals(again.getString(R.string.txt_dele_voice_tips), ShadowToast.getTextOfLatestToast());

    settle();
    again.findViewById(R.id.tex_voice_tag_delete).performClick();
    // The confirmation appears asynchronously as a dialog fragment tagged personDialogFragment, so
    // the test polls for it before looking it up and pressing its confirm button.
    waitFor(() -> again.getFragmentManager().findFragmentByTag("personDialogFragment") != null);
    DialogFragment confirm = (DialogFragment) again.getFragmentManager().findFragmentByTag("personDialogFragment");
    confirm.getDialog().findViewById(R.id.btn_common_dialog_confirm).performClick();
    waitFor(() -> again.findViewById(R.id.rlayout_voice_tag).getVisibility() == View.GONE);
    assertEquals("", me.get("tapeUrl"));
  }
}
