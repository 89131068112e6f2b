package com.obsaro.jwrablive;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.content.FileProvider;
import butterknife.internal.DebouncingOnClickListener;
import com.karumi.dexter.Dexter;
import com.zhy.http.okhttp.OkHttpUtils;
import com.obsaro.jwrablive.common.ActivityNavigator;
import com.obsaro.jwrablive.api.url.HttpUrls;
import com.obsaro.jwrablive.app.AppConfig;
import com.obsaro.jwrablive.backend.Backend;
import java.lang.reflect.Field;
import okhttp3.Dispatcher;
import java.util.concurrent.Callable;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

/**
 * Base of the app's tests: the manifest's application (SampleApplication, handing on to
 * FolkApplication) runs as on a phone, the app talks to the backend stand-in on this machine, and
 * every test starts from an empty backend.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public abstract class AppTestBase {

  @BeforeClass
  public static void startBackend() throws Exception {
    HttpUrls.setBaseUrl(Backend.start(0));
  }

  @Before
  public void emptyBackend() throws Exception {
    Backend.reset();
    // ButterKnife's click debounce is static and re-enabled by a message on the main looper, which
    // the last test may have left unrun: each test starts with clicks enabled
    Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
    enabled.setAccessible(true);
    enabled.setBoolean(null, true);
    // Dexter keeps the context and the open request of the first application it saw: each test's
    // application gets a fresh one, as a new process would
    ReflectionHelpers.setStaticField(Dexter.class, "instance", null);
    Dexter.initialize(RuntimeEnvironment.getApplication());
    ReflectionHelpers.setStaticField(ActivityNavigator.class, "lastClickTime", 0L);
    // FileProvider keeps the roots of the first application's folders: each test's application
    // gets its own, as a new process would
    ReflectionHelpers.<java.util.Map<?, ?>>getStaticField(FileProvider.class, "sCache").clear();
    // the main screen sets the language from the system's; a new process starts in Chinese
    AppConfig.isChinese = true;
  }

  /**
   * Lets the requests a test left under way answer within that test, so that their callbacks (a
   * screen they start, a toast) don't land in the next test.
   */
  @After
  public void finishRequests() throws Exception {
    Dispatcher http = OkHttpUtils.getInstance().getOkHttpClient().dispatcher();
    long end = System.currentTimeMillis() + 5_000;
    do {
      try {
        shadowOf(Looper.getMainLooper()).idle();
      } catch (RuntimeException leftOver) {
        // the test is over; what its late answers do is no longer checked
      }
      Thread.sleep(10);
    } while (http.runningCallsCount() + http.queuedCallsCount() > 0
        && System.currentTimeMillis() < end);
  }

  /**
   * Runs the main looper until no request is under way: the app's API objects hand every answer
   * to the listener set last, so a test acts only once the screen's own requests have answered.
   */
  protected static void settle() throws Exception {
    Dispatcher http = OkHttpUtils.getInstance().getOkHttpClient().dispatcher();
    waitFor(() -> {
      shadowOf(Looper.getMainLooper()).idle();
      return http.runningCallsCount() + http.queuedCallsCount() == 0;
    });
  }

  /** A test's step, for {@link #answeredFrom}. */
  protected interface Step {
    void run() throws Exception;
  }

  /**
   * Runs the step while the app's requests go to another base URL (a host that answers with a page
   * or an empty body, or one that is down), then points them back at the backend.
   */
  protected static void answeredFrom(String baseUrl, Step step) throws Exception {
    HttpUrls.setBaseUrl(baseUrl);
    try {
      step.run();
    } finally {
      HttpUrls.setBaseUrl(Backend.baseUrl());
    }
  }

  /** Runs the main looper until the condition holds (HTTP answers arrive on other threads). */
  protected static void waitFor(Callable<Boolean> condition) throws Exception {
    long end = System.currentTimeMillis() + 10_000;
    while (!condition.call()) {
      if (System.currentTimeMillis() > end) {
        throw new AssertionError("timed out waiting");
      }
      shadowOf(Looper.getMainLooper()).idle();
      Thread.sleep(10);
    }
    shadowOf(Looper.getMainLooper()).idle();
  }
}
