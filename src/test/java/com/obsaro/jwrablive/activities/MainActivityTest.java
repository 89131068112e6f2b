/*
 * Starts MainActivity under Robolectric for a signed-in user and waits for the screen's requests
 * to answer before checking anything. The tests check which services were started and which tab
 * label and page are shown after each tab tap. They also check where the screen sends the user for
 * a given ExitCode or flagClass extra, and that it keeps running when an answer comes back as a
 * web page.
 */
package com.obsaro.jwrablive.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.support.v4.app.Fragment;
import com.obsaro.jwrablive.AppTestBase;
import com.obsaro.jwrablive.R;
import com.obsaro.jwrablive.SignIn;
import com.obsaro.jwrablive.activities.recreation.StoreRegisterSuccessActivity;
import com.obsaro.jwrablive.backend.Backend;
import com.obsaro.jwrablive.fragments.discover.DiscoverFragment;
import com.obsaro.jwrablive.fragments.home.HomeFragment;
import com.obsaro.jwrablive.fragments.message.MessageFragment;
import com.obsaro.jwrablive.fragments.mine.MineFragment;
import com.obsaro.jwrablive.fragments.recreation.RecreationFragment;
import com.obsaro.jwrablive.service.CheckUpdateService;
import com.obsaro.jwrablive.service.LifeServiceJob;
import com.obsaro.jwrablive.service.LifeServiceLocal;
import com.obsaro.jwrablive.service.LifeServiceRemote;
import com.obsaro.jwrablive.service.NimInIMService;
import com.obsaro.jwrablive.service.PatchService;
import com.obsaro.jwrablive.service.ScreenStateServer;
import java.util.HashSet;
import java.util.Set;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** The main screen's five tabs and the services it starts. */
public class MainActivityTest extends AppTestBase {
  private Application app;

  @Before
  public void allow() {
    // The application is shared by the helpers below; granting these permissions up front makes
    // the screen's checks for them succeed when it starts.
    app = RuntimeEnvironment.getApplication();
    shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
        Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.READ_PHONE_STATE);
  }

  /**
   * ExitCode is the extra the screen reads on start. setup() takes the activity through create,
   * start and resume, so its first requests are already sent when this returns.
   */
  private MainActivity start(int exitCode) {
    Intent intent = new Intent(app, MainActivity.class).putExtra("ExitCode", exitCode);
    return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
  }

  @Test
  public void tabsSwitchAndServicesStart() throws Exception {
    SignIn.user("13700000001", "secret1");
    MainActivity main = start(0);
    settle();

    Set<String> started = new HashSet<>();
    Intent service;
    // Robolectric queues every startService intent. Draining the queue into a set collects the
    // class names, so the check below ignores order and repeats.
    while ((service = shadowOf(app).getNextStartedService()) != null) {
      started.add(service.getComponent().getClassName());
    }
    for (Class<?> c : new Class<?>[] {LifeServiceLocal.class, LifeServiceRemote.class,
        ScreenStateServer.class, NimInIMService.class, PatchService.class, LifeServiceJob.class,
        CheckUpdateService.class}) {
      assertTrue(c.getSimpleName() + " started", started.contains(c.getName()));
    }

    // The three arrays are parallel: index i holds a tab's clickable row, its label, and the
    // fragment class whose simple name is that page's tag.
    int[] tabs = {R.id.rlayout_recreations, R.id.rlayout_msg, R.id.rlayout_discover,
        R.id.rlayout_mine, R.id.rlayout_one_to_one};
    int[] labels = {R.id.rbtn_recreations, R.id.rbtn_msg, R.id.rbtn_discover_list, R.id.rbtn_mine,
        R.id.rbtn_one_to_one};
    Class<?>[] pages = {RecreationFragment.class, MessageFragment.class, DiscoverFragment.class,
        MineFragment.class, HomeFragment.class};
    // Before any tap, the one-to-one tab, the last in the arrays, is already selected.
    assertTrue(main.findViewById(R.id.rbtn_one_to_one).isSelected());
    for (int i = 0; i < tabs.length; i++) {
      main.findViewById(tabs[i]).performClick();
      settle();
      // After tab i is tapped, exactly label i is selected and exactly page i is visible; a page
      // not yet added counts as not visible. For example, i = 1 expects only rbtn_msg selected and
      // only MessageFragment visible.
      for (int j = 0; j < tabs.length; j++) {
        assertEquals("tab " + i + " label " + j, i == j, main.findViewById(labels[j]).isSelected());
        Fragment page = main.getSupportFragmentManager().findFragmentByTag(pages[j].getSimpleName());
        assertEquals("tab " + i + " page " + j, i == j, page != null && page.isVisible());
      }
    }
    // The Me tab is opened once more, and its rows are checked after its requests have answered
    // for this user.
    main.findViewById(R.id.rlayout_mine).performClick();
    settle();
    assertTrue(main.findViewById(R.id.rlayout_mine_setting).isShown());
    assertTrue("a person's Me tab has no shop rows",
        !main.findViewById(R.id.rl_mine_send_recreation_service).isShown());
  }

  @Test
  public void prizePageReturnOpensTheHomeTab() throws Exception {
    SignIn.user("13700000003", "secret1");
    // what the prize page's next button sends
    Intent intent = new Intent(app, MainActivity.class).putExtra("flagClass", "PrizeFragment")
        .putExtra("ExitCode", 0);
    MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
    settle();
    // Returning from the prize page lands on the one-to-one tab, the same tab a plain start shows.
    assertTrue(main.findViewById(R.id.rbtn_one_to_one).isSelected());
  }

  @Test
  public void shopNotYetApprovedIsSentToTheShopScreen() throws Exception {
    SignIn.user("13700000002", "secret1");
    MainActivity main = start(1);
    // Activities the screen starts are queued on its shadow; entries outside the app's package are
    // skipped until the first of the app's own.
    Intent next = shadowOf(main).getNextStartedActivity();
    while (!next.getComponent().getClassName().startsWith(app.getPackageName())) {
      next = shadowOf(main).getNextStartedActivity(); // the permission screen aside
    }
    assertEquals(StoreRegisterSuccessActivity.class.getName(), next.getComponent().getClassName());
    // The main screen finishes itself once it has sent the user on.
    assertTrue(main.isFinishing());
  }

  @Test
  public void missedCallsAnsweredWithAPageLeaveTheScreenRunning() throws Exception {
    SignIn.user("13700000004", "secret1");
    MainActivity main = start(0);
    settle();

    main.checkLogin(); // answered by the backend; the missed calls it then asks for get a page
    // settle runs inside answeredFrom, so the missed-call request goes out and gets its answer
    // while the base URL points at /h5, which serves a page.
    answeredFrom(Backend.baseUrl() + "/h5", () -> {
      settle();
    });
    assertTrue(!main.isFinishing());
  }
}
