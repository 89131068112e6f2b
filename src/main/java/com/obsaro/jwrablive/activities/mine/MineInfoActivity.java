package com.obsaro.jwrablive.activities.mine;

/**
 * My information, as the home page's menu button opens it: the screen that edits the signed-in
 * user's own information, under the name that caller uses.
 */
public class MineInfoActivity extends EditSelfInfoActivity {
}
