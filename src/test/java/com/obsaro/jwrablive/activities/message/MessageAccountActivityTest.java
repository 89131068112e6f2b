/*
 * Tests of the message entries on the main screen and the notice screens they open, driven against
 * the in-process Backend. Each test opens the message tab, waits for its item views to be
 * inflated, taps one, and picks that screen's intent out of everything the main screen started
 * with started. Two tests check the bill notices: the unread count on the entry and the amounts
 * shown per row, including a blank amount. Two check that the topic and fan notice screens reach
 * their network-error state when a page answers in place of JSON.
 */
package com.obsaro.jwrablive.activities.message;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;
import com.obsaro.jwrablive.AppTestBase;
import com.obsaro.jwrablive.R;
import com.obsaro.jwrablive.SignIn;
import com.obsaro.jwrablive.activities.MainActivity;
import com.obsaro.jwrablive.activities.avchat.AVChatActivityTest;
import com.obsaro.jwrablive.backend.Backend;
import com.obsaro.jwrablive.widgets.LoadingStateView;
import com.obsaro.jwrablive.widgets.MessageItemView;
import org.junit.Test;
import org.robolectric.Robolectric;

/** The notice list counts the backend's unread bill notices and opens them. */
public class MessageAccountActivityTest extends AppTestBase {

  @Test
  public void billNoticesAreCountedAndListed() throws Exception {
    SignIn.user("13900000261", "abc123");
    // Two coin grants leave two unread bill notices, which the bills entry counts and the list
    // shows.
    AVChatActivityTest.giveCoins(2);
    AVChatActivityTest.giveCoins(1);

    MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
    // The message items are inflated only after the tab is shown, so their views are looked up by
    // waiting, not at once.
    main.findViewById(R.id.rlayout_msg).performClick();
    waitFor(() -> main.findViewById(R.id.message_news_maney) != null);
    MessageItemView bills = (MessageItemView) main.findViewById(R.id.message_news_maney);
    // Only the bill notices are counted; the fans entry stays at 0.
    waitFor(() -> bills.getTips() == 2);
    assertEquals(0, ((MessageItemView) main.findViewById(R.id.message_new_fans)).getTips());

    // Tapping the entry clears its count straight away, before the notice screen has even loaded.
    bills.performClick();
    Intent open = started(main, MessageAccountActivity.class);
    assertEquals(0, bills.getTips());

    MessageAccountActivity screen = Robolectric.buildActivity(MessageAccountActivity.class, open).setup().get();
    ListView list = (ListView) screen.findViewById(R.id.plv_new_publish);
    // The adapter count includes the list's footer views, so they are subtracted to count only
    // notice rows.
    waitFor(() -> list.getAdapter().getCount() - list.getFooterViewsCount() == 2);
    // An unattached ListView makes no child rows until it is measured and laid out; without this,
    // getChildAt would return null.
    list.measure(0, 0);
    list.layout(0, 0, 1000, 2000);
    // The two rows' texts are joined, so the check needs both amounts without depending on their
    // order.
    String amounts = ((TextView) list.getChildAt(0).findViewById(R.id.item_account_atm)).getText() + " "
        + ((TextView) list.getChildAt(1).findViewById(R.id.item_account_atm)).getText();
    assertEquals(true, amounts.contains("140") && amounts.contains("70"));
  }

  @Test
  public void billNoticeWithoutAmountShowsZero() throws Exception {
    SignIn.user("13900000262", "abc123");
    AVChatActivityTest.giveCoins(1);
    // Every account-category notice has its amount blanked, so the row must fall back to a zero
    // that starts "0.00".
    Backend.update("messages", "cat", "account", "amt", "");

    MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
    main.findViewById(R.id.rlayout_msg).performClick();
    waitFor(() -> main.findViewById(R.id.message_news_maney) != null);
    main.findViewById(R.id.message_news_maney).performClick();
    Intent open = started(main, MessageAccountActivity.class);

    MessageAccountActivity screen = Robolectric.buildActivity(MessageAccountActivity.class, open).setup().get();
    ListView list = (ListView) screen.findViewById(R.id.plv_new_publish);
    waitFor(() -> list.getAdapter().getCount() - list.getFooterViewsCount() == 1);
    list.measure(0, 0);
    list.layout(0, 0, 1000, 2000);
    String amount = ((TextView) list.getChildAt(0).findViewById(R.id.item_account_atm)).getText().toString();
    assertEquals(true, amount.startsWith("0.00"));
  }

  @Test
  public void topicNoticesAnsweredWithAPageShowTheNetworkError() throws Exception {
    SignIn.user("13900000263", "abc123");
    MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
    main.findViewById(R.id.rlayout_msg).performClick();
    waitFor(() -> main.findViewById(R.id.message_topic_trends) != null);
    main.findViewById(R.id.message_topic_trends).performClick();
    Intent open = started(main, MessageTopicActivity.class);
    // settle runs before answeredFrom, so requests made inside the block are those of the topic
    // screen built there.
    settle();

    answeredFrom(Backend.baseUrl() + "/h5", () -> { // an HTML page answers in place of the JSON
      MessageTopicActivity screen = Robolectric.buildActivity(MessageTopicActivity.class, open).setup().get();
      LoadingStateView state = (LoadingStateView) screen.findViewById(R.id.net_load_view);
      waitFor(() -> state.getState() == LoadingStateView.STATE_NET_ERROR);
    });
  }

  @Test
  public void fanNoticesAnsweredWithAPageShowTheNetworkError() throws Exception {
    SignIn.user("13900000264", "abc123");
    MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
    main.findViewById(R.id.rlayout_msg).performClick();
    waitFor(() -> main.findViewById(R.id.message_new_fans) != null);
    main.findViewById(R.id.message_new_fans).performClick();
    Intent open = started(main, MessageFansActivity.class);
    settle();

    answeredFrom(Backend.baseUrl() + "/h5", () -> { // an HTML page answers in place of the JSON
      MessageFansActivity screen = Robolectric.buildActivity(MessageFansActivity.class, open).setup().get();
      LoadingStateView state = (LoadingStateView) screen.findViewById(R.id.net_load_view);
      waitFor(() -> state.getState() == LoadingStateView.STATE_NET_ERROR);
    });
  }

  /** The next screen of that class the main screen started, past the others it started first. */
  private static Intent started(MainActivity main, Class<?> screen) {
    Intent open = shadowOf(main).getNextStartedActivity();
    while (!screen.getName().equals(open.getComponent().getClassName())) {
      open = shadowOf(main).getNextStartedActivity();
    }
    return open;
  }
}
