/*
 * Calls ApiServiceImpl methods with input that a check must refuse, and records in a Refusal what
 * reaches the callback; each expected array is code then message. No Android setup is made, and
 * the argument just before the callback is always null.
 */
package com.obsaro.jwrablive.service2;

import static org.junit.Assert.assertArrayEquals;

import com.obsaro.jwrablive.api.ResultCallback;
import java.util.HashMap;
import java.util.Map;
import org.junit.Test;

/**
 * The checks the screens' service makes before it sends anything: each refuses at once, with the
 * code and text the screen shows.
 */
public class ApiServiceImplTest {

  private final ApiServiceImpl api = new ApiServiceImpl();

  /** Records the first refusal; a request that went out would answer later, not here. */
  private static final class Refusal implements ResultCallback<String> {
    /**
     * Stays null until a callback fires; onSuccess sets {"sent"}, so a request that got through
     * and answered at once fails the assertion visibly.
     */
    String[] got;

    @Override public void onSuccess(String result) { got = new String[] {"sent"}; }

    @Override public void onFailure(String code, String message) { got = new String[] {code, message}; }
  }

  private static Map<String, String> params(String key, String value) {
    Map<String, String> p = new HashMap<>();
    p.put(key, value);
    return p;
  }

  @Test
  public void signUpRefusesBlankPhoneAndUnchosenSex() {
    Refusal phone = new Refusal();
    // A phone made only of a space and a tab must count as blank, just like an empty one.
    api.checkMobileExists(params("mobile", " \t"), null, phone);
    assertArrayEquals(new String[] {"1", "手机号不能为空"}, phone.got);

    Refusal sex = new Refusal();
    api.register(params("sex", ""), null, sex);
    assertArrayEquals(new String[] {"11000", "请选择您的性别"}, sex.got);
  }

  @Test
  public void safeEmailMustBeGivenThenWellFormed() {
    Refusal empty = new Refusal();
    // The two cases differ in code: an empty email gives 10003, and "ann@", with nothing after the
    // at sign, gives 10004.
    api.sendBindingEmailCode("1", "", "0", null, empty);
    assertArrayEquals(new String[] {"10003", "邮箱不能为空"}, empty.got);

    Refusal malformed = new Refusal();
    api.sendBindingEmailCode("1", "ann@", "0", null, malformed);
    assertArrayEquals(new String[] {"10004", "您输入的邮箱格式有误，请重新输入"}, malformed.got);
  }

  @Test
  public void withdrawalStopsAtTheFirstEmptyField() {
    Refusal noName = new Refusal();
    // The third to fifth arguments are name, account and amount. With all three empty only the
    // name refusal comes; each later call fills one more field to reach the next refusal.
    api.addAliPayWithdraw("1", "2", "", "", "", "m", null, noName);
    assertArrayEquals(new String[] {"10003", "姓名不能为空"}, noName.got);

    Refusal noAccount = new Refusal();
    api.addAliPayWithdraw("1", "2", "Ann", "", "", "m", null, noAccount);
    assertArrayEquals(new String[] {"10003", "支付宝账号不能为空"}, noAccount.got);

    Refusal noAmount = new Refusal();
    api.addAliPayWithdraw("1", "2", "Ann", "ann@pay", "", "m", null, noAmount);
    assertArrayEquals(new String[] {"10003", "提现金额不能为空"}, noAmount.got);
  }
}
