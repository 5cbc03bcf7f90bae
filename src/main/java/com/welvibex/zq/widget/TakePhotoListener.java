package com.welvibex.zq.widget;

import android.app.AlertDialog;
import android.view.View;

public final class TakePhotoListener implements View.OnClickListener {
    final ChoiceDialogParams params;
    final AlertDialog        dialog;

    public TakePhotoListener(ChoiceDialogParams params, AlertDialog dialog) {
        this.params = params;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        try {
            // The callback runs before the dialog closes. If it throws, the cancel below is
            // skipped.
            if (params.callback != null)
            params.callback.onConfirm(params.position);
            if (dialog != null && dialog.isShowing())
            dialog.cancel();
        }catch (Exception e) {}
    }
}
