/*
 * Runs the loan application screen, where the user enters an amount, picks a term and rate, and
 * sees the monthly repayment. The amount comes from a text field that is checked against 500–30000
 * when it loses focus. The term and rate come from a two-column popup built from rateList; the
 * rates request starts in onCreate, and the popup opens only once rateList has entries. The fields
 * amount, rate and term are shared state, and refreshRepayment recomputes the display from them
 * whenever one changes. Tapping the apply row disables it and asks LoanApi.canLoan. A successful
 * result for request code 0 is passed up to the caller, and this screen then closes.
 */
package com.welvibex.zq.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.welvibex.zq.api.ApiEnum;
import com.welvibex.zq.api.page.ApiCall;
import com.welvibex.zq.api.page.ApiEndpoints;
import com.welvibex.zq.dto.api.LoanRateDto;
import com.welvibex.zq.dto.api.LoanRatesDto;
import com.welvibex.zq.presenter.LoanApi;
import com.welvibex.zq.util.FormatUtils;
import com.zhongqian.zq.R;

import java.util.ArrayList;
import java.util.List;

public class HualeLoanActivity
    extends BaseActivity
    implements View.OnFocusChangeListener, TextView.OnEditorActionListener
{

    private TextView amountView;
    EditText amountInput;
    TextView expireView;
    private TextView repaymentView;
    /**
     * Entries may be null; both picker columns show "--" for them. While the list is empty,
     * tapping the expire view only hides the keyboard.
     */
    List<LoanRateDto> rateList = new ArrayList<>();

    /**
     * Zero means "not chosen yet" for amount, rate and term, and refreshRepayment treats any zero
     * as incomplete input. rate is a yearly percentage, for example 12 for 12%, and term is a
     * count of months.
     */
    int amount = 0;
    float rate = 0;
    int term = 0;

    /**
     * Max is dropped to 0 before the displayed values are swapped, so the current range is never
     * wider than the new array. A picker whose range outruns its displayed array can index past
     * the end.
     */
    static void setupPicker(NumberPicker picker, String[] elements)
    {
        picker.setMaxValue(0);
        picker.setDisplayedValues(elements);
        picker.setMinValue(0);
        picker.setMaxValue(elements.length - 1);
    }

    @Override
    public void onClick(View v)
    {
        int id = v.getId();
        switch (id)
        {
            case R.id.link1:
                // The rate is sent as a fraction, so a rate of 12 goes out as rate=0.120000.
                startActivity(new Intent(this, WebViewActivity.class).putExtra("title", "费用详情").putExtra("url", String.format
                        ("%sopen/getLoanDetails?amount=%d&term=%d&rate=%f", ApiEndpoints.getBaseUrlLegacy(), amount, term, rate /
                                100)));
                break;
            case R.id.help:
                startActivity(new Intent(this, WebViewActivity.class).putExtra("title", "常见问题").putExtra("url", String
                        .format("%sopen/toStatic?type=2",
                                ApiEndpoints.getBaseUrlLegacy())));
                break;
            case R.id.layout1:
                // Disabled before the request to block repeat taps; refreshRepayment enables it
                // again once amount, rate and term are all set.
                findViewById(R.id.layout1).setEnabled(false);
                LoanApi.canLoan(new HualeLoanTryCallback(this, this));
                break;
            case R.id.x:
                findViewById(R.id.hint_layout).setVisibility(View.GONE);
                break;
            case R.id.expire:
            {
                // Clearing focus fires onFocusChange, so any amount still being typed is checked
                // before the popup opens.
                amountInput.clearFocus();
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(amountInput.getWindowToken(), 0);
                if (rateList.isEmpty())
                {
                    break;
                }

                View contentView = View.inflate(this, R.layout.popup_loan_rate, null);
                final NumberPicker picker1 = (NumberPicker) contentView.findViewById(R.id.number_picker1);
                final NumberPicker picker2 = (NumberPicker) contentView.findViewById(R.id.number_picker2);
                List<String> temp = new ArrayList();
                for (LoanRateDto r : rateList)
                {
                    if (r != null)
                    {
                        temp.add(r.getMonth() + "个月");
                    } else
                    {
                        temp.add("--");
                    }
                }
                // A fresh picker still has range 0..0, so it is safe to set the displayed array
                // first and widen the range afterwards.
                picker1.setDisplayedValues(temp.toArray(new String[0]));
                temp.clear();
                picker1.setMinValue(0);
                picker1.setMaxValue(rateList.size() - 1);
                picker1.setOnValueChangedListener(new HualeLoanPickerListener(this, picker2));

                // The rate column starts with the options for the first term, which is the term
                // picker1 shows at index 0.
                setupPicker(picker2, buildRateOptions(0));
                final PopupWindow win = new PopupWindow(contentView, ViewGroup.LayoutParams.FILL_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                contentView.findViewById(R.id.cancel).setOnClickListener(new LoanPopupDismissListener(this, win));
                contentView.findViewById(R.id.ok).setOnClickListener(new LoanRatePickerListener(this, win,
                        picker1, picker2));
                win.setBackgroundDrawable(new BitmapDrawable((Bitmap) null));
                win.setTouchable(true);
                win.setOutsideTouchable(true);
                win.setFocusable(true);
                // The semi-transparent black backdrop replaces the earlier empty bitmap
                // background. With a background set and outside touches enabled, a tap outside the
                // popup dismisses it.
                win.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#88000000")));
                win.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
                break;
            }
            default:
                super.onClick(v);
                break;
        }
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus)
    {
        switch (v.getId())
        {
            case R.id.input1:
                // When the field loses focus, its input is checked. When it gains focus, the hint
                // is cleared so the user types into an empty-looking field.
                if (!hasFocus)
                {
                    amountInput.setHint("500~30000");
                    if (TextUtils.isEmpty(amountInput.getText().toString()))
                    {
                        amount = 0;
                        refreshRepayment();
                        break;
                    }
                    // This local shadows the field, so this.amount changes only when the value is
                    // in range. On out-of-range input, the toast shows and the old amount and
                    // repayment stay.
                    int amount = FormatUtils.parseIntSafe(amountInput.getText().toString());
                    if (amount < 500 || amount > 30000)
                    {
                        toastIfAny("请输入正确的申请金额");
                        break;
                    } else
                    {
                        this.amount = amount;

                        if (amount != 0)
                        {
                            // Writes the parsed number back, so the field shows the same value
                            // that the calculation uses.
                            amountInput.setText(String.valueOf(amount));
                        } else
                        {
                            amountInput.setText("");
                        }

                        refreshRepayment();
                    }
                } else
                {
                    amountInput.setHint("");
                }
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event)
    {
        if (actionId == EditorInfo.IME_ACTION_DONE)
        {
            amountInput.clearFocus();
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(amountInput.getWindowToken(), 0);
        }
        // Returning false lets the default IME action handling run as well.
        return false;
    }

    /**
     * Returns the rate column labels for term index pos. An index past the list or a null entry
     * gives the single option "--".
     */
    String[] buildRateOptions(int pos)
    {
        String options[];
        if (pos >= rateList.size() || rateList.get(pos) == null)
        {
            options = new String[]{"--"};
        } else
        {
            LoanRateDto dto = rateList.get(pos);
            List<String> temp = new ArrayList();
            // steps of 0.5 from min to max, always ending with max
            float t = dto.getMinRate();
            while (true)
            {
                // Example: min 10 and max 11 give 10.0%, 10.5%, 11.0%, ending here on equality.
                // Min 10 and max 11.2 give 10.0%, 10.5%, 11.0%, then t = 11.5 passes max, so the
                // next branch adds 11.2%. If min is above max, the list is just the max.
                if (t == dto.getMaxRate())
                {
                    temp.add(String.format("%.1f", dto.getMaxRate()) + "%");
                    break;
                }
                if (t > dto.getMaxRate())
                {
                    temp.add(String.format("%.1f", dto.getMaxRate()) + "%");
                    break;
                }
                temp.add(String.format("%.1f", t) + "%");
                t += .5f;
            }

            if (temp.isEmpty())
            {
                temp.add("--");
            }
            options = temp.toArray(new String[0]);
            temp.clear();
        }
        return options;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        if (requestCode == 0 && resultCode == Activity.RESULT_OK)
        {
            setResult(Activity.RESULT_OK);
            finish();
        }
    }

    /**
     * Registers every click target on this activity. It then starts the rates request that the
     * term/rate popup depends on.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_huale_loan);
        findViewById(R.id.btn_back).setOnClickListener(this);
        amountInput = (EditText) findViewById(R.id.input1);
        expireView = (TextView) findViewById(R.id.expire);
        amountView = (TextView) findViewById(R.id.text1);
        repaymentView = (TextView) findViewById(R.id.text2);
        amountInput.setOnFocusChangeListener(this);
        amountInput.setOnEditorActionListener(this);
        amountInput.addTextChangedListener(new AmountTextWatcher(this));
        expireView.setOnClickListener(this);
        findViewById(R.id.link1).setOnClickListener(this);
        findViewById(R.id.layout1).setOnClickListener(this);
        findViewById(R.id.help).setOnClickListener(this);
        findViewById(R.id.x).setOnClickListener(this);

        LoanRatesCallback loanRatesCallback = new LoanRatesCallback(this, this);
        ApiCall<LoanRatesDto> apiRates = new ApiCall<LoanRatesDto>(ApiEnum
                .getloanrate, LoanRatesDto.class);
        apiRates.execute(loanRatesCallback);

        checkLogin = true;
    }

    /**
     * Uses the equal-instalment formula P·i·(1+i)^n / ((1+i)^n − 1), where i is the monthly rate.
     * Example: amount 12000, rate 12 and term 12 give i = 0.01 and (1.01)^12 ≈ 1.126825. That
     * yields 120 × 1.126825 / 0.126825 ≈ 1066.19. The nonzero check keeps a zero rate from
     * producing 0/0.
     */
    final void refreshRepayment()
    {
        if (amount != 0 && rate != 0 && term != 0)
        {
            findViewById(R.id.link1).setEnabled(true);
            findViewById(R.id.layout1).setEnabled(true);
            amountView.setText(String.format("%.2f", 1.0f * amount));
            double i = this.rate / 100;
            i /= 12;
            int n = term;
            double result = 1.0f * amount * i * Math.pow((1 + i), n) / (Math.pow((1 + i), n) - 1);
            repaymentView.setText(String.format("%.2f", (float) result));
        } else
        {
            findViewById(R.id.link1).setEnabled(false);
            findViewById(R.id.layout1).setEnabled(false);
            amountView.setText("0.00");
            repaymentView.setText("0.00");
        }
    }
}
