/*
 * Settings holder with public mutable fields and defaults: mode 0, no title, two drawable resource
 * ids and enabled set to true.
 */
package com.obsaro.jwrablive.activities.jchat.nimpic;

import com.obsaro.jwrablive.R;

public class PicConfig {

    public int mode = 0;

    public String title;

    public int logoResId = R.drawable.nim_actionbar_nest_dark_logo;

    public int backIconResId = R.drawable.nim_actionbar_dark_back_icon;

    public boolean enabled = true;
}
