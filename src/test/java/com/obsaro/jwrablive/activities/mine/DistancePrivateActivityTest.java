/*
 * Signs a user in, opens the distance privacy list, taps the row at position 2, then checks that
 * the choice reached both the backend's users row and the per-user preference. It then reopens the
 * screen and expects the check mark to have moved from row 0 to row 2.
 */
package com.obsaro.jwrablive.activities.mine;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import com.obsaro.jwrablive.AppTestBase;
import com.obsaro.jwrablive.R;
import com.obsaro.jwrablive.SignIn;
import com.obsaro.jwrablive.app.FolkApplication;
import com.obsaro.jwrablive.backend.Backend;
import com.obsaro.jwrablive.util.PrefsUtil;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** The distance privacy choice is saved by the backend and checked on the next visit. */
public class DistancePrivateActivityTest extends AppTestBase {

  /**
   * Builds a fresh activity on each call. measure(0, 0) passes an unspecified spec, and the fixed
   * 1000 by 2000 layout creates the row views; without it findViewHolderForAdapterPosition would
   * find no holder.
   */
  private static RecyclerView list() {
    DistancePrivateActivity a = Robolectric.buildActivity(DistancePrivateActivity.class).setup().get();
    RecyclerView list = (RecyclerView) a.findViewById(R.id.lv_distance_private);
    list.measure(0, 0);
    list.layout(0, 0, 1000, 2000);
    return list;
  }

  /**
   * Returns the check icon's visibility for the row at adapter position i, so VISIBLE marks the
   * chosen row.
   */
  private static int checked(RecyclerView list, int i) {
    return list.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.img_item_check).getVisibility();
  }

  @Test
  public void choiceIsSavedAndShownAgain() throws Exception {
    SignIn.user("13900000322", "abc123");
    RecyclerView list = list();
    assertEquals(View.VISIBLE, checked(list, 0));
    list.findViewHolderForAdapterPosition(2).itemView.performClick();
    // the answer has landed once the screen has stored the choice the next visit reads
    waitFor(() -> PrefsUtil.getInt(RuntimeEnvironment.getApplication(), FolkApplication.tokenCustomerId + "DISTANCE_FLAG", 0) == 2);
    assertEquals("2", Backend.rows("users").get(0).get("distanceFlag"));
    RecyclerView again = list();
    assertEquals(View.INVISIBLE, checked(again, 0));
    assertEquals(View.VISIBLE, checked(again, 2));
  }
}
