/*
 * Shows a result screen of three text lines taken from the arguments "message1", "message2" and
 * "message3". Tapping the third line opens the "jump" link through the host BaseActivity and then
 * finishes that activity. Built on the platform Fragment class, unlike BaseFragment's support
 * Fragment.
 */
package com.welvibex.zq.fragment;

import android.app.Fragment;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welvibex.zq.activity.BaseActivity;
import com.zhongqian.zq.R;

public final class UniversalResultFragment extends Fragment implements View.OnClickListener {

  public static UniversalResultFragment newInstance() {

    return new UniversalResultFragment();
  }

  @Nullable
  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    View successView = inflater.inflate(R.layout.fragment_universal_result, null);

    Bundle bundle = getArguments();

    // Without arguments the texts keep their layout values and the third line gets no listener, so
    // onClick cannot run with null arguments.
    if (bundle != null) {

        ((TextView) successView.findViewById(R.id.text1)).setText(bundle.getString("message1"));
        ((TextView) successView.findViewById(R.id.text2)).setText(bundle.getString("message2"));
        ((TextView) successView.findViewById(R.id.text3)).setText(bundle.getString("message3"));
        successView.findViewById(R.id.text3).setOnClickListener(this);
    }

    return successView;
  }

  @Override
  public void onClick(View v) {
    switch (v.getId()) {
        case R.id.text3:
            BaseActivity activity = (BaseActivity) getActivity();
            String url = getArguments().getString("jump");
            // The link is opened before the host activity is finished.
            activity.openLink(url);
            getActivity().finish();
            break;
    }
  }
}
