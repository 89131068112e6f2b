/*
 * Tests posting a dynamic (text plus pictures) from SendDynamicActivity and reading it back on
 * PersonalDynamicsActivity. picture() writes small blank PNGs into the cache directory, and pick()
 * walks the real add cell, popup and album path, then answers the picker request with those paths,
 * so the grid holds them in the order given. Posts land in the backend's dynamics table with
 * actionPhoto as a comma-separated list of uploaded URLs; the tests read that row and also build
 * list rows by hand to check what other screens display. The private-photo and validation tests
 * reuse the same two helpers.
 */
package com.obsaro.jwrablive.activities.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.DialogFragment;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.EditText;
import android.widget.TextView;
import com.obsaro.jwrablive.AppTestBase;
import com.obsaro.jwrablive.R;
import com.obsaro.jwrablive.SignIn;
import com.obsaro.jwrablive.activities.jchat.PickPictureTotalActivity;
import com.obsaro.jwrablive.backend.Backend;
import com.obsaro.jwrablive.widgets.EmptyLayout;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import javax.imageio.ImageIO;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Post a dynamic with pictures (uploaded to object storage first). */
public class SendDynamicActivityTest extends AppTestBase {

  /**
   * Uses ImageIO on the JVM instead of an Android Bitmap, giving a 40×30 all-black PNG; each call
   * needs its own name, or a later call overwrites the earlier file.
   */
  static String picture(String name) throws Exception {
    File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
    ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "png", f);
    return f.getAbsolutePath();
  }

  /** Taps the grid's add cell, then "album", and returns the picked paths as the album would. */
  static void pick(SendDynamicActivity a, String... paths) {
    // Granted before tapping so the album path runs with both storage permissions in place.
    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
        Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    GridView grid = (GridView) a.findViewById(R.id.gv_report_pic);
    // The add cell is the last grid position (count − 1); for example, with one picture already
    // picked and a count of 2, position 1 is tapped.
    grid.performItemClick(null, grid.getCount() - 1, 0);
    PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    popup.getContentView().findViewById(R.id.txt_dialog_album).performClick();
    // The started-for-result record ties the picker intent to its request, so the receiveResult
    // call below replays the answer under the request code the screen used, and onActivityResult
    // sees it as the picker's reply.
    Intent started = shadowOf(a).getNextStartedActivityForResult().intent;
    assertEquals(PickPictureTotalActivity.class.getName(), started.getComponent().getClassName());
    Intent data = new Intent().putStringArrayListExtra("picpaths", new ArrayList<>(List.of(paths)));
    shadowOf(a).receiveResult(started, PickPictureTotalActivity.RESULT_PICKED, data);
  }

  @Test
  public void postsTextAndPicturesInGridOrder() throws Exception {
    String me = SignIn.user("13800000020", "abc123").customerId;
    // nothing posted yet: my posts page says so, not "Network error"
    PersonalDynamicsActivity none = Robolectric.buildActivity(PersonalDynamicsActivity.class,
        new Intent().putExtra("targetCustomerId", me)).setup().get();
    EmptyLayout empty = (EmptyLayout) none.findViewById(R.id.home_dynamic_empty_layout);
    // Waits for NODATA specifically, because an error state would also show the empty layout but
    // with the network-error text instead of txt_no_msg2.
    waitFor(() -> empty.getErrorState() == EmptyLayout.NODATA);
    assertEquals(none.getString(R.string.txt_no_msg2),
        ((TextView) empty.findViewById(R.id.tv_error_layout)).getText().toString());

    SendDynamicActivity a = Robolectric.buildActivity(SendDynamicActivity.class).setup().get();
    // The two pictures keep this order in the grid, and the URL checks below index the resulting
    // list by that order.
    pick(a, picture("one.png"), picture("two.png"));
    ((EditText) a.findViewById(R.id.edit_send_dynamic)).setText("hello world");
    a.findViewById(R.id.txt_titlebar_send_moment).performClick();
    // The dynamics row is written only once the send has finished, so polling the table waits for
    // the whole send.
    waitFor(() -> !Backend.rows("dynamics").isEmpty());
    // the success notice closes by itself: no confirm button (that is InfoAlertDialogFragment's type 10)
    waitFor(() -> a.getFragmentManager().findFragmentByTag("infoDialog") != null);
    DialogFragment done = (DialogFragment) a.getFragmentManager().findFragmentByTag("infoDialog");
    assertEquals(View.GONE, done.getDialog().findViewById(R.id.btn_alert_dialog_confirm).getVisibility());

    Map<String, Object> d = Backend.rows("dynamics").get(0);
    assertEquals("hello world", d.get("actionTitle"));
    // actionPhoto is a single string, and splitting on commas gives one URL per picked picture:
    // two picks give two entries.
    String[] urls = ((String) d.get("actionPhoto")).split(",");
    assertEquals(2, urls.length);
    // The uploaded PNGs come back as .jpg URLs on the cdn host.
    assertTrue(urls[0], urls[0].startsWith("http://cdn") && urls[0].endsWith(".jpg"));
    // Opening the second URL shows the upload stored bytes that can be fetched, not just a name.
    try (InputStream in = new URL(urls[1]).openStream()) {
      assertTrue(in.readAllBytes().length > 0);
    }

    // my posts page (the mine tab's) shows the post with its two pictures
    PersonalDynamicsActivity mine = Robolectric.buildActivity(PersonalDynamicsActivity.class,
        new Intent().putExtra("targetCustomerId", (String) d.get("customerId"))).setup().get();
    // settle lets the list finish loading before getView builds a row from its adapter.
    settle();
    ListView list = (ListView) mine.findViewById(R.id.plv_home_dynamic);
    // getView is called directly to build row 0, the only post, without laying out the list.
    View row = list.getAdapter().getView(0, null, list);
    assertEquals(2, ((GridView) row.findViewById(R.id.igv_dynamic_img)).getAdapter().getCount());
  }

  @Test
  public void privatePhotosShowLockedToOthers() throws Exception {
    String owner = SignIn.user("13800001811", "abc123").customerId;
    SendDynamicActivity a = Robolectric.buildActivity(SendDynamicActivity.class).setup().get();
    pick(a, picture("private.png"));
    // Turning on this switch before sending marks the post's photos private.
    a.findViewById(R.id.switch_private_photo).performClick();
    ((EditText) a.findViewById(R.id.edit_send_dynamic)).setText("for a price");
    a.findViewById(R.id.txt_titlebar_send_moment).performClick();
    waitFor(() -> !Backend.rows("dynamics").isEmpty());

    // another person sees the post on her posts page, its photo locked
    SignIn.user("13800001812", "abc123");
    // Built after signing in as the second user, so the owner's page is seen by someone who does
    // not own it.
    PersonalDynamicsActivity hers = Robolectric.buildActivity(PersonalDynamicsActivity.class,
        new Intent().putExtra("targetCustomerId", owner)).setup().get();
    settle();
    ListView list = (ListView) hers.findViewById(R.id.plv_home_dynamic);
    GridView grid = (GridView) list.getAdapter().getView(0, null, list).findViewById(R.id.igv_dynamic_img);
    View cell = grid.getAdapter().getView(0, null, grid);
    // For a viewer who is not the owner, the lock overlay on the first picture cell must be
    // visible.
    assertEquals(View.VISIBLE, cell.findViewById(R.id.img_dynamic_pic_lock).getVisibility());
  }

  @Test
  public void needsTextAndAPicture() throws Exception {
    SignIn.user("13800000021", "abc123");
    SendDynamicActivity a = Robolectric.buildActivity(SendDynamicActivity.class).setup().get();
    ((EditText) a.findViewById(R.id.edit_send_dynamic)).setText("no picture");
    a.findViewById(R.id.txt_titlebar_send_moment).performClick();
    // Text without a picture is refused with the same toast that blank text with a picture gets
    // below.
    assertEquals(a.getString(R.string.toast_send_dy), ShadowToast.getTextOfLatestToast());
    // Clearing the toast first means the second assertion cannot pass on this first toast.
    ShadowToast.reset();
    settle();

    pick(a, picture("three.png"));
    ((EditText) a.findViewById(R.id.edit_send_dynamic)).setText("  ");
    // The text set just above is whitespace only, which counts as empty even though a picture is
    // now picked.
    a.findViewById(R.id.txt_titlebar_send_moment).performClick();
    settle();
    assertEquals(a.getString(R.string.toast_send_dy), ShadowToast.getTextOfLatestToast());
    // Neither refused attempt writes a dynamics row.
    assertTrue(Backend.rows("dynamics").isEmpty());
  }
}
