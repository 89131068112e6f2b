/*
 * Registers a shop account and saves its store through RecreationRepository, then signs out. As a
 * visitor with location and phone permissions granted, it opens the recreation tab of
 * MainActivity. The test taps the All category and checks the shop is listed by name with the
 * empty view hidden. Tapping the shop must start RecreationDetailActivity with the shop id, and
 * that page must load the shop's name. openShop is public and static so other tests can seed a
 * shop the same way.
 */
package com.obsaro.jwrablive.fragments.recreation;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import com.obsaro.jwrablive.AppTestBase;
import com.obsaro.jwrablive.R;
import com.obsaro.jwrablive.activities.MainActivity;
import com.obsaro.jwrablive.activities.recreation.RecreationDetailActivity;
import com.obsaro.jwrablive.api.ResultCallback;
import com.obsaro.jwrablive.app.FolkApplication;
import com.obsaro.jwrablive.bean.BaseUrlBean;
import com.obsaro.jwrablive.data.recreation.RecreationRepository;
import com.obsaro.jwrablive.util.PrefsUtil;
import com.obsaro.jwrablive.widgets.EmptyLayout;
import java.util.HashMap;
import java.util.Map;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** The recreation tab lists shops; a tap opens the shop's page. */
public class RecreationFragmentTest extends AppTestBase {
  private final Application app = RuntimeEnvironment.getApplication();

  /** A signed-in shop account saves its store as AddStoreActivity does; returns the shop id. */
  public static String openShop(String phone, String name, String item) throws Exception {
    // Leaves the shop account signed in, so FolkApplication.ub holds its customer id, which is
    // used below as the shop id.
    com.obsaro.jwrablive.activities.recreation.StoreRegisterTest.registerShop(phone);
    Map<String, String> params = new HashMap<>();
    params.put("businessItems", item);
    params.put("shopId", FolkApplication.ub.customerId);
    params.put("latitude", "31.2");
    params.put("longitude", "121.4");
    params.put("shopAddress", "1 Bund Road");
    params.put("shopLogo", "");
    params.put("shopName", name);
    params.put("telephone", "021-555");
    params.put("minConsumption", "88");
    // One-slot result filled on success or failure, so the wait always ends; the assert then shows
    // any failure message.
    String[] done = new String[1];
    new RecreationRepository().addShop(params, null, new ResultCallback<BaseUrlBean<String>>() {
      @Override public void onSuccess(BaseUrlBean<String> r) { done[0] = "ok"; }
      @Override public void onFailure(String c, String m) { done[0] = "failed " + m; }
    });
    waitFor(() -> done[0] != null);
    assertEquals("ok", done[0]);
    // The returned shop id is the shop account's customer id, the same value sent as shopId.
    return FolkApplication.ub.customerId;
  }

  @Test
  public void visitorTapsAllAndOpensAShop() throws Exception {
    String shopId = openShop("13800000036", "Tea House", "茶艺");
    // Storing an empty user-info value and then calling getUser leaves the app with no signed-in
    // user.
    PrefsUtil.put(app, "key_user_info", ""); // signed out: a visitor
    FolkApplication.getUser();
    // Grants location and phone-state permissions before MainActivity is built.
    shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
        Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.READ_PHONE_STATE);
    MainActivity main = Robolectric.buildActivity(MainActivity.class,
        new Intent(app, MainActivity.class).putExtra("ExitCode", 0)).setup().get();
    settle();
    main.findViewById(R.id.rlayout_recreations).performClick();
    ListView[] found = new ListView[1];
    // The assignment inside the condition keeps the list once found. The wait needs the view to
    // exist, which happens only after the tab click, and needs exactly one shop row.
    waitFor(() -> (found[0] = (ListView) main.findViewById(R.id.recycle_view_recreation)) != null
        && found[0].getAdapter() != null && found[0].getAdapter().getCount() == 1);
    ListView list = found[0];
    RecyclerView types = (RecyclerView) main.findViewById(R.id.recycle_view_recreation_type);
    // The first category row is expected to read as All.
    View all = types.getChildAt(0);
    assertEquals(app.getString(R.string.txt_all_buliness),
        ((TextView) all.findViewById(R.id.txt_recreation_type)).getText().toString());
    all.performClick();
    settle();
    // The empty layout sits three parents above the list; HIDE_LAYOUT means it is hidden because
    // data was found.
    EmptyLayout empty = (EmptyLayout) ((View) list.getParent().getParent().getParent()).findViewById(R.id.empty_layout);
    assertEquals(EmptyLayout.HIDE_LAYOUT, empty.getErrorState());
    // getView with a null convertView builds a fresh row, so reading the name does not depend on
    // the list's children being laid out.
    TextView name = (TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.txt_recreation_name);
    assertEquals("Tea House", name.getText().toString());
    // Drains earlier intents, so the next one read comes from the item click.
    while (shadowOf(main).getNextStartedActivity() != null) { }
    // Simulates tapping row 0 with position 0 and id 0.
    list.performItemClick(list.getChildAt(0), 0, 0);
    Intent detail = shadowOf(main).getNextStartedActivity();
    assertEquals(RecreationDetailActivity.class.getName(), detail.getComponent().getClassName());
    assertEquals(shopId, detail.getExtras().getString("ShopId"));

    RecreationDetailActivity page = Robolectric.buildActivity(RecreationDetailActivity.class, detail).setup().get();
    TextView title = (TextView) page.findViewById(R.id.txt_recreation_detail_name);
    // The detail page loads the shop asynchronously, so the test waits for the title text instead
    // of asserting it at once.
    waitFor(() -> "Tea House".equals(title.getText().toString()));
  }
}
