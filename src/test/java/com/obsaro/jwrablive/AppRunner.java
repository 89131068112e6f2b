/*
 * Drives the app as one Robolectric test: startBackend sets HttpUrls to the backend's address
 * before any activity exists, then runLauncherActivity follows up to four screens. Each round
 * builds the activity from the current intent, lets time pass with settle, prints the view tree
 * with dump and asks nextScreen which of the app's activities was started. When none was, it pages
 * the guide to its end and clicks the way in. The last screen reached is drawn into a PNG.
 */
package com.obsaro.jwrablive;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.obsaro.jwrablive.api.url.HttpUrls;
import com.obsaro.jwrablive.backend.Backend;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start command: runs the app in its host, Robolectric, as a phone's launcher does. It starts
 * the backend stand-in, then the manifest's application and launcher activity, follows the screens
 * the app routes to (the guide on a first run, then the main screen), pages to the guide's last
 * page and taps its way in, prints the texts on each screen and writes a screenshot of the last
 * one. Not a *Test class, so `mvn test` skips it; run it with
 *
 * <pre>mvn -B -ntp test -Dtest=AppRunner [-Dapp.screenshot=target/screenshot.png]</pre>
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppRunner {

  @BeforeClass
  public static void startBackend() throws Exception {
    // The base URL comes from Backend.start and is set before the runner builds any activity, so
    // the first screen's requests already go to it.
    HttpUrls.setBaseUrl(Backend.start(0));
    System.out.println("backend stand-in: " + HttpUrls.baseUrl);
  }

  @Test
  public void runLauncherActivity() throws Exception {
    Application context = RuntimeEnvironment.getApplication();
    System.out.println("application: " + context.getClass().getName());
    // the person allows what the app asks for
    shadowOf(context).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
        Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.READ_PHONE_STATE,
        Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
        Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
    // The launcher intent comes from the package manager, as it would for a phone's launcher.
    Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
    Activity activity = null;
    // At most four screens are followed, so screens that keep starting each other still end the
    // walk.
    for (int screen = 0; screen < 4 && intent != null; screen++) {
      Class<? extends Activity> cls =
          Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
      // setup creates, starts and resumes the activity and makes it visible.
      ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, intent).setup();
      activity = controller.get();
      settle();
      View root = activity.getWindow().getDecorView();
      System.out.println("=== screen " + (screen + 1) + ": " + cls.getName()
          + " (" + root.getWidth() + "x" + root.getHeight() + ")");
      dump(root, 1);
      // Only an activity of this app counts; other started intents are dropped by nextScreen.
      intent = nextScreen(activity);
      if (intent == null) {
        // the guide waits for its way in, shown on its last page: the person swipes there first
        ViewPager guide = (ViewPager) root.findViewById(R.id.guide_view);
        // Each page step is settled, so the pager's move finishes before the next one.
        while (guide != null && guide.getCurrentItem() < guide.getAdapter().getCount() - 1) {
          guide.setCurrentItem(guide.getCurrentItem() + 1);
          settle();
        }
        View enter = root.findViewById(R.id.img_go_main);
        // performClick returns true only when a click listener ran; if none did, intent stays null
        // and the walk ends.
        if (enter != null && enter.isShown() && enter.performClick()) {
          settle();
          intent = nextScreen(activity);
        }
      }
    }
    View root = activity.getWindow().getDecorView();
    File out = new File(System.getProperty("app.screenshot", "target/screenshot.png"));
    // The decor view's laid-out size sets the bitmap size, which is 720x1280 px for 360x640 dp at
    // xhdpi.
    Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
    root.draw(new Canvas(bitmap));
    // The parent folders are created, so a path into a fresh directory works.
    out.getAbsoluteFile().getParentFile().mkdirs();
    try (OutputStream os = new FileOutputStream(out)) {
      // PNG is lossless, so the quality of 100 has no effect.
      bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
    }
    System.out.println("screenshot: " + out.getAbsolutePath() + " (" + out.length() + " bytes)");
  }

  /** Lets 5 s of the app's time pass, while the backend's answers arrive in real time. */
  private static void settle() throws InterruptedException {
    // Twenty steps of 250 ms move the looper's clock by 5 s, while the 100 ms sleeps give about 2
    // s of real time for answers arriving on other threads.
    for (int i = 0; i < 20; i++) {
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
      Thread.sleep(100);
    }
  }

  /** The next activity of this app that the screen started (permission requests and the like aside). */
  private static Intent nextScreen(Activity activity) {
    Intent next;
    // Each started intent is popped once; those without a component or outside the app's package
    // are skipped.
    while ((next = shadowOf(activity).getNextStartedActivity()) != null) {
      if (next.getComponent() != null
          && next.getComponent().getClassName().startsWith(activity.getPackageName() + ".")) {
        return next;
      }
    }
    return null;
  }

  private static void dump(View v, int depth) {
    // Invisible and gone views are skipped together with all their children.
    if (v.getVisibility() != View.VISIBLE) {
      return;
    }
    // Only text views with text print, indented two spaces per level of depth.
    if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
      StringBuilder line = new StringBuilder();
      for (int i = 0; i < depth; i++) {
        line.append("  ");
      }
      System.out.println(line.append(v.getClass().getSimpleName()).append(": ")
          .append(((TextView) v).getText()));
    }
    if (v instanceof ViewGroup) {
      ViewGroup g = (ViewGroup) v;
      for (int i = 0; i < g.getChildCount(); i++) {
        dump(g.getChildAt(i), depth + 1);
      }
    }
  }

  /** Runs the app outside Maven: java -cp target/test-classes:target/classes:DEPS ... AppRunner */
  public static void main(String[] args) {
    // The exit code is 1 on any failure, so a calling script can tell.
    Result result = JUnitCore.runClasses(AppRunner.class);
    result.getFailures().forEach(f -> System.err.println(f.getTrace()));
    System.exit(result.wasSuccessful() ? 0 : 1);
  }
}
