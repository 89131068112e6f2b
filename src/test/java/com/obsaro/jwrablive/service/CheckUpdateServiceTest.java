/*
 * Runs CheckUpdateService and PatchService under Robolectric against the test Backend, which each
 * test first seeds with a version or a patch. Results come later, so each test polls with waitFor
 * until one of these appears: a started UpdateNoticeActivity, the service's private checking flag
 * turning false, or the patch file in the patch directory.
 */
package com.obsaro.jwrablive.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import com.obsaro.jwrablive.AppTestBase;
import com.obsaro.jwrablive.activities.jchat.UpdateNoticeActivity;
import com.obsaro.jwrablive.backend.Backend;
import com.obsaro.jwrablive.bean.UpdateBean;
import com.obsaro.jwrablive.util.FileUtil;
import com.obsaro.jwrablive.util.tinkerutil.BuildInfo;
import java.io.File;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

/** The version check opens the update notice; the patch check downloads a newer patch. */
public class CheckUpdateServiceTest extends AppTestBase {

  private final Application app = RuntimeEnvironment.getApplication();

  @Test
  public void newerVersionOpensUpdateNotice() throws Exception {
    String apk = Backend.baseUrl() + "/h5/app-2.apk";
    // The test expects version "2" to count as newer, while sameVersionOpensNothing seeds "1" and
    // expects no screen.
    Backend.addVersion("2", "2.0", apk, "faster");
    Robolectric.buildService(CheckUpdateService.class).create().startCommand(0, 1);
    Intent[] started = new Intent[1];
    // The lambda keeps what it finds in a one-slot array because a lambda can't assign a local;
    // getNextStartedActivity consumes the Intent, so the asserts must use this one.
    waitFor(() -> (started[0] = shadowOf(app).getNextStartedActivity()) != null);
    assertEquals(UpdateNoticeActivity.class.getName(), started[0].getComponent().getClassName());
    assertEquals(apk, ((UpdateBean) started[0].getSerializableExtra("updateBean")).getAppUrl());
  }

  @Test
  public void sameVersionOpensNothing() throws Exception {
    Backend.addVersion("1", "1.0", Backend.baseUrl() + "/h5/app-1.apk", "same");
    CheckUpdateService service =
        Robolectric.buildService(CheckUpdateService.class).create().startCommand(0, 1).get();
    // Waiting for the private checking flag to turn false means the check has ended, so a null
    // next activity means none was started, not that none has started yet.
    waitFor(() -> !ReflectionHelpers.<Boolean>getField(service, "checking"));
    assertNull(shadowOf(app).getNextStartedActivity());
  }

  @Test
  public void patchServiceDownloadsNewerPatch() throws Exception {
    File dir = new File(FileUtil.getPatchDir(app));
    // The patch id is BuildInfo.TINKER_ID plus ".1"; the file name at the end of its URL is what
    // must appear in the patch dir.
    Backend.addPatch("1.0", BuildInfo.TINKER_ID + ".1", Backend.baseUrl() + "/h5/fix1.html", "fix");
    Robolectric.buildService(PatchService.class).create().startCommand(0, 1);
    waitFor(() -> new File(dir, "fix1.html").exists());
  }
}
