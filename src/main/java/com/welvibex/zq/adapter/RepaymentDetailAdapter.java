/*
 * Shows a loan's repayment schedule in a RecyclerView, one card per installment, labelled with its
 * sequence out of the total count. Each card's status code picks which of two status labels is
 * shown and whether the actual repayment time appears. Tapping a card's background expands or
 * collapses its detail section, and tapping the first status label opens RepaymentActivity with
 * the loan number and that installment's status.
 */
package com.welvibex.zq.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welvibex.zq.activity.RepaymentActivity;
import com.welvibex.zq.dto.RepaymentDetail;
import com.zhongqian.zq.R;

import java.util.List;

/**
 * 还款详情
 */
public final class RepaymentDetailAdapter extends RecyclerView.Adapter<RepaymentDetailAdapter.RepaymentViewHolder> {
    /**
     * Public and null until a caller assigns it; getItemCount reports 0 while it is null.
     */
    public List<RepaymentDetail> details;
    private Context context;
    private String loanNum;
    /**
     * Written on each bind and on status clicks; the click path rereads the status from the list
     * before using it.
     */
    private int status;

    public RepaymentDetailAdapter(Context context, String loanNum) {
        this.context = context;
        this.loanNum = loanNum;
    }

    @Override
    public void onBindViewHolder(final RepaymentViewHolder holder, final int position) {
        final RepaymentDetail detail = details.get(position);
        status = detail.getStatus();
        // Joins sequence, left_crossed, total count and period; the third of five installments
        // gives 3, left_crossed, 5, period.
        String seq = detail.getSeq() + context.getString(R.string.left_crossed) + details.size() + context.getString(R.string.period);
        holder.seqText.setText(seq);
        // Each bind collapses the card and resets the arrow and background, so a recycled card
        // never appears expanded.
        holder.content.setVisibility(View.GONE);
        holder.arrow.setBackgroundResource(R.mipmap.small_arrow_right);
        holder.background.setBackgroundResource(R.mipmap.repayment_details_bg);

        // Code 10 shows the pending text unless the installment is current, in which case the
        // tappable status label shows instead; 11 and 12 show the success text with the real
        // repayment time; 20 and 13 show the tappable label. Other codes leave label visibility as
        // the recycled view had it.
        if (10 == detail.getStatus()) {
            if (!detail.isCurrent()) {
                holder.statusText.setVisibility(View.GONE);
                holder.statusText1.setVisibility(View.VISIBLE);
                holder.statusText1.setTextColor(context.getResources().getColor(R.color.theme_color2));
                holder.statusText1.setText(context.getString(R.string.pending_repayment));
                holder.realTimeLayout.setVisibility(View.GONE);
            } else {
                holder.statusText1.setVisibility(View.GONE);
                holder.statusText.setVisibility(View.VISIBLE);
                holder.realTimeLayout.setVisibility(View.GONE);
            }
        } else if (11 == detail.getStatus()) {
            holder.statusText.setVisibility(View.GONE);
            holder.statusText1.setVisibility(View.VISIBLE);
            holder.statusText1.setTextColor(context.getResources().getColor(R.color.black));
            holder.statusText1.setText(context.getString(R.string.repayment_success));
            holder.realTimeLayout.setVisibility(View.VISIBLE);

        } else if (20 == detail.getStatus() || 13 == detail.getStatus()) {
            holder.statusText1.setVisibility(View.GONE);
            holder.statusText.setVisibility(View.VISIBLE);
            holder.realTimeLayout.setVisibility(View.GONE);

        } else if (12 == detail.getStatus()) {
            holder.statusText.setVisibility(View.GONE);
            holder.statusText1.setVisibility(View.VISIBLE);
            holder.statusText1.setTextColor(context.getResources().getColor(R.color.black));
            holder.statusText1.setText(context.getString(R.string.repayment_success));
            holder.realTimeLayout.setVisibility(View.VISIBLE);
        }

        // Amount, due time and real time are set for every code, even when the real-time row is
        // hidden.
        String currentBalance = detail.getCurrentAmount();
        holder.balanceText.setText(currentBalance);

        String repaymentTime = detail.getRepaymentTime();
        holder.repaymentDateText.setText(repaymentTime);

        String realTime = detail.getRealRepaymentTime();
        holder.realTimeText.setText(realTime);
    }

    @Override
    public RepaymentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.repayment_details_item, parent, false);
        RepaymentViewHolder holder = new RepaymentViewHolder(v);
        return holder;
    }

    @Override
    public int getItemCount() {
        return details != null ? details.size() : 0;
    }

    /**
     * Non-static so its click handler can reach the adapter's context, loanNum, details and
     * status.
     */
    final class RepaymentViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private RelativeLayout background;
        private ImageView arrow;
        private TextView seqText;
        private TextView statusText;
        private TextView statusText1;
        private LinearLayout content;
        private TextView balanceText;
        private TextView repaymentDateText;
        private TextView realTimeText;
        private RelativeLayout realTimeLayout;

        public RepaymentViewHolder(View itemView) {
            super(itemView);
            background = (RelativeLayout) itemView.findViewById(R.id.rl_bg);
            arrow = (ImageView) itemView.findViewById(R.id.iv_arrow);
            seqText = (TextView) itemView.findViewById(R.id.tv_seq);
            statusText = (TextView) itemView.findViewById(R.id.tv_repayment_status);
            statusText1 = (TextView) itemView.findViewById(R.id.tv_repayment_status1);
            content = (LinearLayout) itemView.findViewById(R.id.ll_content);
            balanceText = (TextView) itemView.findViewById(R.id.tv_current_balance);
            repaymentDateText = (TextView) itemView.findViewById(R.id.tv_repayment_date);
            realTimeText = (TextView) itemView.findViewById(R.id.tv_real_repayment_time);
            realTimeLayout = (RelativeLayout) itemView.findViewById(R.id.rl_real_repayment_time);

            // Only the background and the first status label respond to taps; statusText1 has no
            // listener.
            background.setOnClickListener(this);
            statusText.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.rl_bg:
                    // The toggle reads the current visibility, so the expanded state lives in the
                    // view alone and the next bind resets it.
                    if (content.getVisibility() == View.GONE) {
                        content.setVisibility(View.VISIBLE);
                        arrow.setBackgroundResource(R.mipmap.small_arrow_down);
                        background.setBackgroundResource(R.mipmap.repayment_details_arrow_bg);
                    } else {
                        content.setVisibility(View.GONE);
                        arrow.setBackgroundResource(R.mipmap.small_arrow_right);
                        background.setBackgroundResource(R.mipmap.repayment_details_bg);
                    }
                    break;
                case R.id.tv_repayment_status:
                    // Reads the status at the holder's current layout position, so the intent
                    // carries the tapped installment's status rather than that of the last bound
                    // row.
                    status = details.get(getLayoutPosition()).getStatus();
                    context.startActivity(new Intent(context, RepaymentActivity.class).putExtra("loanNum",
                            loanNum).putExtra("status", status));
                    break;
            }
        }
    }

}
