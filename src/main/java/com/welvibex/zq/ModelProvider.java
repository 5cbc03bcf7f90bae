package com.welvibex.zq;

import com.welvibex.zq.dto.model.CommonTextModel;
import com.welvibex.zq.dto.model.SocialModel;
import com.welvibex.zq.dto.model.UserModel;

/**
 * The app-wide models. ApplicationContext builds them once at start and BaseActivity, BaseFragment
 * and Model keep it under this type.
 */
public interface ModelProvider {

    /**
     * The logged-in user, its account, profile and login status.
     */
    UserModel getUserModel();

    /**
     * The server-configured texts, urls, wealth levels, tasks and indexes.
     */
    CommonTextModel getCommonTextModel();

    /**
     * The user's social status, event count and event photos.
     */
    SocialModel getSocialModel();
}
