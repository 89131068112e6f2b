/*
 * Drives the welcome activity against the local Backend. The first test uploads a PNG to the
 * backend's media store by HTTP PUT and adds a banner row pointing at it and at a page. It then
 * taps the splash picture and checks that the WebActivity it starts receives that page with the
 * customer id and a non-empty token appended. The second test adds a banner with no picture and
 * holds the monitor of Backend's static db object until the welcome screen is finishing. It then
 * counts that MainActivity was started exactly once. Both grant the runtime permissions first and
 * answer the remaining prompts through a helper.
 */
package com.obsaro.jwrablive.activities.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import com.obsaro.jwrablive.AppTestBase;
import com.obsaro.jwrablive.R;
import com.obsaro.jwrablive.SignIn;
import com.obsaro.jwrablive.activities.MainActivity;
import com.obsaro.jwrablive.activities.avchat.AVChatActivityTest;
import com.obsaro.jwrablive.api.http.ApiUrlConfig;
import com.obsaro.jwrablive.app.FolkApplication;
import com.obsaro.jwrablive.backend.Backend;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.time.Duration;
import java.util.LinkedHashMap;
import java.util.Map;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

/** The welcome screen's advertisement, and where a tap on it leads. */
public class WelcomeActivityTest extends AppTestBase {

  @Test
  public void tappingTheAdOpensItsPageForTheSignedInCustomer() throws Exception {
    // Signing in first sets the customer id that the expected URL prefix reads from
    // FolkApplication.tokenCustomerId.
    SignIn.user("13900000051", "secret1");
    // Granted before the activity is built, so these permissions are already held when it starts.
    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
        Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
        Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE,
        Manifest.permission.WRITE_EXTERNAL_STORAGE);
    // the ad's picture, kept in the media store as an upload leaves it
    String picture = Backend.baseUrl() + "/media/ad.png";
    // The picture must exist on the backend before the banner points at it; the 200 check below
    // fails the test early if the upload did not land.
    HttpURLConnection put = (HttpURLConnection) new URL(picture).openConnection();
    put.setRequestMethod("PUT");
    put.setDoOutput(true);
    try (OutputStream out = put.getOutputStream()) {
      // A blank 40x40 ARGB bitmap written as PNG at quality 100 gives a decodable image for the ad
      // to load.
      Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
    }
    assertEquals(200, put.getResponseCode());
    String page = Backend.baseUrl() + "/h5/ad.html";
    Map<String, Object> banner = new LinkedHashMap<>();
    banner.put("pictureType", "10");
    banner.put("picturePath", picture);
    banner.put("jumpUrl", page);
    banner.put("pos", "1");
    Backend.addRow("banners", banner);

    // setup() runs the activity through create, start and resume, which starts its banner request.
    WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
    AVChatActivityTest.answerPermissionPrompts();
    // the skip button shows once the ad's picture has loaded
    waitFor(() -> {
      // Each poll advances the fake main-looper clock by 50 ms, so delayed posts and load
      // callbacks get to run between checks.
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
      return welcome.findViewById(R.id.img_skip).isShown();
    });
    welcome.findViewById(R.id.img_splash_bg).performClick();
    Intent web = shadowOf(welcome).getNextStartedActivity();
    // Other activities may be started before the web page, so started intents are drained until
    // one targets WebActivity.
    while (web != null && !WebActivity.class.getName().equals(web.getComponent().getClassName())) {
      web = shadowOf(welcome).getNextStartedActivity();
    }
    String url = web.getStringExtra(ApiUrlConfig.EXTRA_URL);
    String prefix = page + "?customerId=" + FolkApplication.tokenCustomerId + "&token=";
    // The URL is the failure message, and the length check requires a non-empty token after
    // "token=".
    assertTrue(url, url.startsWith(prefix) && url.length() > prefix.length());
  }

  @Test
  public void anAdAnsweringAfterTheSplashEndedOpensTheMainScreenOnce() throws Exception {
    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
        Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
        Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE,
        Manifest.permission.WRITE_EXTERNAL_STORAGE);
    Map<String, Object> banner = new LinkedHashMap<>();
    banner.put("pictureType", "10");
    banner.put("picturePath", "");
    Backend.addRow("banners", banner);

    WelcomeActivity welcome;
    // the backend is kept busy until the splash has ended and opened the main screen
    synchronized (ReflectionHelpers.<Object>getStaticField(Backend.class, "db")) {
      welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
      AVChatActivityTest.answerPermissionPrompts();
      waitFor(() -> {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        return welcome.isFinishing();
      });
    }
    // Once the lock is released, settle lets the late answer land, and the 3 s idle runs anything
    // it schedules.
    settle();
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
    int mains = 0;
    // Every started intent is drained, so the count includes a second MainActivity start if the
    // late answer triggered one.
    for (Intent i; (i = shadowOf(welcome).getNextStartedActivity()) != null; ) {
      if (MainActivity.class.getName().equals(i.getComponent().getClassName())) mains++;
    }
    assertEquals(1, mains);
  }
}
