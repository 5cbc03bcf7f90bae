/*
 * Lets the user view and pick a date of birth and returns it to the caller. The current value
 * arrives in the birthday extra and seeds both the text and a year-month-day popup picker, whose
 * pick listener gets this activity. Back and save both finish with RESULT_OK and the trimmed text
 * under dateBirth, so leaving by back also returns whatever text is shown.
 */
package com.welvibex.zq.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welvibex.zq.util.DateUtil;
import com.welvibex.zq.widget.pickelView.TimePopupWindow;
import com.welvibex.zq.widget.pickelView.pickel.PickerViews;
import com.zhongqian.zq.R;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DateOfBirthActivity extends BaseActivity {

    private TimePopupWindow timePicker;
    private LinearLayout birthLayout;
    private TextView saveButton;
    private ImageView backButton;
    TextView birthText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_date_of_birth);

        ((TextView)findViewById(R.id.title)).setText(getString(R.string.date_of_birth));
        findViewById(R.id.save).setVisibility(View.VISIBLE);

        backButton = (ImageView) findViewById(R.id.btn_back);
        backButton.setOnClickListener(this);
        birthLayout = (LinearLayout) findViewById(R.id.linear_birth);
        birthLayout.setOnClickListener(this);
        birthText = (TextView) findViewById(R.id.input_name);
        birthText.setText(getIntent().getStringExtra("birthday"));

        saveButton = (TextView)findViewById(R.id.save);
        saveButton.setOnClickListener(this);

        // The picker is seeded with the trimmed text already shown.
        timePicker = new TimePopupWindow(this, TimePopupWindow.Type.YEAR_MONTH_DAY, birthText.getText().toString().trim());
        PickerViews pickers = timePicker.pickers;
        // Each wheel wraps from its last value back to its first.
        pickers.yearWheel.setCyclic(true);
        pickers.monthWheel.setCyclic(true);
        pickers.dayWheel.setCyclic(true);
        pickers.hourWheel.setCyclic(true);
        pickers.minuteWheel.setCyclic(true);
        timePicker.listener = new DateOfBirthPickListener(this);

    }

    /**
     * 日期格式化
     */
    public static String formatDate(Date date) {
        // Uses the same yyyy-MM-dd pattern that onClick parses with, so formatted text can be
        // parsed back; a new formatter is built on each call.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(date);
    }

    @Override
    public void onClick(View v) {
        if (v == birthLayout) {
            // Parsed so the popup opens on the date already shown.
            Date date = DateUtil.parse(birthText.getText()
                    .toString().trim(), "yyyy-MM-dd");
            timePicker.show(birthLayout, date);
        } else if (v == backButton) {
            // Back returns the shown text as a result rather than cancelling.
            Intent intent = new Intent();
            intent.putExtra("dateBirth",birthText.getText().toString().trim());
            intent.setClass(this,ModificationInfoActivity.class);
            setResult(RESULT_OK, intent);
            this.finish();
        }
        // The back and save views are different objects, so at most one of these branches finishes
        // the screen.
        if (v == saveButton) {
            Intent intent = new Intent();
            intent.putExtra("dateBirth",birthText.getText().toString().trim());
            intent.setClass(this,ModificationInfoActivity.class);
            setResult(RESULT_OK, intent);
            this.finish();
        }
    }
}
