package com.obsaro.jwrablive.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Color;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Job 28 (invite and share): the invite QR code that QrCodeActivity shows. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class QrCodeGeneratorTest {

  @Test
  public void encodesInviteLinkAndOverlaysLogo() {
    Bitmap logo = Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888);
    logo.eraseColor(Color.RED);
    Bitmap qr = QrCodeGenerator.encodeQrCode("http://127.0.0.1/invite?code=AB12", 200, 200, logo);
    assertEquals(200, qr.getWidth());
    // a QR code has both dark modules and a light quiet zone
    assertEquals(0xFFFFFFFF, qr.getPixel(0, 0));
    boolean dark = false;
    for (int x = 0; x < 200 && !dark; x++) {
      dark = qr.getPixel(x, 100) == 0xFF000000;
    }
    assertEquals(true, dark);
    // the logo sits in the middle
    assertNotEquals(0xFFFFFFFF, qr.getPixel(100, 100));
    assertEquals(Color.RED, qr.getPixel(100, 100));
  }

  @Test
  public void emptyContentGivesNoCode() {
    assertNull(QrCodeGenerator.encodeQrCode("", 100, 100, null));
  }
}
