/*
 * Feeds BeanParser's static methods raw response strings and checks the result. Object and list
 * data map into beans, and list order is kept. Null data, a missing data field or a body that is
 * not JSON gives null, except parseMap, which gives an empty map. parseMapList takes a bare JSON
 * array rather than the envelope.
 */
package com.obsaro.jwrablive.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.obsaro.jwrablive.bean.AccountBean;
import com.obsaro.jwrablive.bean.WalletBean;
import java.util.List;
import java.util.Map;
import org.junit.Test;

/**
 * Reading the backend's envelope {"code","message","data"}: the screens take a null result for
 * "nothing to show" (an empty bill list, no wallet), never an exception.
 */
public class BeanParserTest {

  @Test
  public void objectDataIsReadAndNullDataGivesNull() {
    WalletBean wallet = BeanParser.parseWallet(
        "{\"code\":0,\"message\":\"ok\",\"data\":{\"rechargeBal\":\"12.5\",\"gainsBal\":3}}");
    assertEquals("12.5", wallet.rechargeBal);
    // gainsBal arrives as the JSON number 3 and is still read into the text field as "3".
    assertEquals("3", wallet.gainsBal);
    assertNull(BeanParser.parseWallet("{\"code\":0,\"message\":\"ok\",\"data\":null}"));
  }

  @Test
  public void listDataKeepsItsOrderAndNullDataGivesNull() {
    List<AccountBean> bills = BeanParser.parseAccountList("{\"code\":0,\"data\":["
        + "{\"billId\":\"b2\",\"amt\":\"-5\"},{\"billId\":\"b1\",\"amt\":\"20\"}]}");
    assertEquals(2, bills.size());
    assertEquals("b2", bills.get(0).billId);
    assertEquals("20", bills.get(1).amt);
    assertNull(BeanParser.parseAccountList("{\"code\":0,\"data\":null}"));
  }

  @Test
  public void answerWithoutDataOrNotJsonGivesNothing() {
    assertNull(BeanParser.parseShareData("{\"code\":-1,\"message\":\"none\"}"));
    assertNull(BeanParser.parseWallet("<html>busy</html>"));
    // parseMap gives an empty map here rather than null, so callers can read from it without a
    // null check.
    assertTrue(BeanParser.parseMap("<html>busy</html>").isEmpty());
  }

  @Test
  public void mapListGivesNumbersAndFlagsAsText() {
    // The array is not wrapped in the envelope, and numbers and booleans come back as their text
    // forms.
    List<Map<String, String>> rows = BeanParser.parseMapList("[{\"id\":3,\"name\":\"Paris\",\"hot\":true}]");
    String id = rows.get(0).get("id");
    assertEquals("3", id);
    assertEquals("true", rows.get(0).get("hot"));
    assertEquals("Paris", rows.get(0).get("name"));
  }
}
