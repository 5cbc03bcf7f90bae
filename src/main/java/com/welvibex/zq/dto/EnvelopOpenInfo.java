package com.welvibex.zq.dto;

/**
 * Result of opening a red envelope; redirect is true when the server asks the app to redirect.
 */
public class EnvelopOpenInfo extends Dto {

    private boolean redirect;

    public boolean isRedirect() {
        return redirect;
    }
}
