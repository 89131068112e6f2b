package com.obsaro.jwrablive.activities.recreation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import com.obsaro.jwrablive.AppTestBase;
import com.obsaro.jwrablive.R;
import com.obsaro.jwrablive.activities.MainActivity;
import com.obsaro.jwrablive.activities.mine.SetPwdActivity;
import com.obsaro.jwrablive.api.ResultCallback;
import com.obsaro.jwrablive.app.FolkApplication;
import com.obsaro.jwrablive.backend.Backend;
import com.obsaro.jwrablive.service2.ApiServiceImpl;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/** Job 8: a shop account registers, is sent to certification and adds its store. */
public class StoreRegisterTest extends AppTestBase {
  private final Application app = RuntimeEnvironment.getApplication();

  /** Registers a shop account through SetPwdActivity (as VerifyPhoneActivity sends it: 10). */
  public static void registerShop(String phone) throws Exception {
    String mobile = FolkApplication.number + phone;
    Map<String, String> send = new HashMap<>();
    send.put("specifier", "0");
    send.put("account", mobile);
    String[] sent = new String[1];
    new ApiServiceImpl().updatePosting(send, null, new ResultCallback<String>() {
      @Override public void onSuccess(String s) { sent[0] = "ok"; }
      @Override public void onFailure(String c, String m) { sent[0] = m; }
    });
    waitFor(() -> sent[0] != null);
    Intent intent = new Intent(RuntimeEnvironment.getApplication(), SetPwdActivity.class)
        .putExtra("phone", mobile).putExtra("code", Backend.lastCode(mobile)).putExtra("VerifyPhone", 10);
    SetPwdActivity setPwd = Robolectric.buildActivity(SetPwdActivity.class, intent).setup().get();
    ((EditText) setPwd.findViewById(R.id.edit_phone)).setText("shop123");
    ((EditText) setPwd.findViewById(R.id.edit_again_phone)).setText("shop123");
    setPwd.findViewById(R.id.btn_next).performClick();
    Intent[] next = new Intent[1];
    waitFor(() -> (next[0] = shadowOf(setPwd).getNextStartedActivity()) != null);
    assertEquals(MainActivity.class.getName(), next[0].getComponent().getClassName());
    assertEquals(1, next[0].getIntExtra("ExitCode", 0));
  }

  static View withText(View v, String text) {
    if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return v;
    if (v instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
        View found = withText(((ViewGroup) v).getChildAt(i), text);
        if (found != null) return found;
      }
    }
    return null;
  }

  @Test
  public void shopRegistersAndAddsItsStore() throws Exception {
    registerShop("13800000008");
    String shopId = FolkApplication.ub.customerId;

    StoreRegisterSuccessActivity success =
        Robolectric.buildActivity(StoreRegisterSuccessActivity.class).setup().get();
    TextView title = (TextView) success.findViewById(R.id.txt_titlebar_title);
    waitFor(() -> success.getString(R.string.toast_reg_sueccess).equals(title.getText().toString()));
    success.findViewById(R.id.txt_now_verify).performClick();
    Intent[] author = new Intent[1];
    waitFor(() -> (author[0] = shadowOf(success).getNextStartedActivity()) != null);
    assertEquals(RecreationAuthorShopActivity.class.getName(), author[0].getComponent().getClassName());

    AddStoreActivity add = Robolectric.buildActivity(AddStoreActivity.class).setup().get();
    ((EditText) add.findViewById(R.id.edit_store_name)).setText("Tea House");
    ((EditText) add.findViewById(R.id.edit_store_phone)).setText("021-555");
    ((EditText) add.findViewById(R.id.edit_personal_consume)).setText("88");
    add.findViewById(R.id.txt_get_store_address).performClick();
    Intent map = shadowOf(add).getNextStartedActivity();
    assertEquals(MapFriendSelectActivity.class.getName(), map.getComponent().getClassName());
    shadowOf(add).receiveResult(map, Activity.RESULT_OK, new Intent()
        .putExtra("latitude", "31.2").putExtra("longitude", "121.4").putExtra("mAddress", "1 Bund Road"));
    File logo = new File(app.getCacheDir(), "logo.jpg");
    Files.write(logo.toPath(), new byte[] {1, 2, 3});
    // the album picker answers 8 with the picked paths, the crop answers OK
    ReflectionHelpers.callInstanceMethod(add, "onActivityResult", ClassParameter.from(int.class, 18),
        ClassParameter.from(int.class, 8), ClassParameter.from(Intent.class,
            new Intent().putStringArrayListExtra("picpaths", new ArrayList<>(Arrays.asList(logo.getPath())))));
    ReflectionHelpers.callInstanceMethod(add, "onActivityResult", ClassParameter.from(int.class, 19),
        ClassParameter.from(int.class, Activity.RESULT_OK), ClassParameter.from(Intent.class, null));
    settle(); // the binder's click debounce lets the next click through
    add.findViewById(R.id.rl_sore_job).performClick();
    withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定").performClick();
    settle();
    add.findViewById(R.id.txt_save_store).performClick();
    waitFor(add::isFinishing);

    Map<String, Object> shop = Backend.rows("shops").get(0);
    assertEquals(shopId, shop.get("shopId"));
    assertEquals("Tea House", shop.get("shopName"));
    assertEquals("茶艺", shop.get("businessItems"));
    assertEquals("1 Bund Road", shop.get("shopAddress"));
    assertTrue(String.valueOf(shop.get("shopLogo")).contains("/media/"));
  }
}
