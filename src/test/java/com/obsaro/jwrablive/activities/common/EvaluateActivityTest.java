package com.obsaro.jwrablive.activities.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.widget.CompoundButton;
import android.widget.EditText;
import com.obsaro.jwrablive.AppTestBase;
import com.obsaro.jwrablive.R;
import com.obsaro.jwrablive.SignIn;
import com.obsaro.jwrablive.backend.Backend;
import java.util.Map;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** Job 35: evaluate a user after a trade; a trade is evaluated once. */
public class EvaluateActivityTest extends AppTestBase {

  private static EvaluateActivity evaluate(String customerId) throws Exception {
    EvaluateActivity a = Robolectric.buildActivity(EvaluateActivity.class, new Intent()
        .putExtra("customerId", customerId).putExtra("tradeId", "t1").putExtra("postId", "")).setup().get();
    ((CompoundButton) a.findViewById(R.id.rBtn_goods_evaluate)).setChecked(true);
    ((CompoundButton) a.findViewById(R.id.cb_evaluate_publish_name)).setChecked(true);
    ((EditText) a.findViewById(R.id.edit_evaluate_content)).setText("kind and on time");
    a.findViewById(R.id.btn_evaluate_submit).performClick();
    return a;
  }

  @Test
  public void storesTheEvaluationOncePerTrade() throws Exception {
    String target = SignIn.user("13800000351", "abc123").customerId;
    SignIn.user("13800000352", "abc123");
    EvaluateActivity first = evaluate(target);
    waitFor(first::isFinishing);
    Map<String, Object> j = Backend.rows("judges").get(0);
    assertEquals(target, j.get("customerId"));
    assertEquals("1", j.get("judgeLevel"));
    assertEquals("0", j.get("isAnonymous"));
    assertEquals("kind and on time", j.get("description"));

    ShadowToast.reset();
    EvaluateActivity second = evaluate(target);
    waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
    assertFalse(second.isFinishing());
    assertEquals(1, Backend.rows("judges").size());
  }
}
