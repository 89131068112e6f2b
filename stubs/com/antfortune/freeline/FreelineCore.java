// Stand-in for the Freeline runtime (com.antfortune.freeline), a build-speed tool no registry
// serves: there are no incremental builds to load here, so init does nothing.
package com.antfortune.freeline;

import android.app.Application;

public class FreelineCore {

    public static void init(Application application) {
    }
}
