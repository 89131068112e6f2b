/*
 * Shows only the activity_other_credit layout. It extends AppCompatActivity directly, so none of
 * the BaseActivity setup methods run.
 */
package com.obsaro.jwrablive.activities.common;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.obsaro.jwrablive.R;

public class OtherCreditActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_other_credit);
    }
}
