/*
 * Requests a product agreement. Each openAgreement call builds a fresh typed request and fills in
 * orderId, type and productId. The String reply goes to ProductAgreementCallback, which shows it
 * on the TextResultView.
 */
package com.welvibex.zq.presenter;

import com.welvibex.zq.api.ApiEnum;
import com.welvibex.zq.api.ApiFactory;
import com.welvibex.zq.api.ApiRequest;
import com.welvibex.zq.api.DataViewHolder;
import com.welvibex.zq.view.TextResultView;

public final class ProductAgreementPresenter implements DataViewHolder
{
    TextResultView view;

    public ProductAgreementPresenter(final TextResultView view)
    {
        this.view = view;
    }

    public final void openAgreement(final String s, final String type, final String value)
    {
        final ApiRequest<String> request = (ApiRequest<String>) ApiFactory.typedRequest(ApiEnum.getproductagreement, String.class, this);
        // an empty order id is not sent
        if(!"".equals(s))
        {
            // A null s is still put, because "".equals(null) is false.
            request.put("orderId", s);
        }
        request.put("type", type);
        request.put("productId", value);
        request.execute(new ProductAgreementCallback(this));
    }

    @Override
    public final int getDataViewId()
    {
        // Always 0; the setter ignores its value.
        return 0;
    }

    @Override
    public final void setDataViewId(final int n)
    {
    }
}
