package com.welvibex.zq.widget;

import android.app.AlertDialog;
import android.view.View;

public final class PickPhotoListener implements View.OnClickListener {
    final ChoiceDialogParams params;
    final AlertDialog        dialog;

    public PickPhotoListener(ChoiceDialogParams params, AlertDialog dialog) {
        this.params = params;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        try {
            if (params.callback != null)
            params.callback.onCancel(params.position);
            if (dialog != null && dialog.isShowing())
            dialog.cancel();
        }catch (Exception e){}
    }
}
