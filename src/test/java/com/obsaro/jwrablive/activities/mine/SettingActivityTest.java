package com.obsaro.jwrablive.activities.mine;

import static com.obsaro.jwrablive.activities.mine.VerifyPhoneActivityTest.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;
import com.obsaro.jwrablive.AppTestBase;
import com.obsaro.jwrablive.R;
import com.obsaro.jwrablive.SignIn;
import com.obsaro.jwrablive.activities.MainActivity;
import com.obsaro.jwrablive.app.FolkApplication;
import com.obsaro.jwrablive.backend.Backend;
import java.io.File;
import java.io.RandomAccessFile;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Job 33: settings; log out ends the session and leaves the app signed out. */
public class SettingActivityTest extends AppTestBase {

  @Test
  public void logoutEndsTheSessionAndSignsOut() throws Exception {
    SignIn.user("13300000001", "secret1");
    String token = FolkApplication.token;
    Activity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
    settings.findViewById(R.id.rlayout_mine_safe).performClick();
    assertEquals(AccountSafeActivity.class.getName(), next(settings).getComponent().getClassName());

    settings.findViewById(R.id.btn_logout).performClick();
    assertEquals(MainActivity.class.getName(), next(settings).getComponent().getClassName());
    assertTrue(settings.isFinishing());
    assertNull(FolkApplication.ub);
    assertEquals("", FolkApplication.tokenCustomerId);
    assertTrue(Backend.rows("sessions").stream().noneMatch(s -> token.equals(s.get("token"))));

    // signed out, account safety asks to log in first
    Activity again = Robolectric.buildActivity(SettingActivity.class).setup().get();
    again.findViewById(R.id.rlayout_mine_safe).performClick();
    assertEquals(LoginActivity.class.getName(), next(again).getComponent().getClassName());
  }

  /** The cache row shows the app's caches in MB: 1.5 MB in the external cache as "1.50M". */
  @Test
  public void cacheSizeIsShownInMegabytes() throws Exception {
    File cached = new File(RuntimeEnvironment.getApplication().getExternalCacheDir(), "c.bin");
    try (RandomAccessFile f = new RandomAccessFile(cached, "rw")) {
      f.setLength(3 * 1024 * 1024 / 2);
    }
    Activity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
    TextView cache = (TextView) settings.findViewById(R.id.txt_setting_cache);
    waitFor(() -> cache.getText().toString().endsWith("M"));
    assertEquals("1.50M", cache.getText().toString());
  }
}
