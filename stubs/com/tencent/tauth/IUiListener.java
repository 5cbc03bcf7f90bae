// Plain stand-in for the QQ Open SDK (com.tencent.tauth), which no registry serves.
package com.tencent.tauth;

/**
 * Receives the outcome of a QQ / Qzone call: exactly one of the three methods is called.
 */
public interface IUiListener {

    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();
}
