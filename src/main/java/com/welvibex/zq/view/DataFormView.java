/*
 * Generic form view: shows loaded and saved data of type T, plus failures and warnings as strings.
 */
package com.welvibex.zq.view;

public interface DataFormView<T> {
    void showData(T data);

    void showSaved(T data);

    void showFailure(String message);

    void showWarning(String message);
}
