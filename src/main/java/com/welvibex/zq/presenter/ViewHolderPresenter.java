/*
 * Holds a RepaymentDetailView for its users; as a DataViewHolder it reports id 0 and ignores any
 * id it is given.
 */
package com.welvibex.zq.presenter;

import com.welvibex.zq.api.DataViewHolder;
import com.welvibex.zq.view.RepaymentDetailView;

public final class ViewHolderPresenter implements DataViewHolder
{
    public RepaymentDetailView view;

    public ViewHolderPresenter(final RepaymentDetailView view)
    {
        super();
        this.view = view;
    }

    @Override
    public final int getDataViewId()
    {
        return 0;
    }

    @Override
    public final void setDataViewId(final int n)
    {
    }
}
