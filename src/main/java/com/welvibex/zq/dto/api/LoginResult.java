/*
 * Login result bean grouping the user, a Balance account, the profile, a hint text and a list of
 * ImGateServer entries. Each accessor stores or returns the reference unchanged.
 */
package com.welvibex.zq.dto.api;

import com.welvibex.zq.dto.Balance;
import com.welvibex.zq.dto.Dto;
import com.welvibex.zq.dto.Profile;
import com.welvibex.zq.dto.User;
import com.welvibex.zq.im.model.ImGateServer;

import java.util.List;

public class LoginResult extends Dto {
    private static final long serialVersionUID = -7750801009305040082L;
    User user;
    /**
     * The field is typed Balance but its accessors are getAccount and setAccount, so the bean
     * property is named account.
     */
    Balance account;
    Profile profile;
    String hint;
    /**
     * This is null until set. The setter keeps the list passed in rather than a copy.
     */
    List<ImGateServer> imGateServerList;

    public List<ImGateServer> getImGateServerList() {
        return imGateServerList;
    }

    public void setImGateServerList(List<ImGateServer> imGateServerList) {
        this.imGateServerList = imGateServerList;
    }

    public String getHint() {
        return hint;
    }


    public void setHint(String hint) {
        this.hint = hint;
    }


    public Profile getProfile() {
        return profile;
    }


    public void setProfile(Profile profile) {
        this.profile = profile;
    }


    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }


    public Balance getAccount() {
        return account;
    }


    public void setAccount(Balance account) {
        this.account = account;
    }


}
