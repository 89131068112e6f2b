/*
 * Walks a picked video from HomeVideoPreviewActivity to SendDynamicActivity and checks what gets
 * posted. The video helper writes the bytes to the cache directory and registers a length with
 * Robolectric's media player so the preview can open it. previewToSend then writes a cover frame
 * image, starts the frame picker and feeds its result back. It taps the chosen cover and builds
 * the send screen from the intent that tap recorded. The tests check the posted dynamic's text,
 * video URL and cover URL. They also cover the toasts for a missing cover or text, and sending
 * again after a failed upload.
 */
package com.obsaro.jwrablive.activities.home;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ImageView;
import com.obsaro.jwrablive.AppTestBase;
import com.obsaro.jwrablive.R;
import com.obsaro.jwrablive.SignIn;
import com.obsaro.jwrablive.activities.mine.SendDynamicActivity;
import com.obsaro.jwrablive.backend.Backend;
import com.obsaro.jwrablive.util.ErrorMessages;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.Map;
import javax.imageio.ImageIO;
import java.awt.image.BufferedImage;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

/** A picked video gets its cover on the preview and is posted from the send screen. */
public class HomeVideoPreviewActivityTest extends AppTestBase {

  /** Writes a picked video; Robolectric's player is told it lasts 3 s. */
  static String video(String name, byte[] bytes) throws Exception {
    // The file lives in the app's cache directory so the screen can open it by path.
    File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
    Files.write(f.toPath(), bytes);
    // Without registered media info the shadow player cannot prepare the file; 3000 ms is the
    // length and 0 the preparation delay.
    ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(f.getAbsolutePath()),
        new ShadowMediaPlayer.MediaInfo(3000, 0));
    return f.getAbsolutePath();
  }

  /** Goes from the preview of the video at videoPath to the send screen it opens. */
  static SendDynamicActivity previewToSend(String videoPath) throws Exception {
    File frame = new File(RuntimeEnvironment.getApplication().getCacheDir(), "frame.jpg");
    // A plain 40 by 60 JPEG is enough to serve as the chosen frame.
    ImageIO.write(new BufferedImage(40, 60, BufferedImage.TYPE_INT_RGB), "jpg", frame);
    HomeVideoPreviewActivity p = Robolectric.buildActivity(HomeVideoPreviewActivity.class,
        new Intent().putExtra("VideoPath", videoPath)).setup().get();
    // Choosing a frame starts the picker for a result, which is read back below.
    p.findViewById(R.id.txt_video_frame_select).performClick();
    Intent pick = shadowOf(p).getNextStartedActivityForResult().intent;
    assertEquals(VideoFrameActivity.class.getName(), pick.getComponent().getClassName());
    assertEquals(videoPath, pick.getStringExtra("VideoPath"));
    // Delivers the picked frame's path as the picker's result.
    shadowOf(p).receiveResult(pick, Activity.RESULT_OK,
        new Intent().putExtra("SelectedVideoFramePath", frame.getAbsolutePath()));
    // Lets the preview show the returned cover before it is tapped.
    settle();
    p.findViewById(R.id.img_video_frame_selected).performClick();
    Intent send = shadowOf(p).getNextStartedActivity();
    assertEquals(SendDynamicActivity.class.getName(), send.getComponent().getClassName());
    // The preview closes itself once it hands over to the send screen.
    assertTrue(p.isFinishing());
    return Robolectric.buildActivity(SendDynamicActivity.class, send).setup().get();
  }

  @Test
  public void pickedVideoIsUploadedWithItsCoverAndPosted() throws Exception {
    SignIn.user("13800002101", "abc123");
    // 300 KiB, so the upload carries a sizeable file.
    byte[] video = new byte[300 * 1024];
    video[0] = 7;
    // Marker bytes at both ends make the content differ from an all-zero buffer of the same
    // length.
    video[video.length - 1] = 9;
    SendDynamicActivity s = previewToSend(video("clip.mp4", video));
    ((EditText) s.findViewById(R.id.edit_send_dynamic)).setText("my clip");
    s.findViewById(R.id.txt_titlebar_send_moment).performClick();
    // The dynamic row appears only after the video and cover uploads and the post have all
    // finished.
    waitFor(() -> !Backend.rows("dynamics").isEmpty());

    Map<String, Object> d = Backend.rows("dynamics").get(0);
    assertEquals("my clip", d.get("actionTitle"));
    String videoUrl = (String) d.get("videoPath");
    assertTrue(videoUrl, videoUrl.startsWith("http://cdn") && videoUrl.endsWith(".mp4"));
    // Downloads the posted video and compares it byte for byte with what was picked.
    try (InputStream in = new URL(videoUrl).openStream()) {
      assertArrayEquals(video, in.readAllBytes());
    }
    String cover = (String) d.get("actionPhoto");
    assertTrue(cover, cover.startsWith("http://cdn") && cover.endsWith(".jpg"));
  }

  @Test
  public void coverAndTextAreRequired() throws Exception {
    SignIn.user("13800002102", "abc123");
    String path = video("clip2.mp4", new byte[]{1, 2, 3});
    HomeVideoPreviewActivity p = Robolectric.buildActivity(HomeVideoPreviewActivity.class,
        new Intent().putExtra("VideoPath", path)).setup().get();
    // Before a cover is picked, the slot shows the platform's ic_media_next drawable.
    assertEquals(android.R.drawable.ic_media_next, shadowOf(
        ((ImageView) p.findViewById(R.id.img_video_frame_selected)).getDrawable()).getCreatedFromResId());
    p.findViewById(R.id.img_video_frame_selected).performClick();
    // Without a cover the tap starts nothing and only shows the "choose a cover" toast.
    assertNull(shadowOf(p).getNextStartedActivity());
    assertEquals("请选择视频封面", ShadowToast.getTextOfLatestToast());

    SendDynamicActivity s = previewToSend(path);
    // No text was entered, so sending is refused with a toast.
    s.findViewById(R.id.txt_titlebar_send_moment).performClick();
    settle();
    assertEquals(s.getString(R.string.toast_send_dy), ShadowToast.getTextOfLatestToast());
    assertTrue(Backend.rows("dynamics").isEmpty());
  }

  @Test
  public void failedUploadPostsNothingAndCanBeSentAgain() throws Exception {
    SignIn.user("13800002103", "abc123");
    String path = video("clip3.mp4", new byte[]{4, 5, 6});
    SendDynamicActivity s = previewToSend(path);
    // Deleting the file after the hand-over makes the upload fail.
    new File(path).delete();
    ((EditText) s.findViewById(R.id.edit_send_dynamic)).setText("gone");
    s.findViewById(R.id.txt_titlebar_send_moment).performClick();
    // The failure is reported with the default error message.
    waitFor(() -> ErrorMessages.DEFAULT_ERROR.equals(ShadowToast.getTextOfLatestToast()));
    assertTrue(Backend.rows("dynamics").isEmpty());

    // Rewrites the file at the same path the send screen still holds.
    video("clip3.mp4", new byte[]{4, 5, 6});
    // The same screen sends again, showing a failed upload leaves it usable.
    s.findViewById(R.id.txt_titlebar_send_moment).performClick();
    waitFor(() -> !Backend.rows("dynamics").isEmpty());
    assertTrue(((String) Backend.rows("dynamics").get(0).get("videoPath")).endsWith(".mp4"));
  }
}
