/*
 * Robolectric tests that drive the shop-side recreation screens against the in-process Backend,
 * then check both the views and the rows the Backend stored. Each test first creates the shop with
 * RecreationFragmentTest.openShop, which leaves the account in FolkApplication's static fields
 * that later screens and helpers read. The tests wait on asynchronous loads with AppTestBase's
 * waitFor and settle. Several tests wrap a step in answeredFrom(Backend.baseUrl() + "/h5", ...) to
 * check which error layout or toast each screen shows when a page answers instead of the API. The
 * static helpers addStaff and customerIdOf set up shop staff without going through a screen.
 */
package com.obsaro.jwrablive.activities.recreation;

import static com.obsaro.jwrablive.activities.mine.VerifyPhoneActivityTest.next;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import com.obsaro.jwrablive.AppTestBase;
import com.obsaro.jwrablive.R;
import com.obsaro.jwrablive.SignIn;
import com.obsaro.jwrablive.activities.MainActivity;
import com.obsaro.jwrablive.activities.jchat.PickPictureTotalActivity;
import com.obsaro.jwrablive.activities.mine.BindTelVerActivity;
import com.obsaro.jwrablive.activities.mine.EditOpenAlbumPhotoActivity;
import com.obsaro.jwrablive.activities.mine.SendRecreationDynamicActivity;
import com.obsaro.jwrablive.api.ResultCallback;
import com.obsaro.jwrablive.app.FolkApplication;
import com.obsaro.jwrablive.backend.Backend;
import com.obsaro.jwrablive.common.ActivityNavigator;
import com.obsaro.jwrablive.data.recreation.RecreationRepository;
import com.obsaro.jwrablive.fragments.recreation.RecreationFragmentTest;
import com.obsaro.jwrablive.util.ErrorMessages;
import com.obsaro.jwrablive.widgets.EmptyLayout;
import com.obsaro.jwrablive.widgets.wheelview.WheelView;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** A shop publishes a service, manages its staff and edits its details. */
public class RecreationMyServiceActivityTest extends AppTestBase {
  /**
   * Application shared by the tests, used to grant runtime permissions before the screens that
   * need them and to read string resources.
   */
  private final Application app = RuntimeEnvironment.getApplication();

  /**
   * Depth-first, pre-order search through the view tree; returns the first WheelView in child
   * order, or null when the subtree has none. The caller dereferences the result directly, so a
   * picker without a wheel fails with a NullPointerException.
   */
  private static WheelView firstWheel(View v) {
    if (v instanceof WheelView) return (WheelView) v;
    if (v instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
        WheelView w = firstWheel(((ViewGroup) v).getChildAt(i));
        if (w != null) return w;
      }
    }
    return null;
  }

  /** Adds a staff member as SelectFriendActivity does (type 1), signed in as the shop. */
  public static void addStaff(String customerId) throws Exception {
    // The shop id comes from FolkApplication.tokenCustomerId, so a shop must already be signed in
    // (for example through openShop) before this is called.
    Map<String, String> p = new HashMap<>();
    p.put("type", "1");
    p.put("customerId", customerId);
    p.put("shopId", FolkApplication.tokenCustomerId);
    // Single-slot array because the anonymous callback can only capture effectively final locals;
    // it stays null until one callback fires, which is what waitFor polls for.
    String[] done = new String[1];
    new RecreationRepository().fetchServiceParams(p, null, new ResultCallback<String>() {
      @Override public void onSuccess(String s) { done[0] = "ok"; }
      @Override public void onFailure(String c, String m) { done[0] = m; }
    });
    waitFor(() -> done[0] != null);
    // On failure the slot holds the server's message, so the assertion's mismatch text shows why
    // the staff member was refused.
    assertEquals("ok", done[0]);
  }

  /**
   * Users are stored with FolkApplication.number in front of the bare phone, so "13700000382" is
   * matched as number + "13700000382". The first matching row wins, and no match fails the test
   * with an AssertionError rather than returning null.
   */
  public static String customerIdOf(String phone) {
    for (Map<String, Object> u : Backend.rows("users")) {
      if ((FolkApplication.number + phone).equals(u.get("mobile"))) return String.valueOf(u.get("customerId"));
    }
    throw new AssertionError("no user " + phone);
  }

  @Test
  public void shopPublishesAServiceThatItsListShows() throws Exception {
    // Creates and signs in a shop that has no services, so the list screen below has nothing to
    // show yet.
    RecreationFragmentTest.openShop("13800000381", "Tea House", "茶艺");
    ActivityController<RecreationMyServiceActivity> mc = Robolectric.buildActivity(RecreationMyServiceActivity.class).setup();
    RecreationMyServiceActivity mine = mc.get();
    EmptyLayout empty = (EmptyLayout) mine.findViewById(R.id.empty_layout);
    waitFor(() -> empty.getErrorState() == EmptyLayout.NODATA); // no services yet: the notice, not an error
    // The title bar's save button opens the publish screen; the started intent is captured rather
    // than run, and is then used to build that screen.
    mine.findViewById(R.id.txt_titlebar_save).performClick();
    Intent next = shadowOf(mine).getNextStartedActivity();
    assertEquals(RecreationPublishServiceActivity.class.getName(), next.getComponent().getClassName());

    RecreationPublishServiceActivity pub = Robolectric.buildActivity(RecreationPublishServiceActivity.class, next).setup().get();
    // Storage permission is granted before the camera icon is clicked, so the photo dialog opens
    // instead of a permission request.
    shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
    assertEquals(android.R.drawable.ic_menu_camera, shadowOf(
        ((ImageView) pub.findViewById(R.id.iv_cam_icon)).getDrawable()).getCreatedFromResId());
    pub.findViewById(R.id.iv_cam_icon).performClick();
    ShadowDialog.getLatestDialog().findViewById(R.id.txt_dialog_photo).performClick();
    Intent pick = shadowOf(pub).getNextStartedActivity();
    assertEquals(PickPictureTotalActivity.class.getName(), pick.getComponent().getClassName());
    ArrayList<String> picked = new ArrayList<>();
    picked.add(RecreationServiceDetailActivityTest.photo("service.jpg"));
    // The picked path is handed straight to onActivityResult instead of running
    // PickPictureTotalActivity; the /media/ check on servicePicture further down shows that this
    // file gets uploaded.
    pub.onActivityResult(0x0b, PickPictureTotalActivity.RESULT_PICKED, new Intent().putStringArrayListExtra("picpaths", picked));
    ((EditText) pub.findViewById(R.id.edt_goods_name)).setText("Tea for two");
    // The signContext extra becomes the service description, as the serviceDescribe assertion
    // below confirms.
    pub.onActivityResult(13, Activity.RESULT_OK, new Intent().putExtra("signContext", "Two pots of tea"));
    ((EditText) pub.findViewById(R.id.edt_goods_price)).setText("30");
    ((EditText) pub.findViewById(R.id.edt_use_for_num)).setText("4");
    ((CheckBox) pub.findViewById(R.id.cbx_used_holiday)).setChecked(true);
    settle();
    pub.findViewById(R.id.ll_start_container).performClick();
    // Confirms the start-date picker at its default value.
    StoreRegisterTest.withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定").performClick();
    settle();
    pub.findViewById(R.id.ll_end_container).performClick();
    View picker = ShadowDialog.getLatestDialog().getWindow().getDecorView();
    // firstWheel moves the first wheel in tree order, and the validPeriodEnd > validPeriodStart
    // assertion below depends on that being the wheel that moves the date forward.
    firstWheel(picker).setCurrentItem(1); // a year later
    StoreRegisterTest.withText(picker, "确定").performClick();

    ((EditText) pub.findViewById(R.id.edt_goods_off_price)).setText("40"); // above the price: refused
    settle();
    pub.findViewById(R.id.btn_publish_service).performClick();
    // An offer price of 40 against a price of 30 is refused with this toast and nothing is
    // published; 25 is then accepted.
    assertEquals(pub.getString(R.string.txt_add_ser_price_error), ShadowToast.getTextOfLatestToast());
    ((EditText) pub.findViewById(R.id.edt_goods_off_price)).setText("25");
    settle();
    pub.findViewById(R.id.btn_publish_service).performClick();
    // The screen finishes only after the publish call succeeds, so the Backend row exists once
    // this wait passes.
    waitFor(pub::isFinishing);

    // get(0) relies on this being the only service that the fresh shop has.
    Map<String, Object> sv = Backend.rows("shopServices").get(0);
    assertEquals(FolkApplication.tokenCustomerId, sv.get("shopId"));
    assertEquals("Two pots of tea", sv.get("serviceDescribe"));
    // The offer price typed as "25" is stored as the number 25.0 in servicePriceCur.
    assertEquals(25.0, ((Number) sv.get("servicePriceCur")).doubleValue(), 0);
    assertEquals(1, ((Number) sv.get("holidayIsUse")).intValue());
    assertTrue(((Number) sv.get("validPeriodEnd")).longValue() > ((Number) sv.get("validPeriodStart")).longValue());
    assertTrue(String.valueOf(sv.get("servicePicture")).contains("/media/"));
    assertEquals(Activity.RESULT_OK, shadowOf(pub).getResultCode());
    // The publish screen returns RESULT_OK with the new serviceId, which matches the stored row.
    assertEquals(sv.get("serviceId"), shadowOf(pub).getResultIntent().getStringExtra("serviceId"));

    ListView list = (ListView) mine.findViewById(R.id.lv_my_service);
    // The list reloads on resume, so the count reaches 1 only after this pause/resume cycle.
    mc.pause().resume(); // back from publishing
    waitFor(() -> list.getAdapter().getCount() == 1);
    // getView(0, null, list) builds a fresh row from the adapter, so the name is read without the
    // ListView being laid out.
    assertEquals("Tea for two", ((TextView) list.getAdapter().getView(0, null, list)
        .findViewById(R.id.txt_my_service_name)).getText().toString());
  }

  @Test
  public void approvedShopLogsInToItsShopScreens() throws Exception {
    String shopId = RecreationFragmentTest.openShop("13800000385", "Tea House", "茶艺");
    // Setting shopStatus to 0 marks the shop as approved; compare with ExitCode 1 for a shop that
    // has not been reviewed yet in StoreRegisterTest.
    Backend.update("shops", "shopId", shopId, "shopStatus", 0); // the review passes
    Intent main = StoreRegisterTest.logInShop("13800000385");
    assertEquals(0, main.getIntExtra("ExitCode", -1));
    // MainActivity is set up only after the location permissions are granted.
    shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
    MainActivity m = Robolectric.buildActivity(MainActivity.class, main).setup().get();
    settle();
    m.findViewById(R.id.rlayout_mine).performClick();
    settle();
    assertTrue(m.findViewById(R.id.ll_mine_recreation).isShown()); // "My shop"
    m.findViewById(R.id.rl_mine_send_recreation_service).performClick();
    // Opening the shop entry from the mine tab leads to the service list screen.
    assertEquals(RecreationMyServiceActivity.class.getName(), next(m).getComponent().getClassName());
  }

  @Test
  public void shopRemovesItsStaff() throws Exception {
    SignIn.register("13700000382", "secret1", "2");
    // The staff id is looked up by phone before openShop switches the signed-in account to the
    // shop.
    String staffId = customerIdOf("13700000382");
    RecreationFragmentTest.openShop("13800000382", "Tea House", "茶艺");
    addStaff(staffId);

    RecreationMyStaffActivity staff = Robolectric.buildActivity(RecreationMyStaffActivity.class).setup().get();
    ListView list = (ListView) staff.findViewById(R.id.lv_my_staff);
    waitFor(() -> list.getAdapter().getCount() == 1);
    list.getOnItemLongClickListener().onItemLongClick(list, null, 0, 0); // select mode
    // With select mode on, an item click marks row 0 for the delete button.
    list.performItemClick(null, 0, 0);
    settle();
    staff.findViewById(R.id.tv_delete).performClick();
    EmptyLayout empty = (EmptyLayout) staff.findViewById(R.id.empty_layout);
    waitFor(() -> empty.getErrorState() == EmptyLayout.NODATA);
    // The empty notice and the empty shopStaff table together show that the delete reached the
    // Backend.
    assertTrue(Backend.rows("shopStaff").isEmpty());
  }

  @Test
  public void shopCannotBindAPersonsNumber() throws Exception {
    SignIn.register("13700000386", "secret1", "1");
    StoreRegisterTest.registerShop("13800000386");
    Activity bind = Robolectric.buildActivity(BindTelVerActivity.class).setup().get(); // shop mode
    ((EditText) bind.findViewById(R.id.edit_mobile)).setText("13700000386");
    // Clicking this asks for a code; settle lets the request finish so Backend.lastCode has a code
    // to return.
    bind.findViewById(R.id.txt_fill_time).performClick();
    settle();
    ((EditText) bind.findViewById(R.id.edit_phone)).setText(Backend.lastCode(FolkApplication.number + "13700000386"));
    bind.findViewById(R.id.btn_next).performClick();
    // The wait passes only once a dialog shows the txt_hasbind_tips text.
    waitFor(() -> ShadowDialog.getLatestDialog() != null && StoreRegisterTest.withText(
        ShadowDialog.getLatestDialog().getWindow().getDecorView(), app.getString(R.string.txt_hasbind_tips)) != null);
    // The shop's stored mobile is still its own number, so the bind attempt changed nothing.
    assertEquals(FolkApplication.number + "13800000386", Backend.rows("shops").get(0).get("mobile"));
  }

  @Test
  public void shopEditsItsPhoneAndAlbum() throws Exception {
    String shopId = RecreationFragmentTest.openShop("13800000383", "Tea House", "茶艺");
    // lastClickTime is a static field and outlives a single test, so it is zeroed before the
    // clicks below.
    ReflectionHelpers.setStaticField(ActivityNavigator.class, "lastClickTime", 0L);
    RecreationEditShopActivity edit = Robolectric.buildActivity(RecreationEditShopActivity.class).setup().get();
    EditText tel = (EditText) edit.findViewById(R.id.rv_shop_tel);
    // The fields fill asynchronously from the shop that openShop created (telephone 021-555,
    // minimum charge 88).
    waitFor(() -> "021-555".equals(tel.getText().toString()));
    assertEquals("88", ((EditText) edit.findViewById(R.id.rv_shop_min_cum)).getText().toString());

    edit.findViewById(R.id.rl_shop_tel).performClick();
    Intent type = shadowOf(edit).getNextStartedActivity();
    assertEquals(ShopTypeEditActivity.class.getName(), type.getComponent().getClassName());
    // The editor receives the current telephone as ShopEditContent.
    assertEquals("021-555", type.getStringExtra("ShopEditContent"));
    // A result with ShopResultType 1 replaces the telephone, which the "021-777" assertion below
    // confirms.
    edit.onActivityResult(8, Activity.RESULT_OK,
        new Intent().putExtra("ShopResultType", 1).putExtra("ShopResultContent", "021-777"));
    settle();
    // Submitting without a public album is refused with this toast, and the screen stays open.
    edit.findViewById(R.id.txt_submit_store).performClick(); // no public album yet
    assertEquals("请选择公开相册", ShadowToast.getTextOfLatestToast());

    settle();
    edit.findViewById(R.id.rl_shop_album).performClick();
    shadowOf(edit).getNextStartedActivity();
    ArrayList<String> album = new ArrayList<>();
    album.add(RecreationServiceDetailActivityTest.photo("album.jpg"));
    // Request 7 with result 8 and picpaths sets the public album; the album row is later checked
    // for an uploaded /media/ path.
    edit.onActivityResult(7, 8, new Intent().putStringArrayListExtra("picpaths", album));
    settle();
    // Zeroed again because this is the second submit click in the same test.
    ReflectionHelpers.setStaticField(ActivityNavigator.class, "lastClickTime", 0L);
    edit.findViewById(R.id.txt_submit_store).performClick();
    waitFor(edit::isFinishing);

    Map<String, Object> shop = Backend.rows("shops").get(0);
    assertEquals(shopId, shop.get("shopId"));
    assertEquals("021-777", shop.get("telephone"));
    // Fields the test did not touch keep the values that openShop stored.
    assertEquals("88", shop.get("minCharge"));
    assertEquals("Tea House", shop.get("shopName"));
    assertTrue(String.valueOf(shop.get("album")).contains("/media/"));
  }

  @Test
  public void shopTurnsThePhoneInTheAlbumEditorAndKeepsItsLogo() throws Exception {
    RecreationFragmentTest.openShop("13800000389", "Tea House", "茶艺");
    ActivityController<RecreationEditShopActivity> edit = Robolectric.buildActivity(RecreationEditShopActivity.class).setup();
    settle();
    edit.get().findViewById(R.id.rl_shop_album).performClick();
    assertEquals(EditOpenAlbumPhotoActivity.class.getName(),
        shadowOf(edit.get()).getNextStartedActivity().getComponent().getClassName());
    // Rebuilds the activity while the album editor is outstanding, so the result below reaches the
    // new instance.
    edit.recreate(); // the phone turns while the album editor is open
    settle();
    ArrayList<String> album = new ArrayList<>();
    album.add(RecreationServiceDetailActivityTest.photo("album.jpg"));
    edit.get().onActivityResult(7, 8, new Intent().putStringArrayListExtra("picpaths", album));
    settle();
    // An album result on the rebuilt screen starts no further activity, meaning no crop is
    // launched.
    assertEquals(null, shadowOf(edit.get()).getNextStartedActivity()); // no crop of an album photo as the logo
  }

  @Test
  public void shopCropsAPickedLogoWithoutOverwritingTheGalleryPicture() throws Exception {
    RecreationFragmentTest.openShop("13800000393", "Tea House", "茶艺");
    RecreationEditShopActivity edit = Robolectric.buildActivity(RecreationEditShopActivity.class).setup().get();
    settle();
    File picked = new File(RecreationServiceDetailActivityTest.photo("gallery.jpg"));
    byte[] original = Files.readAllBytes(picked.toPath());
    ArrayList<String> pick = new ArrayList<>();
    pick.add(picked.getAbsolutePath());
    // Request 22 with a picked path starts the crop activity, whose intent carries the output URI.
    edit.onActivityResult(22, PickPictureTotalActivity.RESULT_PICKED, new Intent().putStringArrayListExtra("picpaths", pick));
    Uri out = shadowOf(edit).getNextStartedActivity().getParcelableExtra(MediaStore.EXTRA_OUTPUT);
    Files.write(new File(out.getPath()).toPath(), new byte[] {1, 2, 3}); // the crop app saves its 300x300 result
    // Writing to the crop's output leaves the picked file byte-for-byte the same, so the output is
    // a different file from the gallery picture.
    assertArrayEquals(original, Files.readAllBytes(picked.toPath()));
  }

  @Test
  public void shopEditsItsEnvironmentAfterTurningThePhone() throws Exception {
    String shopId = RecreationFragmentTest.openShop("13800000387", "Tea House", "茶艺");
    // EnvType "0" and ShopId select which of the shop's environment pages the screen loads.
    Intent intent = new Intent(app, RecreationEnvShowActivity.class).putExtra("EnvType", "0").putExtra("ShopId", shopId);
    ActivityController<RecreationEnvShowActivity> screen = Robolectric.buildActivity(RecreationEnvShowActivity.class, intent).setup();
    settle();
    screen.recreate(); // the pages come back from the saved state
    settle();
    screen.get().findViewById(R.id.txt_titlebar_edit_env).performClick();
    // Edit mode still works after the rebuild and shows the video selection control.
    assertTrue(screen.get().findViewById(R.id.rl_evn_video_selected).isShown());
  }

  @Test
  public void serviceIsEditedThenDeletedFromTheList() throws Exception {
    String shopId = RecreationFragmentTest.openShop("13800000384", "Tea House", "茶艺");
    // The helper stores one service for the shop and returns its id, which the update button must
    // pass on.
    String serviceId = RecreationServiceDetailActivityTest.publishService(shopId, "Tea for two", "30", "25");
    ActivityController<RecreationMyServiceActivity> mc = Robolectric.buildActivity(RecreationMyServiceActivity.class).setup();
    RecreationMyServiceActivity mine = mc.get();
    ListView list = (ListView) mine.findViewById(R.id.lv_my_service);
    waitFor(() -> list.getAdapter().getCount() == 1);
    View row = list.getAdapter().getView(0, null, list);
    row.findViewById(R.id.txt_update_service).performClick();
    Intent next = shadowOf(mine).getNextStartedActivity();
    assertEquals(serviceId, next.getStringExtra("serviceId"));

    RecreationPublishServiceActivity pub = Robolectric.buildActivity(RecreationPublishServiceActivity.class, next).setup().get();
    EditText name = (EditText) pub.findViewById(R.id.edt_goods_name);
    // The publish screen loads the service asynchronously; the offer price shows as "25.0" because
    // it is stored as a number.
    waitFor(() -> "Tea for two".equals(name.getText().toString()));
    assertEquals("25.0", ((EditText) pub.findViewById(R.id.edt_goods_off_price)).getText().toString());
    name.setText("Tea for three");
    pub.findViewById(R.id.btn_publish_service).performClick();
    waitFor(pub::isFinishing);
    // One row after saving shows that editing updated the service instead of inserting a second
    // one.
    assertEquals(1, Backend.rows("shopServices").size());
    assertEquals("Tea for three", Backend.rows("shopServices").get(0).get("serviceName"));
    // No new photo was picked, so the stored picture stays the URL the service already had.
    assertEquals("http://127.0.0.1/a.jpg", Backend.rows("shopServices").get(0).get("servicePicture"));

    mc.pause().resume();
    waitFor(() -> list.getAdapter().getCount() == 1);
    list.getAdapter().getView(0, null, list).findViewById(R.id.txt_delete_service).performClick();
    // The row disappears from the list only after the delete call succeeds.
    waitFor(() -> list.getAdapter().getCount() == 0);
    assertTrue(Backend.rows("shopServices").isEmpty());
  }

  @Test
  public void shopDeletesOneOfItsDynamics() throws Exception {
    String shopId = RecreationFragmentTest.openShop("13800000392", "Tea House", "茶艺");
    Map<String, Object> post = new HashMap<>();
    post.put("actionId", "a392");
    post.put("shopId", shopId);
    post.put("actionTitle", "Tea tonight");
    post.put("actionPhoto", "");
    // The dynamic is written straight into the Backend, so the list screen has exactly one row to
    // load.
    Backend.addRow("shopActions", post);
    SendRecreationDynamicActivity mine = Robolectric.buildActivity(SendRecreationDynamicActivity.class).setup().get();
    ListView list = (ListView) mine.findViewById(R.id.rv_my_dynamic_list);
    // The adapter is null until the first load, hence the null check before reading its count.
    waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
    list.getAdapter().getView(0, null, list).findViewById(R.id.txt_dynamic_delete).performClick();
    settle();
    // Deleting asks for confirmation in a dialog fragment; only its confirm button sends the
    // delete.
    mine.getFragmentManager().findFragmentByTag("").getView().findViewById(R.id.btn_common_dialog_confirm).performClick();
    waitFor(() -> list.getAdapter().getCount() == 0);
    assertTrue(Backend.rows("shopActions").isEmpty());
  }

  @Test
  public void shopsDynamicsAnsweredWithAPageShowTheErrorLayout() throws Exception {
    RecreationFragmentTest.openShop("13800000390", "Tea House", "茶艺");
    answeredFrom(Backend.baseUrl() + "/h5", () -> { // a Wi-Fi sign-in page answers instead of the server
      SendRecreationDynamicActivity mine = Robolectric.buildActivity(SendRecreationDynamicActivity.class).setup().get();
      EmptyLayout empty = (EmptyLayout) mine.findViewById(R.id.empty_layout);
      // Here the layout must show NETWORK_ERROR, not the NODATA notice that an empty list gives.
      waitFor(() -> empty.getErrorState() == EmptyLayout.NETWORK_ERROR);
    });
  }

  @Test
  public void shopIsToldWhenSavingItsDetailsIsAnsweredWithAPage() throws Exception {
    RecreationFragmentTest.openShop("13800000391", "Tea House", "茶艺");
    RecreationEditShopActivity edit = Robolectric.buildActivity(RecreationEditShopActivity.class).setup().get();
    EditText tel = (EditText) edit.findViewById(R.id.rv_shop_tel);
    waitFor(() -> "021-555".equals(tel.getText().toString()));
    ArrayList<String> album = new ArrayList<>();
    // The album entry is already a URL, so submitting needs no upload and the page answer hits the
    // save call itself.
    album.add("http://127.0.0.1/a.jpg"); // already uploaded
    edit.onActivityResult(7, 8, new Intent().putStringArrayListExtra("picpaths", album));
    settle();
    answeredFrom(Backend.baseUrl() + "/h5", () -> { // a Wi-Fi sign-in page answers instead of the server
      edit.findViewById(R.id.txt_submit_store).performClick();
      waitFor(() -> ErrorMessages.networkError.equals(ShadowToast.getTextOfLatestToast()));
    });
    // A failed save leaves the screen open, so the user can try again.
    assertFalse(edit.isFinishing());
  }

  @Test
  public void shopIsToldWhenPublishingEnvironmentPicturesIsAnsweredWithAPage() throws Exception {
    RecreationFragmentTest.openShop("13800000393", "Tea House", "茶艺");
    ArrayList<String> picked = new ArrayList<>();
    picked.add(RecreationServiceDetailActivityTest.photo("env.jpg"));
    RecreationEnvSendPicActivity send = Robolectric.buildActivity(RecreationEnvSendPicActivity.class,
        new Intent(app, RecreationEnvSendPicActivity.class).putStringArrayListExtra("album_list", picked)).setup().get();
    answeredFrom(Backend.baseUrl() + "/h5", () -> { // a Wi-Fi sign-in page answers instead of the server
      send.findViewById(R.id.txt_titlebar_send_pic).performClick();
      // This screen reports the page answer with REQUEST_FAILED, not networkError.
      waitFor(() -> ErrorMessages.REQUEST_FAILED.equals(ShadowToast.getTextOfLatestToast()));
    });
    assertFalse(send.isFinishing());
  }

  @Test
  public void shopIsToldWhenDeletingAVideoIsAnsweredWithAPage() throws Exception {
    String shopId = RecreationFragmentTest.openShop("13800000394", "Tea House", "茶艺");
    Map<String, Object> video = new HashMap<>();
    video.put("shopId", shopId);
    video.put("previewType", "2");
    video.put("title", "Tea tonight");
    video.put("auditResult", "1");
    // One video preview for the shop, so the environment list loads a single item.
    Backend.addRow("shopPreviews", video);
    Intent intent = new Intent(app, RecreationEnvShowActivity.class).putExtra("EnvType", "0").putExtra("ShopId", shopId);
    RecreationEnvShowActivity screen = Robolectric.buildActivity(RecreationEnvShowActivity.class, intent).setup().get();
    waitFor(() -> screen.findViewById(R.id.rv_recreation_env) != null
        && ((RecyclerView) screen.findViewById(R.id.rv_recreation_env)).getAdapter().getItemCount() == 1);
    screen.findViewById(R.id.txt_titlebar_edit_env).performClick();
    settle();
    RecyclerView videos = (RecyclerView) screen.findViewById(R.id.rv_recreation_env);
    // RecyclerView creates its child views only during layout, so it is measured and laid out at a
    // fixed size before getChildAt(0) is used.
    videos.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
        View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
    videos.layout(0, 0, 720, 1280);
    // Selecting the video brings up its delete control.
    videos.getChildAt(0).performClick();
    answeredFrom(Backend.baseUrl() + "/h5", () -> { // a Wi-Fi sign-in page answers instead of the server
      screen.findViewById(R.id.img_video_delete).performClick();
      waitFor(() -> ErrorMessages.networkError.equals(ShadowToast.getTextOfLatestToast()));
    });
  }

  @Test
  public void shopsEnvironmentAnsweredWithAPageShowsTheErrorLayout() throws Exception {
    String shopId = RecreationFragmentTest.openShop("13800000395", "Tea House", "茶艺");
    Intent intent = new Intent(app, RecreationEnvShowActivity.class).putExtra("EnvType", "0").putExtra("ShopId", shopId);
    answeredFrom(Backend.baseUrl() + "/h5", () -> { // a Wi-Fi sign-in page answers instead of the server
      RecreationEnvShowActivity screen = Robolectric.buildActivity(RecreationEnvShowActivity.class, intent).setup().get();
      // The empty layout appears only after the page answer is handled, hence the null check
      // before its state is read.
      waitFor(() -> screen.findViewById(R.id.empty_layout) != null
          && ((EmptyLayout) screen.findViewById(R.id.empty_layout)).getErrorState() == EmptyLayout.NETWORK_ERROR);
    });
  }
}
