/*
 * Robolectric tests of a shop account's path from registration through certification to adding its
 * store, with helpers that the other shop tests reuse. registerShop walks the log-in, verify, code
 * and password screens using VerifyPhoneActivityTest's open, next and type helpers, and reads each
 * verification code from Backend.lastCode. logInShop returns the intent that login starts, so
 * callers can check ExitCode or build MainActivity from it. withText finds a dialog button by its
 * label. The signed-in account is kept in FolkApplication's static fields, which later steps read.
 */
package com.obsaro.jwrablive.activities.recreation;

import static com.obsaro.jwrablive.activities.mine.VerifyPhoneActivityTest.next;
import static com.obsaro.jwrablive.activities.mine.VerifyPhoneActivityTest.open;
import static com.obsaro.jwrablive.activities.mine.VerifyPhoneActivityTest.type;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import com.obsaro.jwrablive.AppTestBase;
import com.obsaro.jwrablive.R;
import com.obsaro.jwrablive.activities.MainActivity;
import com.obsaro.jwrablive.activities.jchat.PickPictureTotalActivity;
import com.obsaro.jwrablive.activities.mine.LoginActivity;
import com.obsaro.jwrablive.app.FolkApplication;
import com.obsaro.jwrablive.backend.Backend;
import com.obsaro.jwrablive.bean.EventMessage.RecreationShopEvent;
import com.obsaro.jwrablive.util.PrefsUtil;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Map;
import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/** A shop account registers, is sent to certification and adds its store. */
public class StoreRegisterTest extends AppTestBase {
  /**
   * Application used to grant permissions, to reach the cache directory for test files and to
   * inspect activities started at application level.
   */
  private final Application app = RuntimeEnvironment.getApplication();

  /** Registers a shop as the person does: log-in screen, shop side, register, number, code, password. */
  public static void registerShop(String phone) throws Exception {
    // The phone-state permission is granted before the log-in screen is set up, so the flow is not
    // stopped by a permission request.
    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
    Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
    login.findViewById(R.id.right_btn).performClick();
    login.findViewById(R.id.btn_register_business).performClick();
    Activity verify = open(next(login));
    type(verify, R.id.edit_phone, phone);
    verify.findViewById(R.id.btn_next).performClick();
    Activity fill = open(next(verify)); // asks for the code as it opens
    // The code is looked up under the stored form of the number, FolkApplication.number followed
    // by the phone.
    type(fill, R.id.edit_phone, Backend.lastCode(FolkApplication.number + phone));
    fill.findViewById(R.id.btn_next).performClick();
    Activity setPwd = open(next(fill));
    type(setPwd, R.id.edit_phone, "shop123");
    type(setPwd, R.id.edit_again_phone, "shop123");
    setPwd.findViewById(R.id.btn_next).performClick();
    Intent main = next(setPwd);
    assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
    // ExitCode 1 is what a newly registered, unreviewed shop gets; an approved shop gets 0 in
    // RecreationMyServiceActivityTest.
    assertEquals(1, main.getIntExtra("ExitCode", 0));
  }

  /** Signs out, then logs in on the log-in screen's shop side; returns the screen it opens. */
  public static Intent logInShop(String phone) throws Exception {
    PrefsUtil.put(RuntimeEnvironment.getApplication(), "key_user_info", "");
    FolkApplication.getUser();
    Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
    login.findViewById(R.id.right_btn).performClick();
    type(login, R.id.edit_login_tel, phone);
    type(login, R.id.edit_login_pwd, "shop123");
    login.findViewById(R.id.btn_login).performClick();
    return next(login);
  }

  /**
   * Depth-first search for the first TextView, including subclasses such as Button, whose text
   * equals the label exactly; returns null if there is none. Callers click the result directly, so
   * a missing label fails with a NullPointerException.
   */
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
  public void registeredShopLogsInToItsCertificationScreen() throws Exception {
    registerShop("13800000081");
    // The id is captured before the second log-in, so the last assertion shows the log-in resumed
    // the same account.
    String shopId = FolkApplication.tokenCustomerId;
    Intent main = logInShop("13800000081");
    assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
    assertEquals(1, main.getIntExtra("ExitCode", 0)); // not approved yet: the review screen
    assertEquals(shopId, FolkApplication.tokenCustomerId);
  }

  @Test
  public void shopRegistersAndAddsItsStore() throws Exception {
    registerShop("13800000008");
    String shopId = FolkApplication.ub.customerId;

    StoreRegisterSuccessActivity success =
        Robolectric.buildActivity(StoreRegisterSuccessActivity.class).setup().get();
    TextView title = (TextView) success.findViewById(R.id.txt_titlebar_title);
    // The title is set only after the shop's status loads, so the test waits for it instead of
    // reading it at once.
    waitFor(() -> success.getString(R.string.toast_reg_sueccess).equals(title.getText().toString()));
    // not yet submitted (status -1): no review tip, only the way to verify
    assertEquals(View.GONE, success.findViewById(R.id.tv_review_tips).getVisibility());
    success.findViewById(R.id.txt_now_verify).performClick();
    Intent[] author = new Intent[1];
    // The lambda stores the started intent as it polls, so the wait ends as soon as the verify
    // click has launched the next screen.
    waitFor(() -> (author[0] = shadowOf(success).getNextStartedActivity()) != null);
    assertEquals(RecreationAuthorShopActivity.class.getName(), author[0].getComponent().getClassName());

    AddStoreActivity add = Robolectric.buildActivity(AddStoreActivity.class).setup().get();
    ((EditText) add.findViewById(R.id.edit_store_name)).setText("Tea House");
    ((EditText) add.findViewById(R.id.edit_store_phone)).setText("021-555");
    ((EditText) add.findViewById(R.id.edit_personal_consume)).setText("88");
    add.findViewById(R.id.txt_get_store_address).performClick();
    Intent map = shadowOf(add).getNextStartedActivity();
    assertEquals(MapFriendSelectActivity.class.getName(), map.getComponent().getClassName());
    // receiveResult delivers the map picker's coordinates and address as if
    // MapFriendSelectActivity had returned them; the stored shopAddress confirms this.
    shadowOf(add).receiveResult(map, Activity.RESULT_OK, new Intent()
        .putExtra("latitude", "31.2").putExtra("longitude", "121.4").putExtra("mAddress", "1 Bund Road"));
    File logo = new File(app.getCacheDir(), "logo.jpg");
    Files.write(logo.toPath(), new byte[] {1, 2, 3});
    // the album picker answers 8 with the picked paths, the crop answers OK
    ReflectionHelpers.callInstanceMethod(add, "onActivityResult", ClassParameter.from(int.class, 18),
        ClassParameter.from(int.class, PickPictureTotalActivity.RESULT_PICKED), ClassParameter.from(Intent.class,
            new Intent().putStringArrayListExtra("picpaths", new ArrayList<>(Arrays.asList(logo.getPath())))));
    ReflectionHelpers.callInstanceMethod(add, "onActivityResult", ClassParameter.from(int.class, 19),
        ClassParameter.from(int.class, Activity.RESULT_OK), ClassParameter.from(Intent.class, null));
    settle(); // the binder's click debounce lets the next click through
    // Confirming the business dialog at its default choice yields "茶艺", as the businessItems
    // assertion shows.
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
    // The logo file was uploaded, because the stored logo is a /media/ path.
    assertTrue(String.valueOf(shop.get("shopLogo")).contains("/media/"));
  }

  /** An approved shop (status 0) on its review screen is sent to the log-in screen once. */
  @Test
  public void approvedShopIsSentToLogInOnce() throws Exception {
    registerShop("13800000083");
    Backend.update("shops", "shopId", FolkApplication.tokenCustomerId, "shopStatus", 0);
    // Drains activities already started at application level, so the count below sees only what
    // this screen starts.
    while (shadowOf(app).getNextStartedActivity() != null) {
      // screens the registration started are not this screen's
    }
    StoreRegisterSuccessActivity success =
        Robolectric.buildActivity(StoreRegisterSuccessActivity.class).setup().get();
    // With shopStatus 0 the screen finishes by itself; settle lets any delayed start run before
    // the count.
    waitFor(success::isFinishing);
    settle();
    int logins = 0;
    for (Intent i; (i = shadowOf(app).getNextStartedActivity()) != null; ) {
      if (LoginActivity.class.getName().equals(i.getComponent().getClassName())) logins++;
    }
    // Exactly one LoginActivity start is allowed; a second start would fail the test.
    assertEquals(1, logins);
  }

  @Test
  public void croppingAPickedLogoKeepsThePickedPicture() throws Exception {
    registerShop("13800000082");
    AddStoreActivity add = Robolectric.buildActivity(AddStoreActivity.class).setup().get();
    File logo = new File(app.getCacheDir(), "logo.jpg");
    Files.write(logo.toPath(), new byte[] {1, 2, 3});
    ReflectionHelpers.callInstanceMethod(add, "onActivityResult", ClassParameter.from(int.class, 18),
        ClassParameter.from(int.class, PickPictureTotalActivity.RESULT_PICKED), ClassParameter.from(Intent.class,
            new Intent().putStringArrayListExtra("picpaths", new ArrayList<>(Arrays.asList(logo.getPath())))));
    // "output" is the value of MediaStore.EXTRA_OUTPUT, the URI where the crop writes its result.
    Uri output = shadowOf(add).getNextStartedActivity().getParcelableExtra("output");
    Files.write(new File(output.getPath()).toPath(), new byte[] {9}); // the crop writes its square
    // The picked file still holds its original bytes after the crop output is written.
    assertArrayEquals(new byte[] {1, 2, 3}, Files.readAllBytes(logo.toPath()));
  }

  /** The store picked for certification is still shown when the screen is rebuilt (e.g. turned). */
  @Test
  public void pickedStoreSurvivesTheScreenBeingRebuilt() throws Exception {
    // The screen is set up without a registered shop; only the posted event supplies the store.
    ActivityController<RecreationAuthorShopActivity> c = Robolectric.buildActivity(RecreationAuthorShopActivity.class).setup();
    settle();
    RecreationShopEvent picked = new RecreationShopEvent();
    picked.shopName = "Tea House";
    picked.shopAddress = "1 Bund Road";
    // Posted on the default EventBus before recreate, so the address must be carried through the
    // rebuild rather than re-posted.
    EventBus.getDefault().post(picked); // as SelectStoreActivity posts it
    c.recreate();
    settle();
    assertEquals("1 Bund Road", ((TextView) c.get().findViewById(R.id.tv_shop_address)).getText().toString());
  }
}
