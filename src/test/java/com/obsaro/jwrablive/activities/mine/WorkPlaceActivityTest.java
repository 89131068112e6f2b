/*
 * Sets up a staff user who works at two shops, using helpers from the recreation tests. It then
 * checks the workplace list and its chooser: the chooser's save writes each shopStaff row's
 * showFlag, and the list, given the chooser's result, shows only the shop left chosen. Rows are
 * read by forcing a layout and matching each child's item_tv_name text, so two shops need no
 * scrolling. A pull to refresh in the chooser, and a page-like answer on both screens, are covered
 * too.
 */
package com.obsaro.jwrablive.activities.mine;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;
import com.obsaro.jwrablive.AppTestBase;
import com.obsaro.jwrablive.R;
import com.obsaro.jwrablive.SignIn;
import com.obsaro.jwrablive.activities.recreation.RecreationMyServiceActivityTest;
import com.obsaro.jwrablive.backend.Backend;
import com.obsaro.jwrablive.fragments.recreation.RecreationFragmentTest;
import com.obsaro.jwrablive.widgets.EmptyLayout;
import com.obsaro.jwrablive.widgets.recyclerview.widget.RefreshRecyclerView;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** A staff member chooses which of the shops they work at are shown. */
public class WorkPlaceActivityTest extends AppTestBase {

  /** The shop names the list's rows show, in order. */
  private static List<String> shown(Activity a) {
    RecyclerView list = (RecyclerView) a.findViewById(R.id.rcv_work_list);
    // Exact 720 by 1280 specs and a matching layout make the RecyclerView bind its rows, so the
    // child views exist before they are read.
    list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
        View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
    list.layout(0, 0, 720, 1280);
    List<String> names = new ArrayList<>();
    for (int i = 0; i < list.getChildCount(); i++) {
      View name = list.getChildAt(i).findViewById(R.id.item_tv_name);
      // Children without the name view are skipped, so only shop rows are counted.
      if (name != null) names.add(((TextView) name).getText().toString());
    }
    return names;
  }

  /**
   * Finds the child whose name text equals name. It sees only laid-out children, so callers run
   * shown first.
   */
  private static View row(Activity a, String name) {
    RecyclerView list = (RecyclerView) a.findViewById(R.id.rcv_work_list);
    for (int i = 0; i < list.getChildCount(); i++) {
      View n = list.getChildAt(i).findViewById(R.id.item_tv_name);
      if (n != null && name.equals(((TextView) n).getText().toString())) return list.getChildAt(i);
    }
    throw new AssertionError("no row " + name);
  }

  /**
   * Lays the list out again so the row reflects the latest data before its checkbox is read.
   */
  private static boolean checked(Activity a, String name) {
    shown(a);
    return ((CheckBox) row(a, name).findViewById(R.id.item_ckb_select)).isChecked();
  }

  @Test
  public void staffHidesOneOfTwoWorkplaces() throws Exception {
    SignIn.register("13700000391", "secret1", "2");
    // Registering with "2" and then reading the id back gives the staff id that each addStaff call
    // uses.
    String staffId = RecreationMyServiceActivityTest.customerIdOf("13700000391");
    RecreationFragmentTest.openShop("13800000391", "Tea House", "茶艺");
    RecreationMyServiceActivityTest.addStaff(staffId);
    String barId = RecreationFragmentTest.openShop("13800000392", "Moon Bar", "酒吧");
    RecreationMyServiceActivityTest.addStaff(staffId);
    // The staff user signs in only after both shops and their staffing exist.
    SignIn.login("13700000391", "secret1");

    ActivityController<WorkPlaceActivity> wc = Robolectric.buildActivity(WorkPlaceActivity.class).setup();
    WorkPlaceActivity places = wc.get();
    waitFor(() -> shown(places).size() == 2);
    // On this screen titlebar_tv_save opens the chooser for a result instead of saving.
    places.findViewById(R.id.titlebar_tv_save).performClick();
    Intent next = shadowOf(places).getNextStartedActivityForResult().intent;
    assertEquals(WorkPlaceAddActivity.class.getName(), next.getComponent().getClassName());

    WorkPlaceAddActivity add = Robolectric.buildActivity(WorkPlaceAddActivity.class, next).setup().get();
    waitFor(() -> shown(add).size() == 2);
    // Clicking a row toggles its checkbox, and settle lets the change apply before the save.
    row(add, "Moon Bar").performClick(); // both were chosen; now the bar is not
    settle();
    add.findViewById(R.id.titlebar_tv_save).performClick();
    waitFor(add::isFinishing);
    assertEquals(Activity.RESULT_OK, shadowOf(add).getResultCode());
    // Every shopStaff row is checked: the bar's row has showFlag 0 and every other row has 1.
    for (Map<String, Object> st : Backend.rows("shopStaff")) {
      assertEquals(barId.equals(st.get("shopId")) ? "0" : "1", String.valueOf(st.get("showFlag")));
    }

    // Passing the chooser's result back makes the list load again without the bar.
    shadowOf(places).receiveResult(next, Activity.RESULT_OK, shadowOf(add).getResultIntent());
    waitFor(() -> shown(places).size() == 1);
    assertEquals("Tea House", shown(places).get(0));
  }

  /** A pull to refresh shows the server's choice again, and the save then sends that choice. */
  @Test
  public void refreshDropsAChoiceTheServerDoesNotHold() throws Exception {
    SignIn.register("13700000393", "secret1", "2");
    String staffId = RecreationMyServiceActivityTest.customerIdOf("13700000393");
    RecreationFragmentTest.openShop("13800000393", "Tea House", "茶艺");
    RecreationMyServiceActivityTest.addStaff(staffId);
    RecreationFragmentTest.openShop("13800000394", "Moon Bar", "酒吧");
    RecreationMyServiceActivityTest.addStaff(staffId);
    Backend.update("shopStaff", "customerId", staffId, "showFlag", "0"); // neither is shown yet
    SignIn.login("13700000393", "secret1");

    WorkPlaceAddActivity add = Robolectric.buildActivity(WorkPlaceAddActivity.class).setup().get();
    waitFor(() -> shown(add).size() == 2);
    row(add, "Moon Bar").performClick();
    settle();
    assertEquals(true, checked(add, "Moon Bar"));
    RecyclerView list = (RecyclerView) add.findViewById(R.id.rcv_work_list);
    // A drag from y 10 down to 1000 in 50-pixel steps (19 moves, from 60 to 960, then the release
    // at 1000) triggers the pull to refresh.
    list.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 10, 0));
    for (int y = 60; y <= 1000; y += 50) {
      list.dispatchTouchEvent(MotionEvent.obtain(0, y, MotionEvent.ACTION_MOVE, 100, y, 0));
    }
    list.dispatchTouchEvent(MotionEvent.obtain(0, 1000, MotionEvent.ACTION_UP, 100, 1000, 0));
    // The refresh reloads the server's flags, both 0, so the bar's local check is gone once
    // refreshing ends.
    waitFor(() -> !((RefreshRecyclerView) list).isRefreshing() && !checked(add, "Moon Bar"));
    add.findViewById(R.id.titlebar_tv_save).performClick();
    waitFor(add::isFinishing);
    // Saving after the refresh sends the reloaded choice, so no row becomes shown.
    for (Map<String, Object> st : Backend.rows("shopStaff")) {
      assertEquals("0", String.valueOf(st.get("showFlag")));
    }
  }

  @Test
  public void workplacesAnsweredWithAPageShowTheErrorLayout() throws Exception {
    SignIn.user("13700000395", "secret1");
    answeredFrom(Backend.baseUrl() + "/h5", () -> { // a Wi-Fi sign-in page answers instead of the server
      // Both screens are built inside the same page-like answer, and each one's EmptyLayout must
      // report a load error.
      WorkPlaceActivity places = Robolectric.buildActivity(WorkPlaceActivity.class).setup().get();
      WorkPlaceAddActivity add = Robolectric.buildActivity(WorkPlaceAddActivity.class).setup().get();
      waitFor(() -> ((EmptyLayout) places.findViewById(R.id.ept_view)).isLoadError()
          && ((EmptyLayout) add.findViewById(R.id.ept_view)).isLoadError());
    });
  }
}
