package com.obsaro.jwrablive.fragments.home;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;
import com.obsaro.jwrablive.AppTestBase;
import com.obsaro.jwrablive.R;
import com.obsaro.jwrablive.SignIn;
import com.obsaro.jwrablive.activities.MainActivity;
import com.obsaro.jwrablive.activities.home.PersonalHomePagerActivity;
import com.obsaro.jwrablive.backend.Backend;
import org.junit.Test;
import org.robolectric.Robolectric;

/** Job 9: the home people feed (main screen, first tab, near-by page). */
public class HomeNearByFeedFragmentTest extends AppTestBase {

  @Test
  public void manSeesWomenNearByAndOpensHerProfile() throws Exception {
    SignIn.register("13800000911", "secret1", "0");
    String her = (String) Backend.rows("users").get(0).get("customerId");
    SignIn.register("13800000912", "secret1", "1"); // another man: the default filter leaves him out
    SignIn.user("13800000913", "secret1");

    MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
    RecyclerView list = (RecyclerView) main.findViewById(R.id.recycler_view_near_feed);
    waitFor(() -> list.getAdapter().getItemCount() > 0);
    list.measure(0, 0);
    list.layout(0, 0, 720, 2000);
    assertEquals(1, list.getAdapter().getItemCount());
    TextView name = (TextView) list.getChildAt(0).findViewById(R.id.txt_near_by_name);
    assertEquals("user" + her, name.getText().toString());

    list.getChildAt(0).performClick();
    Intent next = shadowOf(main).getNextStartedActivity();
    while (next != null && !PersonalHomePagerActivity.class.getName().equals(next.getComponent().getClassName())) {
      next = shadowOf(main).getNextStartedActivity();
    }
    assertEquals(her, next.getStringExtra("customerId"));
  }
}
