package com.welvibex.zq.widget;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.welvibex.zq.ApplicationContext;
import com.welvibex.zq.service.UpdateService;

public final class UpdateConfirmListener implements View.OnClickListener {
    final UpdateDialogParams params;
    /**
     * Held strongly, separately from params.contextRef.
     */
    final Context            context;

    public UpdateConfirmListener(UpdateDialogParams params, Context context) {
        this.params = params;
        this.context = context;
    }

    @Override
    public final void onClick(View v) {
        if (params.callback != null)
        params.callback.onStart(params.url);

        // The url is sent under the "file_path" extra, so that key must match what the service
        // expects.
        context.startService(new Intent(context, UpdateService.class)
                .putExtra("file_path", params.url));

        // Runs last, after the service has been asked to start.
        ApplicationContext.clearState();
    }
}
