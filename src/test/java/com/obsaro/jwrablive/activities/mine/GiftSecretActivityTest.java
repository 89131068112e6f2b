/*
 * Checks the privacy switches of GiftSecretActivity. Toggling one sends the new flag to the
 * Backend, and on success the flag is stored in preferences under the flag name plus the customer
 * id and shown again on the next visit. When the server refuses, the switch flips back, a toast
 * appears and the preference stays unset.
 */
package com.obsaro.jwrablive.activities.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.SwitchCompat;
import com.obsaro.jwrablive.AppTestBase;
import com.obsaro.jwrablive.R;
import com.obsaro.jwrablive.SignIn;
import com.obsaro.jwrablive.app.FolkApplication;
import com.obsaro.jwrablive.backend.Backend;
import com.obsaro.jwrablive.util.PrefsUtil;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** Privacy switches reach the server, are kept, and go back when the server refuses. */
public class GiftSecretActivityTest extends AppTestBase {

  private static GiftSecretActivity open() {
    return Robolectric.buildActivity(GiftSecretActivity.class).setup().get();
  }

  @Test
  public void switchIsStoredAndShownAgain() throws Exception {
    SignIn.user("13800000032", "secret1");
    // A stored goddessFlag of "1" shows the switch unchecked, and checking it writes "0", so on
    // and off are the reverse of the stored flag.
    Backend.update("users", "customerId", FolkApplication.tokenCustomerId, "goddessFlag", "1");
    GiftSecretActivity a = open();
    // The account made by SignIn.user is a man's, and the work-place row is hidden for men.
    assertFalse("a man has no work-place row", a.findViewById(R.id.rl_work_place).isShown());
    SwitchCompat goddess = (SwitchCompat) a.findViewById(R.id.goddess_sw_toggle);
    assertFalse(goddess.isChecked());
    goddess.setChecked(true);
    waitFor(() -> "0".equals(Backend.rows("users").get(0).get("goddessFlag")));
    // "-1" is the default returned when nothing has been stored, so reading "0" proves the
    // preference was written.
    waitFor(() -> "0".equals(PrefsUtil.getPrefString(a, "goddessFlag" + FolkApplication.tokenCustomerId, "-1")));
    // A fresh screen shows the saved state as checked.
    assertTrue(((SwitchCompat) open().findViewById(R.id.goddess_sw_toggle)).isChecked());
  }

  @Test
  public void refusedSwitchGoesBack() throws Exception {
    SignIn.user("13800000033", "secret1");
    GiftSecretActivity a = open();
    SwitchCompat gift = (SwitchCompat) a.findViewById(R.id.gift_sw_toggle);
    // With an invalid token the Backend refuses the update.
    FolkApplication.token = "expired";
    gift.setChecked(true);
    // Refusal unchecks the switch again and shows a toast; both are polled because the answer is
    // asynchronous.
    waitFor(() -> !gift.isChecked() && ShadowToast.getTextOfLatestToast() != null);
    assertEquals("0", Backend.rows("users").get(0).get("giftFlag"));
    // The preference stays at the default "-1", so a failed change is never cached locally.
    assertEquals("-1", PrefsUtil.getPrefString(a, "giftFlag" + FolkApplication.tokenCustomerId, "-1"));
  }
}
