/*
 * Drives the multi-step profile editor through its fragments. Each test signs a user in, seeds
 * backend rows where it needs them, builds the activity and moves between steps with clickShown,
 * which clicks only views inside a visible fragment. Screens started for a result are fed back by
 * hand: the child activity is built from the captured intent and its result is passed to the
 * editor. The checks read the backend's users table, the signed-in user kept in FolkApplication,
 * toasts and the fragment manager.
 */
package com.obsaro.jwrablive.activities.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.PopupWindow;
import com.obsaro.jwrablive.AppTestBase;
import com.obsaro.jwrablive.R;
import com.obsaro.jwrablive.SignIn;
import com.obsaro.jwrablive.app.FolkApplication;
import com.obsaro.jwrablive.backend.Backend;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Paths;
import java.util.Map;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The edit-profile wizard: photo step, info step (nickname), optional step, submit. */
public class EditSelfInfoActivityTest extends AppTestBase {

  @Test
  public void maleUserRenamesAndSetsPriceThroughTheSteps() throws Exception {
    SignIn.user("13800000030", "secret1"); // sex "1": no photo needed
    EditSelfInfoActivity a = Robolectric.buildActivity(EditSelfInfoActivity.class).setup().get();
    // The step button may not exist until the first fragment is added, so the test waits out both
    // the null and the hidden case before the first click.
    waitFor(() -> a.findViewById(R.id.tv_next) != null && a.findViewById(R.id.tv_next).isShown());
    clickShown(a, R.id.tv_next); // photo step -> info step
    a.findViewById(R.id.item_nick_name).performClick();

    // Robolectric never launches the nickname screen itself. The captured intent builds it, and
    // its result is handed back through receiveResult, as the system would do on return.
    ShadowActivity.IntentForResult nick = shadowOf(a).getNextStartedActivityForResult();
    NickNameActivity nickScreen = Robolectric.buildActivity(NickNameActivity.class, nick.intent).setup().get();
    ((EditText) nickScreen.findViewById(R.id.edit_nickname_text)).setText("Wei");
    nickScreen.findViewById(R.id.txt_titlebar_save).performClick();
    shadowOf(a).receiveResult(nick.intent, shadowOf(nickScreen).getResultCode(), shadowOf(nickScreen).getResultIntent());

    clickShown(a, R.id.tv_next); // info step -> optional step
    ((EditText) a.findViewById(R.id.edit_person_toll)).setText("30");
    a.findViewById(R.id.tv_submit).performClick();
    waitFor(a::isFinishing);
    Map<String, Object> me = Backend.rows("users").get(0);
    assertEquals("Wei", me.get("nickName"));
    // String.valueOf lets the check pass whether the backend keeps the price as a number or as
    // text; both compare as "30".
    assertEquals("30", String.valueOf(me.get("postPrice")));
    // The in-memory signed-in user also carries the new nickname after the submit.
    assertEquals("Wei", FolkApplication.ub.nickName);
  }

  /** A new woman's certification is not under review: "fill in everything" leads to the photo step. */
  @Test
  public void newWomanStartsTheCertificationSteps() throws Exception {
    // Registering with sex "0" and then signing in gives a new profile with no certification.
    SignIn.register("13800000934", "secret1", "0");
    SignIn.login("13800000934", "secret1");
    EditSelfInfoActivity a = Robolectric.buildActivity(EditSelfInfoActivity.class).setup().get();
    waitFor(() -> a.findViewById(R.id.tv_fill_all_info) != null && a.findViewById(R.id.tv_fill_all_info).isShown());
    clickShown(a, R.id.tv_fill_all_info);
    assertTrue(a.getSupportFragmentManager().findFragmentByTag("EditSelfStep2Fragment") != null);
  }

  /** A certified woman who clears her price is asked for one, and her price stays. */
  @Test
  public void certifiedWomanIsAskedForThePriceSheCleared() throws Exception {
    SignIn.register("13800000935", "secret1", "0");
    SignIn.login("13800000935", "secret1");
    // Each pair is a users column and its value, written one update at a time. The loaded profile
    // is then certified, has a photo and a price of 50, and fills the other steps' fields.
    String[][] profile = {{"isCertified", "1"}, {"photo", "http://oss/me.jpg"}, {"postPrice", "50"},
        {"nickName", "Mei"}, {"motto", "hi"}, {"myChatTheme", "films"}, {"job", "teacher"}, {"age", "25"},
        {"education", "College,3"}, {"feature", "Tall,1"}, {"appear_place", "Park,1"}, {"is_date", "Yes,1"},
        {"affective_status", "Single,1"}, {"talent_show", "Song,1"}, {"native_place", "Beijing"}};
    for (String[] field : profile) {
      Backend.update("users", "customerId", FolkApplication.tokenCustomerId, field[0], field[1]);
    }
    EditSelfInfoActivity a = Robolectric.buildActivity(EditSelfInfoActivity.class).setup().get();
    waitFor(() -> a.findViewById(R.id.tv_next) != null && a.findViewById(R.id.tv_next).isShown());
    clickShown(a, R.id.tv_next); // photo step -> info step
    clickShown(a, R.id.tv_next); // info step -> optional step
    ((EditText) a.findViewById(R.id.edit_person_toll)).setText("");
    a.findViewById(R.id.tv_submit).performClick();
    // settle is used rather than waitFor because the expected outcome is that nothing more
    // happens: a toast and no finish.
    settle();
    assertEquals(a.getString(R.string.toast_toll_null), ShadowToast.getTextOfLatestToast());
    assertFalse(a.isFinishing());
    // The stored price stays at the seeded 50, so the empty value was not sent.
    assertEquals("50", String.valueOf(Backend.rows("users").get(0).get("postPrice")));
  }

  /** Saving an album photo on a phone without storage says it failed, not where it went. */
  @Test
  public void savingAnAlbumPhotoWithoutStorageSaysItFailed() throws Exception {
    SignIn.user("13800000936", "secret1");
    // The photo is stored by an HTTP PUT of a 40 by 30 JPEG to the backend's media path. The 200
    // answer confirms it is there before the profile points at it.
    String photo = Backend.baseUrl() + "/media/album/a.jpg"; // kept in the media store as an upload leaves it
    HttpURLConnection put = (HttpURLConnection) new URL(photo).openConnection();
    put.setRequestMethod("PUT");
    put.setDoOutput(true);
    try (OutputStream out = put.getOutputStream()) {
      Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
    }
    assertEquals(200, put.getResponseCode());
    Backend.update("users", "customerId", FolkApplication.tokenCustomerId, "album",
        photo.replaceFirst("^http://", "http://cdn@"));
    EditSelfInfoActivity a = Robolectric.buildActivity(EditSelfInfoActivity.class).setup().get();
    waitFor(() -> a.findViewById(R.id.tv_next) != null && a.findViewById(R.id.tv_next).isShown());
    clickShown(a, R.id.tv_next); // photo step -> info step
    clickShown(a, R.id.tv_next); // info step -> optional step
    // From the optional step, the album row opens the album screen and its first grid cell opens
    // the preview. Each screen is built from the intent the previous one started.
    clickShown(a, R.id.rlayout_person_open_photo);
    Intent albumIntent = shadowOf(a).getNextStartedActivity();
    EditOpenAlbumPhotoActivity album = Robolectric.buildActivity(EditOpenAlbumPhotoActivity.class, albumIntent).setup().get();
    ((GridView) album.findViewById(R.id.gv_album_pic)).performItemClick(null, 0, 0);
    Intent previewIntent = shadowOf(album).getNextStartedActivity();
    GalleryPersonActivity preview = Robolectric.buildActivity(GalleryPersonActivity.class, previewIntent).setup().get();

    // the phone's storage is missing
    ShadowEnvironment.setExternalStorageDirectory(Paths.get(RuntimeEnvironment.getApplication().getCacheDir().getPath(), "no-sdcard"));
    preview.findViewById(R.id.txt_titlebar_send_moment).performClick();
    // The popup shown by the send button is read back from the application's shadow, and its
    // txt_dialog_photo item is clicked.
    PopupWindow more = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    more.getContentView().findViewById(R.id.txt_dialog_photo).performClick();
    waitFor(() -> preview.getString(R.string.text_save_failed).equals(ShadowToast.getTextOfLatestToast()));
  }

  /** Clicks the shown view with that id (hidden steps keep theirs). */
  private static void clickShown(EditSelfInfoActivity a, int id) {
    // Every fragment is searched because hidden steps keep views with the same ids. The last
    // visible fragment that holds the id wins, and the assertion fails the test when none does.
    View target = null;
    for (Fragment f : a.getSupportFragmentManager().getFragments()) {
      if (f != null && f.isVisible() && f.getView() != null && f.getView().findViewById(id) != null) {
        target = f.getView().findViewById(id);
      }
    }
    assertTrue(target != null);
    target.performClick();
    // Idling the main looper runs whatever the click posted to the main thread, such as a step
    // change, before the caller looks for its next view.
    shadowOf(Looper.getMainLooper()).idle();
  }
}
