/*
 * Covers the full-screen picture viewer. Its intent carries a list of picture URLs and a start
 * index; it pages through them in a ViewPager and shows a position/count indicator. Pictures reach
 * it either directly through open() or from a post's picture grid. The last test drives PhotoView
 * with hand-built touch events to check that a zoomed picture cannot be dragged off its edges.
 */
package com.obsaro.jwrablive.activities.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.RectF;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;
import com.obsaro.jwrablive.AppTestBase;
import com.obsaro.jwrablive.R;
import com.obsaro.jwrablive.SignIn;
import com.obsaro.jwrablive.activities.home.DynamicDetailActivity;
import com.obsaro.jwrablive.activities.home.DynamicDetailActivityTest;
import com.obsaro.jwrablive.widgets.zoom.PhotoView;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.robolectric.Robolectric;

/** Pictures full-screen, opened at the tapped one, with a page indicator. */
public class ImageDisplayActivityTest extends AppTestBase {

  private static ImageDisplayActivity open(int index, String... urls) {
    // imageUrls holds the pictures in order, and index is the page shown first.
    return Robolectric.buildActivity(ImageDisplayActivity.class, new Intent()
        .putStringArrayListExtra("imageUrls", new ArrayList<>(List.of(urls)))
        .putExtra("index", index)).setup().get();
  }

  @Test
  public void opensAtTheTappedPictureAndCountsPages() {
    ImageDisplayActivity a = open(1, "http://cdn@x/a.jpg", "http://cdn@x/b.jpg", "http://cdn@x/c.jpg");
    ViewPager pager = (ViewPager) a.findViewById(R.id.img_disply_viewpager);
    TextView indicator = (TextView) a.findViewById(R.id.img_disply_tvindcator);
    // Index 1 selects the second page. The indicator reads index+1 over the count, giving 2/3.
    assertEquals(1, pager.getCurrentItem());
    assertEquals("2/3", indicator.getText().toString());
    // The indicator follows page changes, so page 2 of 3 reads 3/3.
    pager.setCurrentItem(2);
    assertEquals("3/3", indicator.getText().toString());
  }

  @Test
  public void oneSingleImageHasNoIndicator() {
    ImageDisplayActivity a = open(0, "http://cdn@x/a.jpg");
    // With one picture the indicator is INVISIBLE, which keeps its space in the layout.
    assertEquals(View.INVISIBLE, a.findViewById(R.id.img_disply_tvindcator).getVisibility());
  }

  @Test
  public void aPostsPictureOpensFullScreenAmongItsPictures() throws Exception {
    SignIn.user("13800000431", "abc123");
    // The picture URLs are passed as one comma-separated string.
    String id = DynamicDetailActivityTest.publish("two views", "http://cdn@x/a.jpg,http://cdn@x/b.jpg");
    DynamicDetailActivity post = Robolectric.buildActivity(DynamicDetailActivity.class,
        new Intent().putExtra("DynamicId", id)).setup().get();
    settle();
    GridView pictures = (GridView) post.findViewById(R.id.igv_dynamic_img);
    assertEquals(2, pictures.getAdapter().getCount());
    // Tapping grid position 1 must pass index 1 and both URLs on to the viewer.
    pictures.performItemClick(null, 1, 1);
    ImageDisplayActivity a = Robolectric.buildActivity(ImageDisplayActivity.class,
        shadowOf(post).getNextStartedActivity()).setup().get();
    assertEquals(1, ((ViewPager) a.findViewById(R.id.img_disply_viewpager)).getCurrentItem());
    assertEquals("2/2", ((TextView) a.findViewById(R.id.img_disply_tvindcator)).getText().toString());
    // the title bar and label that change one's own photo are only for "PersonAty"
    assertEquals(View.GONE, a.findViewById(R.id.layout_title_bar).getVisibility());
    assertEquals(View.GONE, a.findViewById(R.id.txt_image_lable).getVisibility());
  }

  @Test
  public void aZoomedPictureDraggedFarStillFillsTheView() {
    ImageDisplayActivity a = open(0, "http://cdn@x/a.jpg");
    PhotoView photo = (PhotoView) a.findViewById(R.id.image_display);
    float x = photo.getWidth() / 2f;
    long t = SystemClock.uptimeMillis();
    // a double tap zooms to 2x, then one finger drags far to the right
    touch(photo, t, MotionEvent.ACTION_DOWN, x);
    touch(photo, t + 50, MotionEvent.ACTION_UP, x);
    touch(photo, t + 150, MotionEvent.ACTION_DOWN, x);
    touch(photo, t + 200, MotionEvent.ACTION_UP, x);
    // The drag starts 800 ms after the second tap, so it is not read as another tap. Three moves
    // of 400 px carry the finger 1200 px to the right.
    touch(photo, t + 1000, MotionEvent.ACTION_DOWN, x);
    for (int i = 1; i <= 3; i++) {
      touch(photo, t + 1000 + 50 * i, MotionEvent.ACTION_MOVE, x + 400 * i);
    }
    touch(photo, t + 1200, MotionEvent.ACTION_UP, x + 1200);
    // A scale above 1.5 shows the double tap zoomed in.
    assertTrue(photo.getScale() > 1.5f);
    // The drawable's bounds are mapped through the image matrix to get where it is drawn. After
    // the long drag its left edge must still be at or left of 0 and its right edge at or beyond
    // the view width, so no gap opens.
    RectF shown = new RectF(photo.getDrawable().getBounds());
    photo.getImageMatrix().mapRect(shown);
    assertTrue(shown.toString(), shown.left <= 0 && shown.right >= photo.getWidth());
  }

  private static void touch(View v, long time, int action, float x) {
    // Down time and event time are the same, y is the vertical centre, and the final 0 is the meta
    // state.
    v.dispatchTouchEvent(MotionEvent.obtain(time, time, action, x, v.getHeight() / 2f, 0));
  }
}
