package com.welvibex.zq.widget;

import android.app.AlertDialog;
import android.view.View;

public final class UpdateCancelListener implements View.OnClickListener {
    final UpdateDialogParams params;
    final AlertDialog        dialog;

    public UpdateCancelListener(UpdateDialogParams params, AlertDialog dialog) {
        this.params = params;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        // Closes without calling the callback or starting the service. dialog must not be null.
        dialog.dismiss();
    }
}
