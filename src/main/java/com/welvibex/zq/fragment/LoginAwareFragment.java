/*
 * A base fragment that, on each resume, either enforces login or consumes jump parameters. When
 * needLogin is set and nobody is logged in, resumes alternate between opening the login screen and
 * switching MainActivity back to the previous tab. Otherwise, any jump parameters in the arguments
 * are used once.
 */
package com.welvibex.zq.fragment;

import android.content.Intent;
import android.os.Bundle;

import com.welvibex.zq.activity.LoginOrRegisterActivity;
import com.welvibex.zq.activity.MainActivity;
import com.welvibex.zq.activity.BaseActivity;

public class LoginAwareFragment extends BaseFragment {
    protected boolean needLogin = false;
    protected boolean loginRedirectPending = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arms the redirect, so the first resume while logged out opens the login screen.
        loginRedirectPending = true;
    }

    @Override
    public void onResume() {
        super.onResume();

        if (needLogin && !modelProvider.getUserModel().hasLoggedIn()) {
            if (loginRedirectPending) {
                loginRedirectPending = false;
                startActivity(new Intent(getActivity(), LoginOrRegisterActivity.class));
            } else {
                // Re-arms the flag, so the next resume while still logged out prompts for login
                // again.
                loginRedirectPending = true;
                ((MainActivity) getActivity()).backToPreviousTab();
            }
        } else {
            loginRedirectPending = true;

            Bundle args = getArguments();
            if (args != null) {
                String[] jumpParams = args.getStringArray("page_jump_params");

                if (jumpParams != null && jumpParams.length > 0) {
                    // Do not handle jump params next time this fragment resumes
                    args.putStringArray("page_jump_params", null);

                    if (!handleJumpParams(jumpParams)) {
                        ((BaseActivity) getActivity()).route(jumpParams);
                    }
                }
            }
        }
    }

    /**
     * Subclasses return true once they have handled the parameters. Returning false hands them to
     * the hosting BaseActivity to route.
     */
    protected boolean handleJumpParams(String[] jumpParams) {
        return false;
    }
}
