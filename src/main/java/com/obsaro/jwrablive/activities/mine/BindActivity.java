/*
 * Hosts a single container and fills it with a fragment chosen from the intent extras. initData
 * registers a one-shot layout listener, and showFragment runs after the container's first layout.
 * showFragment returns early if the container already holds a fragment, such as one the
 * FragmentManager restored when the activity was recreated. Otherwise it reads the "class" extra,
 * copies the extras that the chosen fragment needs into a new arguments Bundle, and adds that
 * fragment. When the intent has no extras at all, the bind-change fragment is shown.
 */
package com.obsaro.jwrablive.activities.mine;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import butterknife.Bind;

import com.obsaro.jwrablive.R;
import com.obsaro.jwrablive.activities.base.BaseActivity;
import com.obsaro.jwrablive.fragments.mine.AddCardFragment;
import com.obsaro.jwrablive.fragments.mine.AddCardNumFragment;
import com.obsaro.jwrablive.fragments.mine.BindChangeFragment;
import com.obsaro.jwrablive.fragments.mine.BindMobileVerFragment;
import com.obsaro.jwrablive.fragments.mine.CashDetailFragment;
import com.obsaro.jwrablive.fragments.mine.PrizeFragment;

public class BindActivity extends BaseActivity {
	@Bind(R.id.content_container)
	FrameLayout mContentContainer;

	/**
	 * These fragment fields are created on first use in showFragment and reused if it runs again
	 * on the same instance.
	 */
	private BindChangeFragment changeFragment;
	private CashDetailFragment cashDetailFragment;
	private AddCardFragment addCardFragment;
	private AddCardNumFragment addCardNumFragment;
	private PrizeFragment prizeFragment;

	@Override
	public boolean isStatusBarTranslucent() {
		return true;
	}

	@Override
	public void initView() {
		setContentView(R.layout.activity_contact_presonal);
	}

	@Override
	protected void initData() {
		super.initData();
		// Waits for the container's first layout pass before adding a fragment. The listener
		// removes itself in its first callback, so showFragment runs once.
		mContentContainer.getViewTreeObserver().addOnGlobalLayoutListener(
				new ViewTreeObserver.OnGlobalLayoutListener() {
					@Override
					public void onGlobalLayout() {
						mContentContainer.getViewTreeObserver()
								.removeGlobalOnLayoutListener(this);
						showFragment();
					}
				});
	}

	// Shows the fragment named by the "class" extra, or the bind-change screen when there are no extras.
	private void showFragment() {
		FragmentManager fragmentManager = getSupportFragmentManager();
		// This check keeps a second fragment from being stacked on top of one already in the
		// container.
		if (fragmentManager.findFragmentById(R.id.content_container) != null) {
			return;
		}
		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			// Matching is exact and case-sensitive, and "cashDetailFragment" starts in lower case,
			// unlike the others. If "class" is missing or has any other value, no branch matches
			// and the container stays empty.
			String str = bundle.getString("class");
			if ("AddCardFragment".equals(str)) {
				if (addCardFragment == null) {
					addCardFragment = new AddCardFragment();
				}
				// Only money and isRechar are forwarded; an extra that is absent arrives in the
				// arguments as null.
				String money = bundle.getString("money");
				String isRechar = bundle.getString("isRechar");
				Bundle args = new Bundle();
				args.putString("money", money);
				args.putString("isRechar", isRechar);
				addCardFragment.setArguments(args);
				// Uses add rather than replace; nothing is added when the container already holds
				// a fragment.
				fragmentManager.beginTransaction()
						.add(R.id.content_container, addCardFragment, "AddCardFragment")
						.commit();
			} else if ("AddCardNumFragment".equals(str)) {
				if (addCardNumFragment == null) {
					addCardNumFragment = new AddCardNumFragment();
				}
				String money = bundle.getString("money");
				Bundle args = new Bundle();
				args.putString("money", money);
				addCardNumFragment.setArguments(args);
				fragmentManager
						.beginTransaction()
						.add(R.id.content_container, addCardNumFragment,
								"AddCardNumFragment").commit();
			} else if ("cashDetailFragment".equals(str)) {
				if (cashDetailFragment == null) {
					cashDetailFragment = new CashDetailFragment();
				}
				String money = bundle.getString("money");
				String name = bundle.getString("name");
				String tel = bundle.getString("tel");
				String address = bundle.getString("address");
				String card = bundle.getString("card");
				String openBank = bundle.getString("openBank");
				// The cash-detail fragment receives seven values, each copied under the same key
				// it had in the extras.
				String isRechar = bundle.getString("isRechar");
				Bundle args = new Bundle();
				args.putString("money", money);
				args.putString("name", name);
				args.putString("tel", tel);
				args.putString("address", address);
				args.putString("card", card);
				args.putString("openBank", openBank);
				args.putString("isRechar", isRechar);
				cashDetailFragment.setArguments(args);
				fragmentManager
						.beginTransaction()
						.add(R.id.content_container, cashDetailFragment,
								"CashDetailFragment").commit();
			} else if ("PrizeFragment".equals(str)) {
				// PrizeFragment is added without any arguments.
				if (prizeFragment == null) {
					prizeFragment = new PrizeFragment();
				}
				fragmentManager
						.beginTransaction()
						.add(R.id.content_container, prizeFragment,
								"PrizeFragment").commit();
			}else if ("BindMobileVerFragment".equals(str)) {
				// This fragment is built through its factory on each call and is not cached in a
				// field.
				BindMobileVerFragment bindMobileVerFragment = BindMobileVerFragment.newInstance(true);
				fragmentManager
						.beginTransaction()
						.add(R.id.content_container, bindMobileVerFragment,
								"BindMobileVerFragment").commit();
			}
		} else {
			// This branch handles an intent that has no extras at all.
			if (changeFragment == null) {
				changeFragment = new BindChangeFragment();
			}
			fragmentManager.beginTransaction()
					.add(R.id.content_container, changeFragment, "BindChangeFragment")
					.commit();
		}
	}
}
