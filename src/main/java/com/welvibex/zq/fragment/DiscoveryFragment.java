/*
 * Acts as a launcher for a web page. When a logged-in user resumes it, it opens WebViewActivity at
 * the "discovery" URL. The resume that follows, on returning from that page, sends MainActivity
 * back to the previous tab.
 */
package com.welvibex.zq.fragment;

import android.content.Intent;
import android.os.Bundle;

import com.welvibex.zq.activity.MainActivity;
import com.welvibex.zq.activity.WebViewActivity;

public class DiscoveryFragment extends LoginAwareFragment {


    private boolean webOpened = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        needLogin = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (modelProvider.getUserModel().hasLoggedIn()) {
            // webOpened alternates on each logged-in resume, so opening the page and going back to
            // the previous tab take turns.
            if (!webOpened) {
                webOpened = true;
                startActivity(new Intent(getActivity(), WebViewActivity.class).putExtra("url", modelProvider.getCommonTextModel().getUrl("discovery")));
            } else {
                webOpened = false;
                ((MainActivity) getActivity()).backToPreviousTab();
            }
        }
    }
}
