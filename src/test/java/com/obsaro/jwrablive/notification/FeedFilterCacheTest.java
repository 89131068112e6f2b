/*
 * Checks that FeedFilterCache keeps one FeedFilterBean per customer and tab when every choice is
 * stored as delete-then-save. A second instance over the same Context must read what the first
 * wrote, and a delete must touch only the matching customer and tab.
 */
package com.obsaro.jwrablive.notification;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import com.obsaro.jwrablive.AppTestBase;
import com.obsaro.jwrablive.bean.FeedFilterBean;
import java.util.List;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/**
 * The feed filters a user picks (SelectFeedConditionActivity saves one per user and tab, replacing
 * the last; the home tabs and the height dialog read it back; ActivityNavigator.clearCache drops it).
 */
public class FeedFilterCacheTest extends AppTestBase {

  private final Context context = RuntimeEnvironment.getApplication();

  /**
   * Only customer, tab (filterType) and sAge are set; sAge is the marker that shows which choice
   * survived, e.g. "25" rather than "18" for c1 on tab "0".
   */
  private static FeedFilterBean filter(String customerId, String tab, String fromAge) {
    FeedFilterBean bean = new FeedFilterBean();
    bean.setCustomerId(customerId);
    bean.setFilterType(tab);
    bean.setsAge(fromAge);
    return bean;
  }

  /** As the filter screen stores a choice. */
  private static void choose(FeedFilterCache cache, FeedFilterBean bean) {
    // Deleting first is what lets the later choice replace the earlier one; the test never calls
    // save without it.
    cache.deleteByCustomerAndType(bean.getCustomerId(), bean.getFilterType());
    cache.save(bean);
  }

  @Test
  public void eachUserAndTabKeepsItsLatestChoice() {
    FeedFilterCache screen = new FeedFilterCache(context);
    choose(screen, filter("c1", "0", "18"));
    choose(screen, filter("c1", "0", "25"));
    choose(screen, filter("c1", "2", "30"));
    choose(screen, filter("c2", "0", "40"));

    // A fresh instance, so the reads rest on what was stored, not on the screen's instance.
    FeedFilterCache home = new FeedFilterCache(context);
    List<FeedFilterBean> mine = home.findByCustomerAndType("c1", "0");
    assertEquals(1, mine.size());
    assertEquals("25", mine.get(0).getsAge());
    assertEquals("40", home.findByCustomerAndType("c2", "0").get(0).getsAge());

    home.deleteByCustomerAndType("c1", "2");
    assertEquals(0, home.findByCustomerAndType("c1", "2").size());
    assertEquals(1, home.findByCustomerAndType("c1", "0").size());
  }
}
