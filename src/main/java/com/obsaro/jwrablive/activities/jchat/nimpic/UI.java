/*
 * Base activity that locks the picture pages to portrait as soon as they are created, before a
 * subclass builds its content; onDestroy adds nothing to the framework's own.
 */
package com.obsaro.jwrablive.activities.jchat.nimpic;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

/**
 * Base of the full-screen picture pages of a chat: a plain activity without the app's title bar
 * or view binding, kept in portrait.
 */
public abstract class UI extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(android.content.pm.ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
