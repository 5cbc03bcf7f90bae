/*
 * Holds the BalanceView that the balance, coupon and string callbacks update. Its data view id is
 * always 0, and setting the id has no effect.
 */
package com.welvibex.zq.presenter;

import com.welvibex.zq.view.BalanceView;

public final class BalanceHolder implements com.welvibex.zq.api.DataViewHolder {
    public BalanceView view;

    public BalanceHolder(BalanceView view) {
        this.view = view;
    }

    @Override
    public final int getDataViewId() {
        return 0;
    }

    @Override
    public final void setDataViewId(int id) {

    }
}
