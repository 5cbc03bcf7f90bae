/*
 * Shows the outcome of an investment from the ResultDto passed as the "resultDto" extra and offers
 * two ways on. The back icon opens MainActivity. The secondary button chooses its destination by
 * comparing its own label, taken from the ResultDto, with two known strings, and otherwise opens
 * MyInvestmentsActivity with the forwarded "type" extra.
 */
package com.welvibex.zq.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.welvibex.zq.dto.ResultDto;
import com.zhongqian.zq.R;

public class InvestResultActivity extends BaseActivity {
    private ImageView backButton;
    private TextView otherButton;

    @Override
    public void onClick(View v) {
        if (v == backButton) {
            // Starts MainActivity without finishing this screen.
            startActivity(new Intent(InvestResultActivity.this, MainActivity.class));
        } else if (v == otherButton) {
            // The target depends on the label text, so the sender's choice of ResultDto.getOther
            // decides where this button goes.
            if (otherButton.getText().toString().equals(getString(R.string.invest_info2))) {
                startActivity(new Intent(InvestResultActivity.this, MyCrowdFundingDetailActivity.class));
            } else if (otherButton.getText().toString().equals(getString(R.string.view_loan_management))) {
                startActivity(new Intent(InvestResultActivity.this, MyHualeActivity.class));
            } else {
                // Fallback destination: the "type" extra is passed through exactly as the sender
                // put it.
                String type = getIntent().getStringExtra("type");
                startActivity(new Intent(InvestResultActivity.this, MyInvestmentsActivity.class)
                        .putExtra("type", type));
            }
        } else {
            super.onClick(v);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.result_invest);
        // The ResultDto extra is read without a null check before every view is filled from it.
        ResultDto resultDto = (ResultDto) getIntent().getSerializableExtra("resultDto");

        TextView title = (TextView) findViewById(R.id.title);
        title.setText(resultDto.getTitle());
        ImageView image_result = (ImageView) findViewById(R.id.image_result);
        image_result.setImageResource(resultDto.getImage_resource());
        TextView text_result = (TextView) findViewById(R.id.text_result);
        text_result.setText(resultDto.getText_result());
        TextView text_hint = (TextView) findViewById(R.id.text_hint);
        text_hint.setText(resultDto.getText_hint());
        otherButton = (TextView) findViewById(R.id.other);
        otherButton.setText(resultDto.getOther());
        otherButton.setOnClickListener(this);

        backButton = (ImageView) findViewById(R.id.btn_back);
        backButton.setOnClickListener(this);
    }
}
