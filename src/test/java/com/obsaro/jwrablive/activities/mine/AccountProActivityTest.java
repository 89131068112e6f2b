package com.obsaro.jwrablive.activities.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.widget.ListView;
import android.widget.TextView;
import com.obsaro.jwrablive.AppTestBase;
import com.obsaro.jwrablive.R;
import com.obsaro.jwrablive.SignIn;
import com.obsaro.jwrablive.app.FolkApplication;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** Account protection: the signed-in devices and the protection switch. */
public class AccountProActivityTest extends AppTestBase {

  @Test
  public void switchTurnedOnWhileDevicesLoadKeepsBothAnswersApart() throws Exception {
    SignIn.user("13800000031", "secret1");
    ActivityController<AccountProActivity> screen = Robolectric.buildActivity(AccountProActivity.class).create();
    AccountProActivity a = screen.get();
    // switched on while the device list (asked for in onCreate) has not answered yet
    a.findViewById(R.id.switch_pro_check).performClick();
    screen.start().resume().visible();
    settle();

    ListView devices = (ListView) a.findViewById(R.id.list_account_pro);
    assertNotNull("the device list never arrived", devices.getAdapter());
    // one device for the sign-up and one for the sign-in
    assertEquals(2, devices.getAdapter().getCount());
    TextView model = (TextView) devices.getAdapter().getView(0, null, devices).findViewById(R.id.txt_pro_device_name);
    assertEquals("robolectric", model.getText().toString());
    assertEquals(1, ShadowToast.shownToastCount());
    assertEquals(a.getString(R.string.toast_account_pro_line), ShadowToast.getTextOfLatestToast());
    assertEquals(1, FolkApplication.ub.acctProtect);
  }
}
