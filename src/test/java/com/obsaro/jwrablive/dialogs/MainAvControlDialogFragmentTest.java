/*
 * Opens the audio/video control sheet over MainActivity for a signed-in user and drives its two
 * switches and the video price. Each change is checked in the backend's users row, and the
 * switches are also checked in the AppConfig flags. The flags are static, so each test instance
 * saves them when created and restoreFlags puts them back after the test.
 */
package com.obsaro.jwrablive.dialogs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import com.obsaro.jwrablive.AppTestBase;
import com.obsaro.jwrablive.R;
import com.obsaro.jwrablive.SignIn;
import com.obsaro.jwrablive.activities.MainActivity;
import com.obsaro.jwrablive.app.AppConfig;
import com.obsaro.jwrablive.app.FolkApplication;
import com.obsaro.jwrablive.backend.Backend;
import com.obsaro.jwrablive.widgets.SwitchButton;
import java.util.Map;
import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** Online status, voice calls and the video price are set in the bottom sheet and saved. */
public class MainAvControlDialogFragmentTest extends AppTestBase {

  /** A finger slides the switch to one end (right: open, left: closed). */
  private static void slide(SwitchButton s, boolean open) {
    // A touch at the switch's full width lands on its right end, and at 0 on its left. Down and up
    // at the same point and time make a tap there rather than a drag.
    float x = open ? s.getWidth() : 0;
    long t = SystemClock.uptimeMillis();
    s.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 1, 0));
    s.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x, 1, 0));
  }

  /**
   * Read when JUnit creates the instance, before the test changes them.
   */
  private final boolean videoOnline = AppConfig.videoOnline;
  private final boolean voiceOpen = AppConfig.voiceOpen;

  @After
  public void restoreFlags() {
    AppConfig.videoOnline = videoOnline;
    AppConfig.voiceOpen = voiceOpen;
  }

  @Test
  public void switchesAndPriceAreSaved() throws Exception {
    SignIn.user("13900000321", "abc123");
    String me = FolkApplication.tokenCustomerId;
    // The price is set in the backend before the sheet opens. The field later showing 30 shows the
    // sheet loaded it from there.
    Backend.update("users", "customerId", me, "postPrice", "30");
    // The only user row. The test keeps this map and reads it again as the backend updates it.
    Map<String, Object> user = Backend.rows("users").get(0);
    MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
    MainAvControlDialogFragment sheet = MainAvControlDialogFragment.newInstance("", "");
    sheet.show(main.getFragmentManager(), "control");
    waitFor(() -> sheet.getDialog() != null);
    View v = sheet.getDialog().getWindow().getDecorView();
    EditText video = (EditText) v.findViewById(R.id.txt_video_price);
    waitFor(() -> "30".equals(video.getText().toString()));
    SwitchButton online = (SwitchButton) v.findViewById(R.id.switch_video_live);
    SwitchButton voice = (SwitchButton) v.findViewById(R.id.switch_audio_live);
    assertFalse(voice.isClosed());

    slide(online, true);
    // Opening sets online to "2" and turns the flag on; closing sets it to "5" and turns the flag
    // off.
    waitFor(() -> "2".equals(user.get("online")) && AppConfig.videoOnline);
    slide(online, false);
    waitFor(() -> "5".equals(user.get("online")) && !AppConfig.videoOnline);
    slide(voice, false);
    waitFor(() -> "0".equals(user.get("voiceOpenFlag")) && !AppConfig.voiceOpen);

    // The first click opens the price for editing, and each later click submits the typed price.
    v.findViewById(R.id.txt_video_price_edit).performClick();
    settle();
    video.setText("600");
    v.findViewById(R.id.txt_video_price_edit).performClick();
    // 600 is refused with this toast and the sheet stays open. 40 is then saved to postPrice and
    // the sheet closes.
    assertEquals(main.getString(R.string.toast_liaobi), ShadowToast.getTextOfLatestToast());
    settle();
    video.setText("40");
    v.findViewById(R.id.txt_video_price_edit).performClick();
    waitFor(() -> "40".equals(user.get("postPrice")) && !sheet.isAdded());
  }
}
