/*
 * Shows income totals as a three-group ExpandableListView: groups 0 and 1 show the accumulated
 * profit and coin withdrawal totals with no children, while group 2 shows investment income
 * followed by one child per income record. onCreate attaches the adapter and then starts an
 * ApiCall for history income records, handing the result to a callback that is given this
 * activity. The adapter holds no data of its own; on each call it reads the activity's records
 * field through a weak reference, so every group shows layout defaults until records is set. Each
 * group view expands its own group when drawn.
 */
package com.welvibex.zq.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.welvibex.zq.api.ApiEnum;
import com.welvibex.zq.api.page.ApiCall;
import com.welvibex.zq.dto.HistoryIncome;
import com.welvibex.zq.dto.HistoryIncomeRecords;
import com.zhongqian.zq.R;

import java.lang.ref.WeakReference;

public class ProfitDetailActivity extends BaseActivity {
    private ExpandableListView listView;
    /**
     * Null until the income request completes; every adapter method treats null, or a null record
     * list, as no data.
     */
    HistoryIncomeRecords records;
    ProfitAdapter adapter;

    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.info:
                new HualePopup(this, this).show();
                break;
            default:
                break;
        }
    }

    final class ProfitAdapter extends BaseExpandableListAdapter {
        private LayoutInflater inflater;
        private WeakReference<Context> activityRef;

        public ProfitAdapter(Context context) {
            inflater = LayoutInflater.from(context);
            activityRef = new WeakReference<Context>(context);
        }

        private HistoryIncomeRecords getRecords() {
            // Casts the referenced context back to this activity, which is what onCreate passes to
            // the constructor.
            return ((ProfitDetailActivity) activityRef.get()).records;
        }

        /**
         * Returns null when nothing is loaded; otherwise the child index is used directly as the
         * list index.
         */
        private HistoryIncome getRecord(int position) {
            HistoryIncomeRecords records = getRecords();
            if (records == null || records.getInvestRecords() == null) {
                return null;
            }
            return getRecords().getInvestRecords().get(position);
        }

        public final Object getChild(int groupPosition, int childPosition) {
            // The group position is ignored because only group 2 has children.
            return getRecord(childPosition);
        }

        public final long getChildId(int groupPosition, int childPosition) {
            return 0;
        }

        public final View getChildView(int groupPosition, int childPosition,
                                       boolean isLastChild, View convertView, ViewGroup parent) {
            // A fresh row is inflated on every call rather than reusing convertView.
            convertView = inflater.inflate(R.layout.item_ad_child, null);
            HistoryIncome record = getRecord(childPosition);
            if (record != null) {
                ((TextView) convertView.findViewById(R.id.key)).setText(record
                        .getName());
                ((TextView) convertView.findViewById(R.id.value))
                        .setText(record.getValue()
                                + getString(R.string.pay_unit));
            }
            return convertView;
        }

        public final int getChildrenCount(int groupPosition) {
            // Groups 0 and 1 never have children; group 2 has one per record, e.g. 5 records give
            // it 5 children.
            if (groupPosition < 2) {
                return 0;
            }
            HistoryIncomeRecords records = getRecords();
            if (records == null || records.getInvestRecords() == null) {
                return 0;
            }
            return records.getInvestRecords().size();
        }

        public final Object getGroup(int groupPosition) {
            return getRecords();
        }

        public final int getGroupCount() {
            return 3;
        }

        public final long getGroupId(int groupPosition) {
            return 0;
        }

        public final View getGroupView(int groupPosition, boolean isExpanded,
                                       View convertView, ViewGroup parent) {
            convertView = inflater.inflate(R.layout.item_ad_group, null);
            // Expanding while drawing keeps the record children visible without the user tapping
            // the group.
            listView.expandGroup(groupPosition);

            HistoryIncomeRecords records = getRecords();
            // With no records the group row keeps the text from its layout.
            if (records != null) {
                if (groupPosition == 0) {
                    ((TextView) convertView.findViewById(R.id.key))
                            .setText(R.string.accumulated_profit);
                    ((TextView) convertView.findViewById(R.id.value))
                            .setText(records.getTotalIncome()
                                    + getString(R.string.pay_unit));
                } else if (groupPosition == 1) {
                    ((TextView) convertView.findViewById(R.id.key))
                            .setText(R.string.total_coin_withdrawal);
                    ((TextView) convertView.findViewById(R.id.value))
                            .setText(records.getVirtualIncome()
                                    + getString(R.string.pay_unit));
                } else if (groupPosition == 2) {
                    ((TextView) convertView.findViewById(R.id.key))
                            .setText(R.string.total_investment_income);
                    ((TextView) convertView.findViewById(R.id.value))
                            .setText(records.getInvestIncome()
                                    + getString(R.string.pay_unit));
                }
            }
            return convertView;
        }

        public final boolean hasStableIds() {
            // All ids are 0, so they cannot be stable.
            return false;
        }

        public final boolean isChildSelectable(int groupPosition,
                                               int childPosition) {
            return false;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profit_detail);
        findViewById(R.id.info).setOnClickListener(this);
        findViewById(R.id.btn_back).setOnClickListener(this);

        // The adapter is created before the request starts and reads records lazily, so it needs
        // no data up front.
        adapter = new ProfitAdapter(this);
        listView = (ExpandableListView) findViewById(R.id.list);
        listView.setAdapter(adapter);
        ProfitDetailIncomeCallback profitHandler = new ProfitDetailIncomeCallback(
                this, this);

        // Requests gethistoryincomerecords with HistoryIncomeRecords as the result type;
        // profitHandler receives the result.
        ApiCall<HistoryIncomeRecords> apiCall = new ApiCall<>(ApiEnum.gethistoryincomerecords,
                HistoryIncomeRecords.class);
        apiCall.execute(profitHandler);
    }
}
