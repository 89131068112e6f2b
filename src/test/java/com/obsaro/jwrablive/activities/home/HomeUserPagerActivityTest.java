package com.obsaro.jwrablive.activities.home;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;
import com.obsaro.jwrablive.AppTestBase;
import com.obsaro.jwrablive.R;
import com.obsaro.jwrablive.SignIn;
import org.junit.Test;
import org.robolectric.Robolectric;

/** Job 11 on the newer profile screen: a person's profile with its profile tab. */
public class HomeUserPagerActivityTest extends AppTestBase {

  @Test
  public void profileOfAnotherUserShowsNameAndProfileTab() throws Exception {
    String her = PersonalHomePagerActivityTest.other("13800000911");
    SignIn.user("13800000912", "secret1");
    HomeUserPagerActivity a = Robolectric.buildActivity(HomeUserPagerActivity.class,
        new Intent().putExtra("customerId", her)).setup().get();
    TextView name = (TextView) a.findViewById(R.id.txt_home_pager_user_name);
    waitFor(() -> name.length() > 0);
    assertEquals("user" + her, name.getText().toString());
    assertEquals(her, ((TextView) a.findViewById(R.id.txt_customer_id)).getText().toString());
    // the profile tab shows her details
    TextView sex = (TextView) a.findViewById(R.id.txt_home_pager_sex);
    assertEquals(a.getString(R.string.txt_female), sex.getText().toString());
  }
}
