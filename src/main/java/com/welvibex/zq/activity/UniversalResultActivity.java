/*
 * Shows a generic result screen. The title comes from the "title" extra, and message1 to message3
 * and jump are copied into a bundle for a UniversalResultFragment placed in R.id.container. The
 * back button opens the link in the "return" extra instead of finishing.
 */
package com.welvibex.zq.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.welvibex.zq.fragment.UniversalResultFragment;
import com.zhongqian.zq.R;

public class UniversalResultActivity extends BaseActivity {


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
                openLink(getIntent().getStringExtra("return"));
                break;
            default:
                super.onClick(v);
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_universal_result);

        UniversalResultFragment universalResultFragment = UniversalResultFragment.newInstance();
        Intent intent = getIntent();

        ((TextView) findViewById(R.id.title)).setText(intent.getStringExtra("title"));

        // Extras missing from the intent go into the bundle as null.
        Bundle bundle = new Bundle();
        bundle.putString("message1", intent.getStringExtra("message1"));
        bundle.putString("message2",intent.getStringExtra("message2"));
        bundle.putString("message3",intent.getStringExtra("message3"));
        bundle.putString("jump",intent.getStringExtra("jump"));

        universalResultFragment.setArguments(bundle);
        // Uses the platform fragment manager, which the fragment's type must match for this
        // replace to compile.
        getFragmentManager().beginTransaction().replace(R.id.container, universalResultFragment).commit();
        findViewById(R.id.btn_back).setOnClickListener(this);
    }
}
