/*
 * Drives the launch flow: SplashActivity started from the launcher intent, the first-run
 * GuideActivity, and the screen each one hands over to. First-run state lives in PrefsUtil, so a
 * test either leaves it unset to get the guide or calls notFirstRun. Shop status is changed in
 * Backend and then picked up by signing in again. nextScreen moves the main looper's clock forward
 * in steps and reads the started-activity queue, so timed hand-overs can be awaited without
 * waiting in real time.
 */
package com.obsaro.jwrablive.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;
import com.obsaro.jwrablive.AppTestBase;
import com.obsaro.jwrablive.R;
import com.obsaro.jwrablive.SignIn;
import com.obsaro.jwrablive.activities.guide.GuideActivity;
import com.obsaro.jwrablive.activities.recreation.StoreRegisterSuccessActivity;
import com.obsaro.jwrablive.app.FolkApplication;
import com.obsaro.jwrablive.backend.Backend;
import com.obsaro.jwrablive.util.PrefsUtil;
import com.obsaro.jwrablive.util.StringUtils3;
import java.time.Duration;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Launch, first-run guide, route to the main screen or the shop's review screen. */
public class SplashActivityTest extends AppTestBase {
  private Application app;

  @Before
  public void allow() {
    app = RuntimeEnvironment.getApplication();
    shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
        Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.READ_PHONE_STATE);
  }

  private Activity launch() {
    // The launcher intent is the one a tap on the app icon sends.
    Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
    return Robolectric.buildActivity(SplashActivity.class, intent).setup().get();
  }

  /** Lets the app's clock run (a second a step) while answers arrive; the next own screen. */
  private static String nextScreen(Activity activity, int seconds) throws Exception {
    // The loop runs seconds × 4 + 1 steps of 250 ms, so seconds 0 allows one step and seconds 10
    // allows 41 steps, about 10.25 s of app time.
    for (int i = 0; i <= seconds * 4; i++) {
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
      // The short real sleep lets answers from other threads arrive between clock steps.
      Thread.sleep(30);
      Intent next;
      while ((next = shadowOf(activity).getNextStartedActivity()) != null) {
        if (next.getComponent() != null
            && next.getComponent().getClassName().startsWith(activity.getPackageName() + ".")) {
          return next.getComponent().getClassName();
        }
      }
    }
    // null means no screen of the app started within the allowed steps.
    return null;
  }

  /** Pages through the guide as a person swipes, to its last page; returns its way in, shown. */
  private static View wayIn(Activity guide) {
    ViewPager pager = (ViewPager) guide.findViewById(R.id.guide_view);
    while (pager.getCurrentItem() < pager.getAdapter().getCount() - 1) {
      // Stepping one page at a time, as swipes do, stops at index count − 1, e.g. index 2 when the
      // guide has 3 pages.
      pager.setCurrentItem(pager.getCurrentItem() + 1);
    }
    View enter = guide.findViewById(R.id.img_go_main);
    assertTrue(enter.isShown());
    return enter;
  }

  private void notFirstRun() {
    PrefsUtil.save(app, "key_is_first_run", false);
    // Storing the app's current version code together with first-run false keeps the launch from
    // showing the guide.
    PrefsUtil.save(app, "key_vertion_code", StringUtils3.getVersionCode(app));
  }

  @Test
  public void firstRunShowsGuideWhoseWayInLeadsToMain() throws Exception {
    Activity splash = launch();
    assertEquals(GuideActivity.class.getName(), nextScreen(splash, 0));
    assertTrue(splash.isFinishing());

    Activity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
    // the way in shows on the last guide page only
    assertFalse(guide.findViewById(R.id.img_go_main).isShown());
    View enter = wayIn(guide);
    // The word's width is set only after layout, so the clock moves one frame forward before it is
    // measured.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); // the next frame lays it out
    TextView word = (TextView) guide.findViewById(R.id.txt_go_main);
    // The word must be shown, laid out with the same width as the way-in view, and carry the
    // txt_guide_enter text.
    assertTrue("the way in shows its word", word.isShown() && word.getWidth() > 0
        && word.getWidth() == enter.getWidth()
        && guide.getString(R.string.txt_guide_enter).contentEquals(word.getText()));
    enter.performClick();
    assertEquals(MainActivity.class.getName(), nextScreen(guide, 0));
    // Going in through the guide clears the first-run flag, and the next launch depends on that
    // flag.
    assertFalse(PrefsUtil.getBoolean(app, "key_is_first_run", true));
    // the next launch no longer shows the guide
    assertEquals(MainActivity.class.getName(), nextScreen(launch(), 10));
  }

  @Test
  public void laterRunGoesToMainAfterTheDelay() throws Exception {
    notFirstRun();
    SignIn.user("13900000001", "secret1");
    Activity splash = launch();
    // skip shows only over a splash picture that has loaded
    assertFalse(splash.findViewById(R.id.img_skip).isShown());
    // Nothing opens in the first 1.25 s, so the hand-over waits for a delay; within the next ten
    // seconds MainActivity opens.
    assertNull(nextScreen(splash, 1));
    assertEquals(MainActivity.class.getName(), nextScreen(splash, 10));
  }

  @Test
  public void shopAccountUnderReviewGoesToTheShopScreen() throws Exception {
    notFirstRun();
    SignIn.user("13900000002", "secret1");
    // shopStatus 1 is set on the signed-in account's Backend row; the second login brings that
    // change into the app's saved user.
    Backend.update("users", "customerId", FolkApplication.tokenCustomerId, "shopStatus", 1);
    SignIn.login("13900000002", "secret1");
    assertEquals(StoreRegisterSuccessActivity.class.getName(), nextScreen(launch(), 10));
  }

  @Test
  public void guideSendsShopAccountUnderReviewToTheShopScreen() throws Exception {
    // This test skips notFirstRun and builds the guide directly, so it checks where the guide's
    // own way in routes.
    SignIn.user("13900000003", "secret1");
    Backend.update("users", "customerId", FolkApplication.tokenCustomerId, "shopStatus", 1);
    SignIn.login("13900000003", "secret1");
    Activity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
    wayIn(guide).performClick();
    assertEquals(StoreRegisterSuccessActivity.class.getName(), nextScreen(guide, 0));
  }
}
