/*
 * Shows the outcome of a submitted withdrawal from intent extras: the destination account, the
 * actual amount, the service fee, and the amount left after subtracting the fee. A label changes
 * for bank-card withdrawals, and both buttons simply close the screen.
 */
package com.obsaro.jwrablive.activities.mine;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Bind;

import com.obsaro.jwrablive.R;
import com.obsaro.jwrablive.activities.base.BaseActivity;

import java.math.BigDecimal;

public class CashDetailActivity extends BaseActivity {
    @Bind(R.id.txt_titlebar_title)
    TextView mTxtTitleBarTitle;
    @Bind(R.id.titlebar_imgBtn_back)
    ImageButton mBack;
    @Bind(R.id.btn_next)
    Button nextBtn;
    @Bind(R.id.txt_cash_name)
    TextView mName;
    @Bind(R.id.txt_cash_amt)
    TextView mAmt;
    @Bind(R.id.txt_cash_shouxu)
    TextView mShouxu;
    @Bind(R.id.txt_cash_now)
    TextView mNowMoney;
    @Bind(R.id.txt_cash_card)
    TextView mCashCardTex;

    private String flag;

    @Override
    public void initView() {
        setContentView(R.layout.fragment_cash_detail_ali);
    }

    @Override
    protected void initData() {
        mTxtTitleBarTitle.setText(R.string.title_txxq);
        mBack.setOnClickListener(this);
        nextBtn.setOnClickListener(this);
        mBack.setVisibility(View.VISIBLE);

    }

    @Override
    protected void initListeners() {
        super.initListeners();
        // Reads the extras written by CashActivity.submitWithdraw. actualAmt and serve_fee arrive
        // as strings and are parsed to floats only for the subtraction, while the labels show the
        // original strings. For example, "98.00" and "2.00" give 96.0, rounded half up to two
        // places through BigDecimal.
        mName.setText(getIntent().getExtras().getString("name"));
        float yj = Float.valueOf(""+getIntent().getExtras().getString("actualAmt"));
        float sx = Float.valueOf(""+getIntent().getExtras().getString("serve_fee"));
        float all = yj - sx;
        BigDecimal bb=new BigDecimal(all);
        all = bb.setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();
        mAmt.setText(""+getIntent().getExtras().getString("actualAmt"));
        mShouxu.setText(""+getIntent().getExtras().getString("serve_fee"));
        mNowMoney.setText(""+all);

        flag = getIntent().getExtras().getString("flag");

        // CashActivity sends flag "1", so its withdrawals keep the layout's default label. Only
        // "2" switches it.
        if("2".equals(flag))
            mCashCardTex.setText(R.string.text_yhk);
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.btn_next:
                finish();
                break;
            case R.id.titlebar_imgBtn_back:
                finish();
                break;
            default:
                break;
        }
    }
}
