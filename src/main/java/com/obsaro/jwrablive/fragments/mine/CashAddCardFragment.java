/*
 * Lists the user's saved bank cards for choosing a withdrawal account, with an add-card row as the
 * list footer. onStart reads the money and isRechar arguments and fetches the cards, and each
 * successful fetch replaces cards and installs a new adapter. Tapping a card posts a CashPayEvent
 * on EventBus and pops the back stack, so the screen that opened this one receives the choice.
 * Tapping the footer pushes AddCardNumFragment and passes on the same two arguments unchanged.
 */
package com.obsaro.jwrablive.fragments.mine;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Bind;

import com.obsaro.jwrablive.R;
import com.obsaro.jwrablive.api.BeanParser;
import com.obsaro.jwrablive.api.ResultCallback;
import com.obsaro.jwrablive.app.FolkApplication;
import com.obsaro.jwrablive.service2.ApiServiceImpl;
import com.obsaro.jwrablive.bean.BankCardBean;
import com.obsaro.jwrablive.bean.EventMessage.CashPayEvent;
import com.obsaro.jwrablive.fragments.base.BaseFragment;
import com.obsaro.jwrablive.util.ToastUtil;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

/**
 * Desc:提现账号
 */
public class CashAddCardFragment extends BaseFragment {

    @Bind(R.id.txt_titlebar_title) TextView mTxtTitleBarTitle;
    @Bind(R.id.titlebar_imgBtn_back) ImageButton mBack;
    @Bind(R.id.list_cash) ListView mList;
    /**
     * Null until the first fetch succeeds; the adapter and the item-click handler both index into
     * it by list position.
     */
    private ArrayList<BankCardBean> cards;
    /**
     * Read from the arguments in onStart and only forwarded to AddCardNumFragment.
     */
    private String money, isRecharge;
    private FragmentManager fragmentManager;

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        return inflater.inflate(R.layout.fragment_add_cash_card, null);
    }

    @Override
    protected void initData() {
        fragmentManager = getFragmentManager();
        mTxtTitleBarTitle.setText(R.string.title_tjyhk);
        // Back clicks go to this fragment's onClick, where the view id chooses the action.
        mBack.setOnClickListener(this);
        mBack.setVisibility(View.VISIBLE);
        View bottom = View.inflate(getActivity(), R.layout.item_foot_add_cash_card, null);
        bottom.findViewById(R.id.rlayout_add_card).setOnClickListener(this);
        // The footer is added here, before loadBankCards sets an adapter, so it sits after every
        // card row.
        mList.addFooterView(bottom);
        mList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // bankCardNo is passed as both the second and the fourth event argument.
                EventBus.getDefault().post(new CashPayEvent(cards.get(position).openBank, cards.get(position).bankCardNo,
                        cards.get(position).name, cards.get(position).bankCardNo));
                fragmentManager.popBackStack();
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        Bundle bundle = getArguments();
        money = bundle.getString("money");
        isRecharge = bundle.getString("isRechar");
        // Runs on every start, so the card list is fetched again each time the fragment starts.
        loadBankCards();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.titlebar_imgBtn_back:
                fragmentManager.popBackStack();
                break;
            case R.id.rlayout_add_card:
                AddCardNumFragment fragment = new AddCardNumFragment();
                Bundle bundle = new Bundle();
                bundle.putString("money", money);
                bundle.putString("isRechar", isRecharge);
                fragment.setArguments(bundle);
                // Hiding this fragment and adding the new one to the back stack makes popping
                // there return to this list.
                fragmentManager.beginTransaction().add(R.id.content_container, fragment, "AddCardNumFragment").hide(this).addToBackStack("").commit();
                break;
        }
    }

    public void loadBankCards() {
        new ApiServiceImpl().fetchByName(FolkApplication.tokenCustomerId, getActivity(), new ResultCallback<String>() {
            @Override
            public void onSuccess(String model) {
                // A new adapter is built on every success rather than updating the old one with
                // the new list.
                cards = BeanParser.parseBankCardList(model);
                BankCardAdapter bankCardAdapter = new BankCardAdapter();
                mList.setAdapter(bankCardAdapter);
            }

            @Override
            public void onFailure(String code, String msg) {
                ToastUtil.showToast(getActivity(), msg);
            }
        });
    }

    private class BankCardAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return cards.size();
        }

        @Override
        public Object getItem(int position) {
            return cards.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A new holder is made on each call and never stored on the view, so the radio button
            // is looked up again every time.
            ViewHolder2 holder = new ViewHolder2();
            if (convertView == null) {
                convertView = View.inflate(getActivity(), R.layout.item_add_cash_card, null);
            }
            holder.radioButton = (RadioButton) convertView.findViewById(R.id.rbtn_choose_woman);
            // Labels the row as bank and number, e.g. openBank "ABC" with bankCardNo "6222" shows
            // "ABC(6222)".
            holder.radioButton.setText(cards.get(position).openBank + "(" + cards.get(position).bankCardNo + ")");
            return convertView;
        }
    }

    private static class ViewHolder2 {
        RadioButton radioButton;
    }

}
