/*
 * Holds the state that the account callbacks share: the view, a nine-slot array of account figures
 * and a one-slot avatar array. AccountBalanceCallback and ProfileCallback write into these arrays
 * and then call view.updateProfile. The constructor builds the two typed requests for account and
 * profile data.
 */
package com.welvibex.zq.presenter;

import com.welvibex.zq.api.ApiEnum;
import com.welvibex.zq.api.ApiFactory;
import com.welvibex.zq.api.ApiRequest;
import com.welvibex.zq.dto.Profile;
import com.welvibex.zq.dto.api.BalanceResult;
import com.welvibex.zq.view.BatchUploadView;

public class AccountPresenter
{
    public ApiRequest<BalanceResult> balanceRequest;
    public BatchUploadView view;
    public ApiRequest<Profile> profileRequest;
    String[] accountValues;
    int[] accountFlags;
    public String[] avatar;
    /**
     * True when assertions are disabled for this class; set once when the class loads.
     */
    public static final boolean assertionsOff;

    public AccountPresenter(BatchUploadView v)
    {
        super();
        this.view = v;
        // Nine slots. AccountBalanceCallback fills indices 0 to 3, and the rest start as null.
        this.accountValues = new String[9];
        this.accountFlags = new int[1];
        this.avatar = new String[1];
        // Both requests are bound to the view passed in, not to this presenter.
        this.balanceRequest = ApiFactory.typedRequest(ApiEnum.refreshmyaccount, BalanceResult.class, v);
        this.profileRequest = ApiFactory.typedRequest(ApiEnum.refreshmyprofile, Profile.class, v);
    }

    static{
        assertionsOff = !AccountPresenter.class.desiredAssertionStatus();
    }
}
