/*
 * The screen sends two requests at start, and neither waits for the other, so either reply may
 * arrive first. Each callback writes into this activity: the balance callback stores the result
 * and refreshes the adapter. The adapter copies the project list and reads balanceResult only when
 * it draws a row, so the frozen-money row shows whichever balance has arrived. The back icon
 * closes the screen and the help icon shows AccountDetailPopup.
 */
package com.welvibex.zq.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.welvibex.zq.api.ApiEnum;
import com.welvibex.zq.api.page.ApiCall;
import com.welvibex.zq.dto.InvestmentNode;
import com.welvibex.zq.dto.api.BalanceResult;
import com.zhongqian.zq.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * 资产详情: the account totals (AccountDetailBalanceCallback) above a list of the money held in each project
 * (AccountDetailListCallback), closed by a frozen-money row whose tap explains frozen money.
 */
public class AccountDetailActivity extends BaseActivity {

    /**
     * Package-private so the callbacks in this package can call notifyDataSetChanged on it.
     */
    AccountDetailAdapter adapter;
    /**
     * Null until a balance reply arrives, and a null reply keeps it null, so readers check it
     * first.
     */
    BalanceResult balanceResult;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_detail);
        findViewById(R.id.btn_back).setOnClickListener(this);
        findViewById(R.id.help).setOnClickListener(this);
        adapter = new AccountDetailAdapter(this);
        ((ListView) findViewById(R.id.list_view)).setAdapter(adapter);

        // The two calls run at the same time, so either reply may come back first.
        new ApiCall<BalanceResult>(ApiEnum.refreshmyaccount, BalanceResult.class)
                .execute(new AccountDetailBalanceCallback(this, this));
        // The anonymous TypeToken subclass keeps the generic List<InvestmentNode> type at runtime
        // for parsing the reply.
        ApiCall<List<InvestmentNode>> projectsCall = new ApiCall<List<InvestmentNode>>(ApiEnum.getprincipals,
                new TypeToken<List<InvestmentNode>>() {
                }.getType());
        projectsCall.execute(new AccountDetailListCallback(this, this));
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.help:
                new AccountDetailPopup(this, this).show();
                break;
        }
    }

    /**
     * One row per project, then one frozen-money row read from the activity's balanceResult.
     */
    final class AccountDetailAdapter extends BaseAdapter {
        final WeakReference<Context> activityRef;
        private List<InvestmentNode> projects = new ArrayList<InvestmentNode>();

        AccountDetailAdapter(Context context) {
            activityRef = new WeakReference<Context>(context);
        }

        /**
         * The items are copied into the adapter's own list, so later changes to the caller's list
         * have no effect here. Null clears the list, which leaves only the frozen-money row.
         */
        final void setProjects(List projects) {
            this.projects.clear();
            if (projects != null) {
                this.projects.addAll(projects);
            }
            notifyDataSetChanged();
        }

        @Override
        public final int getCount() {
            // The extra row is the frozen-money row. With 3 projects the count is 4: positions 0
            // to 2 are projects and position 3 is frozen money.
            return projects.size() + 1;
        }

        @Override
        public final Object getItem(int position) {
            // The frozen-money row has no item, so its position returns null.
            return position < projects.size() ? projects.get(position) : null;
        }

        @Override
        public final long getItemId(int position) {
            return position;
        }

        @Override
        public final View getView(int position, View convertView, ViewGroup parent) {
            View view = LayoutInflater.from(AccountDetailActivity.this).inflate(R.layout.item_ad_child, null);
            TextView key = (TextView) view.findViewById(R.id.key);
            TextView value = (TextView) view.findViewById(R.id.value);
            if (position < projects.size()) {
                key.setText(projects.get(position).getName());
                value.setText(projects.get(position).getValue());
            } else {
                key.setText("冻结金额");
                // Until a balance arrives, the value keeps the layout's own text.
                if (balanceResult != null && balanceResult.getAccount() != null) {
                    value.setText(balanceResult.getAccount().getFrozenBalance());
                }
                // Only the frozen-money row gets a click listener.
                view.setOnClickListener(new AccountDetailPopupClickListener(this));
            }
            return view;
        }
    }
}
