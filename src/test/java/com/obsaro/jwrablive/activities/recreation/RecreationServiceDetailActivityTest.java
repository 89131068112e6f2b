/*
 * Covers the customer side of a shop. It opens a published service from the shop page, pages its
 * pictures and books by phone, and follows back a shop. It also checks the error layout for an
 * unknown service and a rating that needs a label and a photo before anything is stored. Services
 * are seeded through publishService, which posts the publish screen's parameters directly to
 * RecreationRepository. photo() writes a real JPEG to the cache directory for pickers to return,
 * and each test reads Backend tables to confirm what the screens sent.
 */
package com.obsaro.jwrablive.activities.recreation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.DialogFragment;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;
import com.obsaro.jwrablive.AppTestBase;
import com.obsaro.jwrablive.activities.jchat.PickPictureTotalActivity;
import com.obsaro.jwrablive.activities.message.ImageDisplayActivity;
import com.obsaro.jwrablive.R;
import com.obsaro.jwrablive.SignIn;
import com.obsaro.jwrablive.api.ResultCallback;
import com.obsaro.jwrablive.backend.Backend;
import com.obsaro.jwrablive.data.recreation.RecreationRepository;
import com.obsaro.jwrablive.fragments.contact.ContactListFragmentTest;
import com.obsaro.jwrablive.fragments.recreation.RecreationFragmentTest;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** A shop's service page and booking by phone; rating the shop. */
public class RecreationServiceDetailActivityTest extends AppTestBase {
  private final Application app = RuntimeEnvironment.getApplication();

  /** The signed-in shop publishes a service as RecreationPublishServiceActivity posts it. */
  static String publishService(String shopId, String name, String ori, String cur) throws Exception {
    // Uses a single picture URL; the five-argument form accepts a comma-separated list of
    // pictures.
    return publishService(shopId, name, ori, cur, "http://127.0.0.1/a.jpg");
  }

  static String publishService(String shopId, String name, String ori, String cur, String pictures)
      throws Exception {
    Map<String, String> p = new HashMap<>();
    p.put("serviceName", name);
    p.put("serviceDescribe", "Two pots of tea");
    p.put("servicePriceOri", ori);
    p.put("servicePriceCur", cur);
    // Fixed validity bounds with the end later than the start.
    p.put("validPeriodStart", "1700000000000");
    p.put("validPeriodEnd", "1800000000000");
    p.put("applyNumber", "4");
    p.put("ruleRemind", "");
    p.put("warmTips", "");
    p.put("holidayIsUse", "1");
    p.put("servicePicture", pictures);
    // serviceId is left empty here, and the id comes back through onSuccess.
    p.put("serviceId", "");
    p.put("shopId", shopId);
    // Slot 0 holds the returned id and slot 1 the failure message. Polling ends when either fills,
    // and the test fails if a message arrived.
    String[] out = new String[2];
    new RecreationRepository().addShopService(p, null, new ResultCallback<String>() {
      @Override public void onSuccess(String id) { out[0] = id; }
      @Override public void onFailure(String c, String m) { out[1] = m; }
    });
    waitFor(() -> out[0] != null || out[1] != null);
    assertEquals(null, out[1]);
    return out[0];
  }

  static String photo(String name) throws Exception {
    File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
    try (FileOutputStream out = new FileOutputStream(f)) {
      // A 40 by 30 bitmap compressed as JPEG at quality 90 gives a real image file for the upload
      // path to read.
      Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
    }
    return f.getAbsolutePath();
  }

  private RecreationDetailActivity openShopPage(String shopId) throws Exception {
    RecreationDetailActivity page = Robolectric.buildActivity(RecreationDetailActivity.class,
        new Intent(app, RecreationDetailActivity.class).putExtra("ShopId", shopId)).setup().get();
    TextView title = (TextView) page.findViewById(R.id.txt_recreation_detail_name);
    // The page loads asynchronously, so it counts as ready once the title shows the shop name;
    // every caller's shop is named Tea House.
    waitFor(() -> "Tea House".equals(title.getText().toString()));
    return page;
  }

  /** Taps the page the pager shows and answers the picture index the viewer is opened on. */
  private static int shownPicture(android.app.Activity page, ViewPager pager) {
    // The shown page is the child whose left edge equals the pager's scroll offset. Clicking it
    // must open ImageDisplayActivity, and its index extra is returned, or -1 if the extra is
    // absent.
    for (int i = 0; i < pager.getChildCount(); i++) {
      if (pager.getChildAt(i).getLeft() == pager.getScrollX()) {
        pager.getChildAt(i).performClick();
        Intent viewer = shadowOf(page).getNextStartedActivity();
        assertEquals(ImageDisplayActivity.class.getName(), viewer.getComponent().getClassName());
        return viewer.getIntExtra("index", -1);
      }
    }
    // Reached when no child's left edge lines up with the current scroll offset.
    throw new AssertionError("no page shown");
  }

  @Test
  public void serviceOpensFromShopPageAndBooksByPhone() throws Exception {
    String shopId = RecreationFragmentTest.openShop("13800000371", "Tea House", "茶艺");
    String serviceId = publishService(shopId, "Tea for two", "30", "25",
        "http://127.0.0.1/a.jpg,http://127.0.0.1/b.jpg");
    SignIn.user("13700000371", "secret1");

    RecreationDetailActivity page = openShopPage(shopId);
    ListView services = (ListView) page.findViewById(R.id.lv_recreation_detail_service);
    assertEquals(1, services.getAdapter().getCount());
    // performItemClick reaches the list's item listener with position 0, which opens the service
    // detail with its id as ServiceId.
    services.performItemClick(services.getChildAt(0), 0, 0);
    Intent next = shadowOf(page).getNextStartedActivity();
    assertEquals(RecreationServiceDetailActivity.class.getName(), next.getComponent().getClassName());
    assertEquals(serviceId, next.getStringExtra("ServiceId"));

    RecreationServiceDetailActivity detail =
        Robolectric.buildActivity(RecreationServiceDetailActivity.class, next).setup().get();
    TextView name = (TextView) detail.findViewById(R.id.txt_service_name);
    waitFor(() -> "Tea for two".equals(name.getText().toString()));
    // The current price is shown with a ¥ prefix and one decimal, so 25 becomes ¥25.0.
    assertEquals("¥25.0", ((TextView) detail.findViewById(R.id.txt_service_price)).getText().toString());
    // Two pictures, not looping: the counter and the page shown both start at the first.
    ViewPager pictures = (ViewPager) detail.findViewById(R.id.asv_recreation_detail);
    TextView counter = (TextView) detail.findViewById(R.id.txt_pic_mount);
    settle();
    assertEquals(2, pictures.getAdapter().getCount());
    assertEquals("1/2", counter.getText().toString());
    assertEquals(0, shownPicture(detail, pictures));
    // Jumps to the second page without smooth scrolling, so the scroll offset lands exactly on
    // that page for shownPicture.
    pictures.setCurrentItem(1, false);
    settle();
    assertEquals("2/2", counter.getText().toString());
    assertEquals(1, shownPicture(detail, pictures));
    // The service was seeded with holidayIsUse 1, so the holiday line shows the usable-on-holidays
    // text.
    assertEquals("法定节假日可用", ((TextView) detail.findViewById(R.id.txt_service_vacation)).getText().toString());
    assertEquals(detail.getString(R.string.txt_reserve_service),
        ((TextView) detail.findViewById(R.id.txt_reserve_service)).getText().toString());
    assertTrue(detail.findViewById(R.id.txt_reserve_service).getGlobalVisibleRect(new Rect())); // on screen
    detail.findViewById(R.id.txt_reserve_service).performClick();
    settle();
    // The booking confirmation is a dialog fragment added with an empty tag; confirming it must
    // start a dial intent for the shop's phone.
    DialogFragment dialog = (DialogFragment) detail.getFragmentManager().findFragmentByTag("");
    dialog.getDialog().findViewById(R.id.btn_common_dialog_confirm).performClick();
    Intent dial = shadowOf(detail).getNextStartedActivity();
    assertEquals(Intent.ACTION_DIAL, dial.getAction());
    assertEquals("tel:021-555", dial.getDataString());
  }

  @Test
  public void personFollowsBackAShopThatFollowsThem() throws Exception {
    String shopId = RecreationFragmentTest.openShop("13800000374", "Tea House", "茶艺");
    SignIn.register("13700000374", "secret1", "1");
    String person = RecreationMyServiceActivityTest.customerIdOf("13700000374");
    ContactListFragmentTest.follow(person); // the shop follows the person first
    SignIn.login("13700000374", "secret1");

    RecreationDetailActivity page = openShopPage(shopId);
    page.findViewById(R.id.rl_recreation_detail_follow).performClick();
    View followed = page.findViewById(R.id.txt_recreation_detail_follow);
    waitFor(followed::isShown);
    // Following back adds the second relation, while the first row stays the shop's follow of the
    // person.
    assertEquals(2, Backend.rows("relations").size());
    assertEquals(person, Backend.rows("relations").get(0).get("customerId"));
  }

  @Test
  public void unknownServiceShowsTheErrorLayout() throws Exception {
    SignIn.user("13700000372", "secret1");
    RecreationServiceDetailActivity detail = Robolectric.buildActivity(RecreationServiceDetailActivity.class,
        new Intent(app, RecreationServiceDetailActivity.class).putExtra("ServiceId", "nope")).setup().get();
    com.obsaro.jwrablive.widgets.EmptyLayout empty =
        (com.obsaro.jwrablive.widgets.EmptyLayout) detail.findViewById(R.id.empty_layout);
    // An unknown id leaves the page in its load-error state, which is polled because loading is
    // asynchronous.
    waitFor(empty::isLoadError);
  }

  @Test
  public void ratingNeedsTagFromFourStarsTextAndPhotoThenIsStored() throws Exception {
    // a bar (the screens run in Chinese: AppConfig.isChinese)
    String shopId = RecreationFragmentTest.openShop("13800000373", "Tea House", "酒吧");
    SignIn.user("13700000373", "secret1");
    RecreationDetailActivity page = openShopPage(shopId);
    View write = page.findViewById(R.id.rl_write_evaluate); // far down the page: scrolled to
    // The write button sits below the first screen, so it is scrolled into view before its
    // visibility is asserted and it is tapped.
    write.requestRectangleOnScreen(new Rect(0, 0, write.getWidth(), write.getHeight()), true);
    assertTrue(write.getGlobalVisibleRect(new Rect()));
    write.performClick();
    Intent next = shadowOf(page).getNextStartedActivity();
    assertEquals(RecreationScoreActivity.class.getName(), next.getComponent().getClassName());

    RecreationScoreActivity score = Robolectric.buildActivity(RecreationScoreActivity.class, next).setup().get();
    assertEquals("Tea House", ((TextView) score.findViewById(R.id.txt_titlebar_title)).getText().toString());
    // For a bar, the category passed as businessItems is the bar item string.
    assertEquals(score.getString(R.string.txt_business_item_bj), next.getStringExtra("businessItems"));
    ((RatingBar) score.findViewById(R.id.rbar_score)).setRating(5);
    // A five-star rating makes the label container visible.
    assertEquals(View.VISIBLE, score.findViewById(R.id.ll_prize_container).getVisibility());
    ((EditText) score.findViewById(R.id.edt_score_content)).setText("Lovely tea");
    score.findViewById(R.id.txt_evaluate_submit).performClick();
    // Text alone is refused until a label is picked.
    assertEquals(score.getString(R.string.txt_add_one_lable), ShadowToast.getTextOfLatestToast());

    RecyclerView labels = (RecyclerView) score.findViewById(R.id.rcv_label);
    // measure(0, 0) passes UNSPECIFIED for both sides; laying out at 720 by 400 then creates the
    // label cells so the first one can be tapped.
    labels.measure(0, 0);
    labels.layout(0, 0, 720, 400);
    labels.getChildAt(0).performClick();
    settle();
    score.findViewById(R.id.txt_evaluate_submit).performClick();
    assertEquals(score.getString(R.string.txt_need_upload_pic), ShadowToast.getTextOfLatestToast());
    // Still refused without a photo, and the shopJudges table remains empty.
    assertTrue(Backend.rows("shopJudges").isEmpty());

    shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
    RecyclerView photos = (RecyclerView) score.findViewById(R.id.rcv_score);
    photos.measure(0, 0);
    photos.layout(0, 0, 720, 200);
    photos.getChildAt(0).performClick(); // the add cell opens the photo source sheet
    ShadowDialog.getLatestDialog().findViewById(R.id.txt_dialog_photo).performClick();
    Intent pick = shadowOf(score).getNextStartedActivity();
    assertEquals(PickPictureTotalActivity.class.getName(), pick.getComponent().getClassName());
    // The picker is opened allowing up to 9 photos.
    assertEquals(9, pick.getIntExtra("max_select", 0));
    ArrayList<String> picked = new ArrayList<>();
    picked.add(photo("judge.jpg"));
    // Returns one picked photo under PickPictureTotalActivity.RESULT_PICKED, after which the
    // submit succeeds and the screen finishes.
    score.onActivityResult(18, PickPictureTotalActivity.RESULT_PICKED, new Intent().putStringArrayListExtra("picpaths", picked));
    settle();
    score.findViewById(R.id.txt_evaluate_submit).performClick();
    waitFor(score::isFinishing);

    Map<String, Object> judge = Backend.rows("shopJudges").get(0);
    assertEquals(shopId, judge.get("shopId"));
    assertEquals(5.0, ((Number) judge.get("judgeGrade")).doubleValue(), 0);
    // The stored label is the first entry of the bar prize array, matching the first label cell
    // tapped.
    assertEquals(score.getResources().getStringArray(R.array.customer_prize_bj)[0], judge.get("judgeLabel"));
    assertEquals("Lovely tea", judge.get("description"));
    assertTrue(String.valueOf(judge.get("picturePath")).contains("/media/"));
    // One photo yields a single uploaded path with no comma separator.
    assertFalse(String.valueOf(judge.get("picturePath")).contains(","));
  }
}
