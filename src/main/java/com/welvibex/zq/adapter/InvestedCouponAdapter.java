package com.welvibex.zq.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.welvibex.zq.dto.InvestingCoupon;
import com.welvibex.zq.util.NumberFormatUtil;
import com.zhongqian.zq.R;

import java.util.List;

/**
 * List adapter for investment coupons. Status 1, 2 and 3 each get their own enabled state, colours
 * and overlay.
 */
public final class InvestedCouponAdapter extends BaseAdapter {
    private List<InvestingCoupon> couponList;
    private Context context;
    private int productColor;
    private int blackColor;
    private float bigTextSize;
    private float smallTextSize;


    /**
     * Colours and the two text sizes are read once. The sizes come back in pixels from
     * getDimension.
     */
    public InvestedCouponAdapter(List<InvestingCoupon> couponList, Context context) {
        this.couponList = couponList;
        this.context = context;
        productColor = this.context.getResources().getColor(R.color.font_color_product);
        blackColor = this.context.getResources().getColor(R.color.black1);
        bigTextSize = this.context.getResources().getDimension(R.dimen.font_size_38px);
        smallTextSize = this.context.getResources().getDimension(R.dimen.font_size_24px);

    }


    final class InvestingCouponViewHolder {
        TextView discountText; // 折扣
        TextView closingDayText; // 有效时间
        TextView titleText;
        TextView descriptionText; // 描述
        ImageView leftBackground; // 左侧背景
        ImageView background; // 状态背景
        TextView codeText;
        TextView usingCountText;
        View separatorLine; // 分隔线
    }

    @Override
    public int getCount() {
        return couponList.size();
    }

    @Override
    public Object getItem(int position) {
        return couponList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A fresh holder is replaced by the tagged one when convertView is recycled.
        InvestingCouponViewHolder holder = new InvestingCouponViewHolder();
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_investing_coupon, null);
            holder.discountText = (TextView) convertView.findViewById(R.id.tv_discount);
            holder.closingDayText = (TextView) convertView.findViewById(R.id.tv_closingDay);
            holder.descriptionText = (TextView) convertView.findViewById(R.id.tv_description);
            holder.titleText = (TextView) convertView.findViewById(R.id.tv_title);
            holder.codeText = (TextView) convertView.findViewById(R.id.code);
            holder.usingCountText = (TextView) convertView.findViewById(R.id.tv_using_count);
            holder.separatorLine = convertView.findViewById(R.id.separator_line);
            holder.background = (ImageView) convertView.findViewById(R.id.iv_background);
            holder.leftBackground = (ImageView) convertView.findViewById(R.id.iv_background_left);
            convertView.setTag(holder);
        } else {
            holder = (InvestingCouponViewHolder) convertView.getTag();
        }
        InvestingCoupon coupon = couponList.get(position);


        // The discount is formatted with 0 decimal places.
        holder.discountText.setText(NumberFormatUtil.format(coupon.getDiscount(), 0));
        holder.titleText.setText(coupon.getTitle());
        holder.closingDayText.setText(coupon.getClosingDay() + "到期");
        holder.descriptionText.setText(coupon.getDescription());

        // A null or whitespace-only title hides the title and separator, and the description
        // becomes large and bold. Both branches set visibility, typeface and size, so recycled
        // rows are fully reset.
        if (coupon.getTitle() == null || coupon.getTitle().trim().length() == 0) {
            holder.titleText.setVisibility(View.GONE);
            holder.separatorLine.setVisibility(View.GONE);
            holder.descriptionText.setTypeface(Typeface.DEFAULT_BOLD);
            // Pixel units match the pixel value from getDimension, so the size is not scaled a
            // second time.
            holder.descriptionText.setTextSize(TypedValue.COMPLEX_UNIT_PX, bigTextSize);
        } else {
            holder.titleText.setVisibility(View.VISIBLE);
            holder.separatorLine.setVisibility(View.VISIBLE);
            holder.descriptionText.setTypeface(Typeface.DEFAULT);
            holder.descriptionText.setTextSize(TypedValue.COMPLEX_UNIT_PX, smallTextSize);
        }
        // Each case sets every affected view, so a recycled row is fully restyled. A status
        // outside 1 to 3 changes nothing, and the row keeps the previous coupon's state.
        switch (coupon.getStatus()) {
            case 1:// 未使用
                holder.codeText.setEnabled(true);
                holder.usingCountText.setEnabled(true);
                holder.discountText.setEnabled(true);
                holder.closingDayText.setEnabled(true);
                holder.separatorLine.setBackgroundColor(blackColor);
                holder.titleText.setTextColor(blackColor);
                holder.descriptionText.setTextColor(blackColor);
                holder.leftBackground.setImageResource(R.drawable.coupon_red);
                holder.background.setVisibility(View.GONE);
                break;
            // Status 2 disables the text, turns it the product colour and overlays the coupon_used
            // image.
            case 2:
                holder.codeText.setEnabled(false);
                holder.usingCountText.setEnabled(false);
                holder.discountText.setEnabled(false);
                holder.closingDayText.setEnabled(false);
                holder.titleText.setTextColor(productColor);
                holder.separatorLine.setBackgroundColor(productColor);
                holder.descriptionText.setTextColor(productColor);
                holder.background.setVisibility(View.VISIBLE);
                holder.leftBackground.setImageResource(R.drawable.coupon_gray);
                holder.background.setImageResource(R.drawable.coupon_used);
                break;
            // Status 3 looks like status 2 but overlays coupon_timeout.
            case 3:
                holder.codeText.setEnabled(false);
                holder.usingCountText.setEnabled(false);
                holder.discountText.setEnabled(false);
                holder.closingDayText.setEnabled(false);
                holder.separatorLine.setBackgroundColor(productColor);
                holder.titleText.setTextColor(productColor);
                holder.descriptionText.setTextColor(productColor);
                holder.background.setVisibility(View.VISIBLE);
                holder.leftBackground.setImageResource(R.drawable.coupon_gray);
                holder.background.setImageResource(R.drawable.coupon_timeout);
                break;

        }

        return convertView;
    }
}
