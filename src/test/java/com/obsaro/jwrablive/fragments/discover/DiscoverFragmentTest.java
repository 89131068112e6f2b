/*
 * Hosts DiscoverFragment alone in a bare FragmentActivity, clicks its rows and checks which screen
 * each one starts. Member rows go to LoginActivity when signed out and to their own screens when
 * signed in. Web rows open WebActivity with their page under HttpUrls.urlKey. The last test signs
 * out in SettingActivity and checks that the tab shows the login prompt again once resumed.
 */
package com.obsaro.jwrablive.fragments.discover;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import com.obsaro.jwrablive.AppTestBase;
import com.obsaro.jwrablive.R;
import com.obsaro.jwrablive.SignIn;
import com.obsaro.jwrablive.activities.mine.LoginActivity;
import com.obsaro.jwrablive.activities.mine.SettingActivity;
import com.obsaro.jwrablive.activities.web.WebActivity;
import com.obsaro.jwrablive.api.url.HttpUrls;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** The discover tab routes its rows; the member rows ask for a login first. */
public class DiscoverFragmentTest extends AppTestBase {

  /**
   * commitNow adds the fragment at once, so its views can be found as soon as host returns.
   */
  private static FragmentActivity host() {
    FragmentActivity a = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    a.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new DiscoverFragment()).commitNow();
    return a;
  }

  private static Intent click(FragmentActivity a, int id) {
    a.findViewById(id).performClick();
    // ButterKnife's click listener takes the next click only once the main looper has run
    shadowOf(Looper.getMainLooper()).idle();
    // Returns the next started intent, or null if the click started nothing.
    return shadowOf(a).getNextStartedActivity();
  }

  @Test
  public void signedOutRowsAskForLoginButWebRowsOpen() {
    FragmentActivity a = host();
    assertEquals(LoginActivity.class.getName(), click(a, R.id.discover_girl_active).getComponent().getClassName());
    // The task credits row is hidden while signed out and shown once signed in.
    assertEquals(View.GONE, a.findViewById(R.id.discover_task_credits).getVisibility());
    Intent web = click(a, R.id.discover_people_plan);
    assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
    assertEquals(HttpUrls.cityPartnerCnPage, web.getStringExtra(HttpUrls.urlKey));
  }

  @Test
  public void signedInRowsOpenTheirScreens() throws Exception {
    SignIn.user("13800000027", "abc123");
    FragmentActivity a = host();
    assertEquals(View.VISIBLE, a.findViewById(R.id.discover_task_credits).getVisibility());
    // Compared by class name as a string, without referring to the class itself.
    assertEquals("com.obsaro.jwrablive.activities.mine.MissionAwardActivity",
        click(a, R.id.discover_task_credits).getComponent().getClassName());
    assertEquals(HttpUrls.studentPartnerCnPage,
        click(a, R.id.discover_work_study).getStringExtra(HttpUrls.urlKey));
  }

  /** Signed in, then logged out in the settings: back on the tab, the login prompt shows again. */
  @Test
  public void loginPromptShowsAgainAfterLogout() throws Exception {
    SignIn.user("13800000028", "abc123");
    ActivityController<FragmentActivity> tab = Robolectric.buildActivity(FragmentActivity.class).setup();
    tab.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, new DiscoverFragment()).commitNow();
    // While signed in, the login prompt starts hidden.
    assertEquals(View.GONE, tab.get().findViewById(R.id.view_login).getVisibility());
    Robolectric.buildActivity(SettingActivity.class).setup().get().findViewById(R.id.btn_logout).performClick();
    settle();
    // The prompt is checked after a pause and resume, as when the user comes back from the
    // settings screen.
    tab.pause().resume();
    assertEquals(View.VISIBLE, tab.get().findViewById(R.id.view_login).getVisibility());
  }
}
