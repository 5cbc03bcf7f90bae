/*
 * Exposes methods to JavaScript in a WebView and turns each page call into a native action on the
 * hosting activity. The actions are: accepting a loan agreement through the API, finishing,
 * opening in-app links or web pages, picking an image for upload, showing a toast, starting a
 * crowd investment, and jumping to a MainActivity tab. The activity is held through a
 * WeakReference, so the bridge does not keep it alive. Several methods cast it to BaseActivity and
 * use its openLink, its callbacks map and the API request helpers.
 */
package com.welvibex.zq.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;
import android.widget.Toast;

import com.welvibex.zq.api.ApiEnum;
import com.welvibex.zq.api.ApiFactory;
import com.welvibex.zq.api.ApiRequest;

import java.lang.ref.WeakReference;

import me.nereo.multi_image_selector.MultiImageSelectorActivity;

public class MyJavaScriptInterface {

    /**
     * Because the reference is weak, get() returns null once the activity has been garbage
     * collected.
     */
    WeakReference<Activity> mActivity;

    public MyJavaScriptInterface(Activity activity) {
        // A null activity is rejected here, so get() can only return null after the activity has
        // been collected.
        if (activity == null) {
            throw new IllegalArgumentException();
        }
        this.mActivity = new WeakReference<>(activity);
    }

    /**
     * 确认协议
     */
    @JavascriptInterface
    public void loanprotocolagree(String loanNum) {
        BaseActivity activity = (BaseActivity) mActivity.get();
        ApiRequest request = ApiFactory.request(ApiEnum.acceptLoan, activity);
        // The request carries type 0, an empty info string and the loan number from the page, and
        // WebFinishCallback handles the response.
        request.put("type", 0);
        request.put("info", "");
        request.put("loanNum", loanNum);
        request.execute(new WebFinishCallback(this));
    }


    /**
     * 拒绝协议
     *
     */
    @JavascriptInterface
    public void loanprotocoldisagree() {
        mActivity.get().finish();
    }

    @JavascriptInterface
    public void gotoP2P() {
        Activity activity = mActivity.get();
        // A collected activity or a host that is not a BaseActivity is quietly ignored.
        if (activity != null && activity instanceof BaseActivity) {
            ((BaseActivity) activity).openLink("/product/p2p");
        }
    }

    @JavascriptInterface
    public void openWindow(String url) {
        Intent intent = new Intent(mActivity.get(), WebViewActivity.class);
        intent.putExtra("url", url);
        mActivity.get().startActivity(intent);
    }

    @JavascriptInterface
    public void share(String url) {
        Activity activity = mActivity.get();
        // The page value is appended after "/share/", so share("abc") opens "/share/abc".
        if (activity instanceof BaseActivity) {
            ((BaseActivity) activity).openLink("/share/" + url);
        }
    }

    @JavascriptInterface
    public void uploadImage() {
        BaseActivity activity = (BaseActivity) mActivity.get();
        UploadImageCallback callback = new UploadImageCallback(this, activity);
        // Without storage permission, the user gets a toast and no picker opens. Permission is not
        // requested here.
        if (ActivityCompat.checkSelfPermission(activity,
                Manifest.permission.WRITE_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_DENIED) {
            Toast.makeText(activity, "没有存储空间权限", Toast.LENGTH_LONG).show();
            return;
        }
        // The callback is stored under request code 52 before the picker starts, and the same code
        // is passed to startActivityForResult, so the result can be matched back to this callback.
        activity.callbacks.put(52, callback);
        Intent intent = new Intent(activity, MultiImageSelectorActivity.class);
        intent.putExtra("show_camera", true); // 是否显示调用相机拍照
        intent.putExtra("max_select_count", 1); // 最大图片选择数目
        intent.putExtra("select_count_mode", 1); // 图片选择模式(单选或者多选)
        activity.startActivityForResult(intent, 52);
    }

    @JavascriptInterface
    public void showMsg(String msg) {
        Toast.makeText(mActivity.get(), msg, Toast.LENGTH_SHORT).show();
    }

    @JavascriptInterface
    public void doCrowdFunding(String id) {
        Activity activity = mActivity.get();
        activity.startActivity(new Intent(activity, CrowdInvestActivity.class)
                .putExtra("product_id", id));
    }

    @JavascriptInterface
    public void showPage(String variables) {
        // The input is a set of key=value pairs separated by pipes. A pair with no "=" or an empty
        // value is skipped, and a repeated key keeps its last value.
        String[] args = variables.split("\\|");

        String mainIndex = null;
        String firstIndex = null;
        String secondIndex = null;
        for (int i = 0; i < args.length; i++) {
            String[] parts = args[i].split("=");
            if (parts.length < 2) {
                continue;
            }
            if (parts[0].equals("MainIndex")) {
                mainIndex = parts[1];
            }
            if (parts[0].equals("FirstIndex")) {
                firstIndex = parts[1];
            }
            if (parts[0].equals("SecondIndex")) {
                secondIndex = parts[1];
            }
        }

        // All three indexes must be present and non-empty; otherwise the call does nothing.
        if (TextUtils.isEmpty(mainIndex) || TextUtils.isEmpty(firstIndex)
                || TextUtils.isEmpty(secondIndex)) {
            return;
        }

        Intent intent = new Intent(mActivity.get(), MainActivity.class);
        // FirstIndex and SecondIndex are passed on unchanged as a two-element array.
        intent.putExtra("page_jump_params", new String[]{firstIndex, secondIndex});

        // MainIndex is mapped in reverse onto p: "0" gives 3, "1" gives 2, "2" gives 1 and "3"
        // gives 0. Any other value leaves p at -1.
        int p = -1;
        switch (mainIndex) {
            case "0":
                p = 3;
                break;
            case "1":
                p = 2;
                break;
            case "2":
                p = 1;
                break;
            case "3":
                p = 0;
                break;
        }

        // For example, "MainIndex=1|FirstIndex=2|SecondIndex=0" gives p = 2, so page_jump_param
        // becomes "product". A p of 3 or -1 falls to "index".
        switch (p) {
            case 0:
                intent.putExtra("page_jump_param", "mine");
                break;
            case 1:
                intent.putExtra("page_jump_param", "social");
                break;
            case 2:
                intent.putExtra("page_jump_param", "product");
                break;
            default:
                intent.putExtra("page_jump_param", "index");
                break;
        }

        mActivity.get().startActivity(intent);
    }

}
