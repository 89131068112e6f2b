package com.obsaro.jwrablive.util.tinkerutil;

import android.app.Application;
import android.content.Context;

/**
 * The real Application and its context, set by FolkApplication as soon as its base context is
 * attached, for code that runs before or outside the application object.
 */
public class TinkerAppHolder {
    public static Application application;
    public static Context context;
}
