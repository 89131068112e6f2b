/*
 * Exercises the private photo screen. A picked file is handed in as the picker's result, the save
 * starts the upload service, and the service is then run by hand so that a reopened screen lists
 * the uploaded URL. A second test loads from a host with an empty body and expects the error state
 * on the empty layout.
 */
package com.obsaro.jwrablive.activities.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import com.obsaro.jwrablive.AppTestBase;
import com.obsaro.jwrablive.R;
import com.obsaro.jwrablive.SignIn;
import com.obsaro.jwrablive.activities.jchat.PickPictureTotalActivity;
import com.obsaro.jwrablive.backend.Backend;
import com.obsaro.jwrablive.service.UnloadPrivatePhotoService;
import com.obsaro.jwrablive.widgets.EmptyLayout;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** My private photos: pick, save (uploaded by the service), shown on the next visit. */
public class PrivatePhotosActivityTest extends AppTestBase {

  /**
   * Returns only once the grid has an adapter with at least one cell, so callers see the loaded
   * state.
   */
  private static PrivatePhotosActivity open() throws Exception {
    PrivatePhotosActivity a = Robolectric.buildActivity(PrivatePhotosActivity.class).setup().get();
    GridView grid = (GridView) a.findViewById(R.id.gv_report_pic);
    waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getCount() > 0);
    return a;
  }

  @Test
  public void pickedPhotoIsUploadedAndShownNextTime() throws Exception {
    SignIn.user("13800000031", "secret1");
    PrivatePhotosActivity a = open();
    assertEquals(View.VISIBLE, a.findViewById(R.id.txt_private_photo_tips).getVisibility());
    a.findViewById(R.id.txt_titlebar_send_moment).performClick(); // nothing to save yet
    assertEquals(a.getString(R.string.toast_sz_tips), ShadowToast.getTextOfLatestToast());

    // A real 40 by 30 JPEG is written to the cache dir so the upload has a readable file.
    File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "p1.jpg");
    Bitmap bmp = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
    try (FileOutputStream out = new FileOutputStream(photo)) {
      bmp.compress(Bitmap.CompressFormat.JPEG, 90, out);
    }
    ArrayList<String> picked = new ArrayList<>();
    picked.add(photo.getAbsolutePath());
    // the picture picker (request 11) answers with result code 8 and the picked paths
    a.onActivityResult(11, PickPictureTotalActivity.RESULT_PICKED, new Intent().putStringArrayListExtra("picpaths", picked));
    assertEquals(View.GONE, a.findViewById(R.id.txt_private_photo_tips).getVisibility());
    shadowOf(Looper.getMainLooper()).idle(); // the click debounce lets go
    a.findViewById(R.id.txt_titlebar_send_moment).performClick();
    assertTrue(a.isFinishing());

    Intent upload = shadowOf(a).getNextStartedService();
    assertEquals(UnloadPrivatePhotoService.class.getName(), upload.getComponent().getClassName());
    // Robolectric records started services without running them. The service is therefore built
    // from the recorded intent and its handleIntent runs the upload; uploadState reaching 0 is the
    // signal the test waits on.
    Robolectric.buildIntentService(UnloadPrivatePhotoService.class, upload).create().handleIntent();
    waitFor(() -> UnloadPrivatePhotoService.uploadState == 0);

    GridView grid = (GridView) open().findViewById(R.id.gv_report_pic);
    assertEquals(2, grid.getAdapter().getCount()); // the photo and the add cell
    // Item 0 is now a backend media URL rather than the local cache path that was picked.
    String url = (String) grid.getAdapter().getItem(0);
    assertTrue(url, url.contains("/media/"));
  }

  @Test
  public void emptyAnswerShowsTheErrorForARetry() throws Exception {
    SignIn.user("13800000032", "secret1");
    answeredFrom(Backend.baseUrl() + "/openinstall", () -> { // a host that answers with an empty body
      PrivatePhotosActivity a = Robolectric.buildActivity(PrivatePhotosActivity.class).setup().get();
      EmptyLayout empty = (EmptyLayout) a.findViewById(R.id.empty_private_photo);
      waitFor(() -> empty.getErrorState() == EmptyLayout.NETWORK_ERROR);
    });
  }
}
