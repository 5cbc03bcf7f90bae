/*
 * Click handler for a WealthLevelView that opens WebViewActivity on an explanation page. The
 * address is looked up in the common text model under "wealthPowerExplain" and passed as the "url"
 * extra. The view's own context starts the activity.
 */
package com.welvibex.zq.widget;

import android.content.Intent;
import android.view.View;

import com.welvibex.zq.ApplicationContext;
import com.welvibex.zq.activity.WebViewActivity;

final class WealthExplainClickListener implements View.OnClickListener {
    final WealthLevelView view;

    WealthExplainClickListener(WealthLevelView wealthLevelView) {
        view = wealthLevelView;
    }

    @Override
    public final void onClick(View v) {
        Intent intent = new Intent(view.getContext(), WebViewActivity.class);
        // The lookup runs on every click, so each tap uses the model's current value.
        String url = ApplicationContext.getModelProvider().getCommonTextModel().getUrl("wealthPowerExplain");
        intent.putExtra("url", url);
        view.getContext().startActivity(intent);
    }
}
