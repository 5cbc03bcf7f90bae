/*
 * Presenter for the envelope view that keeps a real data-view id, unlike the other holders here
 * that return 0, so DataViewCallbacks can set and release it.
 */
package com.welvibex.zq.presenter;

import com.welvibex.zq.api.DataViewHolder;
import com.welvibex.zq.view.EnvelopeView;

public final class EnvelopePresenter implements DataViewHolder
{
    /**
     * Stays 0 until setDataViewId is called.
     */
    private int dataViewId;
    EnvelopeView view;

    public EnvelopePresenter(final EnvelopeView view)
    {
        super();
        this.view = view;
    }

    @Override
    public final int getDataViewId()
    {
        return this.dataViewId;
    }

    @Override
    public final void setDataViewId(final int dataViewId)
    {
        this.dataViewId = dataViewId;
    }
}
