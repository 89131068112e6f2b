/*
 * Acts as the Application class that Tinker's loader runs, creating FolkApplication by name with
 * all Tinker features enabled.
 */
package com.obsaro.jwrablive.app;

import com.tencent.tinker.loader.app.TinkerApplication;
import com.tencent.tinker.loader.shareutil.ShareConstants;

public class SampleApplication extends TinkerApplication {

    public SampleApplication() {
        super(ShareConstants.TINKER_ENABLE_ALL, "com.obsaro.jwrablive.app.FolkApplication",
                "com.tencent.tinker.loader.TinkerLoader", false);

    }
}
