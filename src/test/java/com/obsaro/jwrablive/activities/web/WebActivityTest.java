/*
 * Starts WebActivity with a page URL under each of the two extra keys it reads and checks that the
 * WebView was asked to load exactly that URL. One test also fetches the page directly and closes
 * the screen with the title bar's back button.
 */
package com.obsaro.jwrablive.activities.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import com.obsaro.jwrablive.AppTestBase;
import com.obsaro.jwrablive.R;
import com.obsaro.jwrablive.api.http.ApiUrlConfig;
import com.obsaro.jwrablive.api.url.HttpUrls;
import java.io.InputStream;
import java.net.URL;
import org.junit.Test;
import org.robolectric.Robolectric;

/** In-app web pages load the page their caller names. */
public class WebActivityTest extends AppTestBase {

  /**
   * The activity's WebView, whose shadow records the last URL passed to it.
   */
  private static WebView web(WebActivity a) {
    return (WebView) a.findViewById(R.id.web_content);
  }

  @Test
  public void loadsTheH5PageAndBackCloses() throws Exception {
    WebActivity a = Robolectric.buildActivity(WebActivity.class,
        new Intent().putExtra(HttpUrls.urlKey, HttpUrls.cityPartnerCnPage)).setup().get();
    assertEquals(HttpUrls.cityPartnerCnPage, shadowOf(web(a)).getLastLoadedUrl());
    // Fetches the same URL over the network and checks only that the answer looks like HTML, so
    // this test needs the page to be reachable.
    try (InputStream in = new URL(HttpUrls.cityPartnerCnPage).openStream()) {
      assertTrue(new String(in.readAllBytes(), "UTF-8").contains("<html"));
    }
    a.findViewById(R.id.titlebar_imgBtn_back).performClick();
    assertTrue(a.isFinishing());
  }

  @Test
  public void readsTheOtherUrlKey() {
    WebActivity a = Robolectric.buildActivity(WebActivity.class,
        new Intent().putExtra(ApiUrlConfig.EXTRA_URL, HttpUrls.privacyCnPage)).setup().get();
    assertEquals(HttpUrls.privacyCnPage, shadowOf(web(a)).getLastLoadedUrl());
  }
}
