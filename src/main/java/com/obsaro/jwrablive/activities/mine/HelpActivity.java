/*
 * Help menu screen: a title bar with a back button and a list of rows, each opening WebActivity on
 * a help page. initListeners sets the title. initEvents routes the back button and every row to
 * onClick, and hides the cash and send-card rows depending on the logged-in user's sex. onClick
 * picks the page from HttpUrls by row id and by the saved language, and passes it as an Intent
 * extra under HttpUrls.urlKey.
 */
package com.obsaro.jwrablive.activities.mine;

import android.content.Intent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.obsaro.jwrablive.R;
import com.obsaro.jwrablive.activities.base.BaseActivity;
import com.obsaro.jwrablive.activities.web.WebActivity;
import com.obsaro.jwrablive.api.url.HttpUrls;
import com.obsaro.jwrablive.app.FolkApplication;
import com.obsaro.jwrablive.util.PrefsUtil;

/**
 * 帮助首页
 */
public class HelpActivity extends BaseActivity {
    @Bind(R.id.txt_titlebar_title)
    TextView mTxtTitleBarTitle;
    @Bind(R.id.titlebar_imgBtn_back)
    ImageButton mBack;
    @Bind(R.id.rlayout_help_recharge)
    RelativeLayout rechargeRlayout;
    @Bind(R.id.rlayout_help_recharge_mode)
    RelativeLayout reModeRlayout;
    @Bind(R.id.rlayout_help_cash)
    RelativeLayout cashRlayout;
    @Bind(R.id.rlayout_help_send_package)
    RelativeLayout sendPackageRlayout;
    @Bind(R.id.rlayout_help_send_card)
    RelativeLayout sendCardRlayout;
    @Bind(R.id.rlayout_help_send_ask_card)
    RelativeLayout sendAskCardRlayout;
    @Bind(R.id.rlayout_help_single)
    RelativeLayout singleRlayout;
    @Bind(R.id.rlayout_help_freeze)
    RelativeLayout freezeRlayout;
    @Bind(R.id.rlayout_help_forget_pwd)
    RelativeLayout forgetPwdRlayout;
    @Bind(R.id.rlayout_help_send_gift)
    RelativeLayout mSendGiftRlayout;
    /**
     * Rebuilt on every click, so an extra put for one row never carries over to the next.
     */
    private Intent jumpIntent;
    @Override
    public void initView() {
        setContentView(R.layout.activity_help);
    }

    @Override
    public boolean isStatusBarTranslucent()
    {
        return true;
    }
    @Override
    protected void initListeners() {
        super.initListeners();
        mTxtTitleBarTitle.setText(R.string.title_help);
    }

    /**
     * Attaches this activity as click listener for the back button and all ten rows, and forces
     * the back button visible.
     */
    @Override
    protected void initEvents() {
        super.initEvents();
        mBack.setOnClickListener(this);
        mBack.setVisibility(View.VISIBLE);
        rechargeRlayout.setOnClickListener(this);
        reModeRlayout.setOnClickListener(this);
        cashRlayout.setOnClickListener(this);
        sendPackageRlayout.setOnClickListener(this);
        sendCardRlayout.setOnClickListener(this);
        sendAskCardRlayout.setOnClickListener(this);
        singleRlayout.setOnClickListener(this);
        freezeRlayout.setOnClickListener(this);
        forgetPwdRlayout.setOnClickListener(this);
        mSendGiftRlayout.setOnClickListener(this);
        // Without a loaded user, both rows keep the layout's own visibility.
        if(FolkApplication.ub!=null){
            // Both rows follow the same rule: sex "1" hides them, and any other value, e.g. "0",
            // shows them.
            cashRlayout.setVisibility(FolkApplication.ub.sex.equals("1") ? View.GONE : View.VISIBLE);
            sendCardRlayout.setVisibility(!FolkApplication.ub.sex.equals("1") ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * super.onClick runs before the switch, so base handling happens for every click, including
     * ids not listed here.
     */
    @Override
    public void onClick(View v)
    {
        super.onClick(v);
        jumpIntent = new Intent(activity,WebActivity.class);
        // Only an exact stored "en" selects English pages; the empty default or any other language
        // falls through to the Chinese ones.
        boolean isEnglish = "en".equals(PrefsUtil.getPrefValue(activity, "key_switch_language", ""));
        switch (v.getId())
        {
            case R.id.titlebar_imgBtn_back:
            {
                finish();
            }
            break;
            case R.id.rlayout_help_recharge:
            {
                // English and Chinese variants differ only in the HttpUrls constant; the extra key
                // stays HttpUrls.urlKey, so WebActivity receives the page the same way in both
                // cases.
                if(isEnglish)
                {
                    jumpIntent.putExtra(HttpUrls.urlKey, HttpUrls.chargeEnPage);
                }else
                {
                    jumpIntent.putExtra(HttpUrls.urlKey, HttpUrls.chargeCnPage);
                }
                startActivity(jumpIntent);
            }
            break;
            case R.id.rlayout_help_recharge_mode:
            {
                if(isEnglish)
                {
                    jumpIntent.putExtra(HttpUrls.urlKey, HttpUrls.chargeStyleEnPage);
                }else
                {
                    jumpIntent.putExtra(HttpUrls.urlKey, HttpUrls.chargeStyleCnPage);
                }
                startActivity(jumpIntent);
            }
            break;
            case R.id.rlayout_help_cash:
            {
                if(isEnglish)
                {
                    jumpIntent.putExtra(HttpUrls.urlKey, HttpUrls.withdrawEnPage);
                }else
                {
                    jumpIntent.putExtra(HttpUrls.urlKey, HttpUrls.withdrawCnPage);
                }
                startActivity(jumpIntent);
            }
            break;
            case R.id.rlayout_help_send_package:
            {
                if(isEnglish)
                {
                    jumpIntent.putExtra(HttpUrls.urlKey, HttpUrls.sendPackagePage);
                }else
                {
                    jumpIntent.putExtra(HttpUrls.urlKey, HttpUrls.sendPackagePage);
                }
                startActivity(jumpIntent);
            }
            break;
            case R.id.rlayout_help_send_gift:
            {
                if(isEnglish)
                {
                    jumpIntent.putExtra(HttpUrls.urlKey, HttpUrls.giftEnPage);
                }else
                {
                    jumpIntent.putExtra(HttpUrls.urlKey, HttpUrls.giftCnPage);
                }
                startActivity(jumpIntent);
            }
            break;
            // The send-card row, which initEvents may hide, opens the online pages.
            case R.id.rlayout_help_send_card:
            {
                if(isEnglish)
                {
                    jumpIntent.putExtra(HttpUrls.urlKey, HttpUrls.onlineEnPage);
                }else
                {
                    jumpIntent.putExtra(HttpUrls.urlKey, HttpUrls.onlineCnPage);
                }
                startActivity(jumpIntent);
            }
            break;
            case R.id.rlayout_help_single:
            {
                if(isEnglish)
                {
                    jumpIntent.putExtra(HttpUrls.urlKey, HttpUrls.sleepTimeEnPage);
                }else
                {
                    jumpIntent.putExtra(HttpUrls.urlKey, HttpUrls.sleepTimeCnPage);
                }
                startActivity(jumpIntent);
            }
            break;
            case R.id.rlayout_help_forget_pwd:
            {
                if(isEnglish)
                {
                    jumpIntent.putExtra(HttpUrls.urlKey, HttpUrls.forgetPasswordEnPage);
                }else
                {
                    jumpIntent.putExtra(HttpUrls.urlKey, HttpUrls.forgetPasswordCnPage);
                }
                startActivity(jumpIntent);
            }
            break;
            case R.id.rlayout_help_freeze:
            {
                if(isEnglish)
                {
                    jumpIntent.putExtra(HttpUrls.urlKey, HttpUrls.frozenEnPage);
                }else
                {
                    jumpIntent.putExtra(HttpUrls.urlKey, HttpUrls.frozenCnPage);
                }
                startActivity(jumpIntent);
            }
            break;
        }
    }
}
