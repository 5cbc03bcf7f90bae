/*
 * Help and settings screen. onCreate registers this activity as click handler for several rows and
 * adds up the sizes of the external and internal cache directories. It stores the formatted total
 * in cacheSize, which onResume shows in cacheText. onClick opens web pages whose URLs come from
 * the application's common text model, starts the suggestion and about screens, and runs the
 * update-check request. Calling and cache clearing first ask for confirmation in dialogs, and
 * their listener objects do the work. deleteCacheFolder is a static entry point to the recursive
 * deleteFolder.
 */
package com.welvibex.zq.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.welvibex.zq.api.ApiEnum;
import com.welvibex.zq.api.ApiFactory;
import com.welvibex.zq.dto.api.UpdateInfo;
import com.zhongqian.zq.R;

import java.io.File;
import java.math.BigDecimal;

public class HelpActivity extends com.welvibex.zq.activity.BaseActivity {
    TextView cacheText;
    private String cacheSize;

    /**
     * Returns deleteFolder's result: true only if the whole tree, including the directory itself,
     * was removed.
     */
    static boolean deleteCacheFolder(File file) {
        return deleteFolder(file);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help);
        cacheText = (TextView) findViewById(R.id.clean_text);
        findViewById(R.id.clean).setOnClickListener(this);

        findViewById(R.id.btn_back).setOnClickListener(this);
        findViewById(R.id.text).setOnClickListener(this);
        findViewById(R.id.text1).setOnClickListener(this);
        findViewById(R.id.text2).setOnClickListener(this);
        findViewById(R.id.text3).setOnClickListener(this);
        findViewById(R.id.version_updating).setOnClickListener(this);
        findViewById(R.id.phone).setOnClickListener(this);
        findViewById(R.id.layout1).setOnClickListener(this);
        // getExternalCacheDir can return null when external storage is unavailable. getFolderSize
        // then catches the resulting NullPointerException and counts 0, so the internal cache size
        // is still shown. If anything escapes to this catch, cacheSize stays null.
        try {
            File cacheFile = getExternalCacheDir();
            File cacheInternal = getCacheDir();
            long size = getFolderSize(cacheFile) + getFolderSize(cacheInternal);
            cacheSize = formatSize(size);
            formatSize(size);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Adds file lengths depth-first; directory entries add nothing themselves. An exception
     * part-way is printed, and the sum reached so far is returned.
     */
    private static long getFolderSize(File file) throws Exception {
        long size = 0;
        try {
            File[] fileList = file.listFiles();
            for (int i = 0; i < fileList.length; i++) {
                // 如果下面还有文件
                if (fileList[i].isDirectory()) {
                    size = size + getFolderSize(fileList[i]);
                } else {
                    size = size + fileList[i].length();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return size;
    }

    /**
     * Divides by 1024 in steps. Totals under 1 MB are also shown in MB, because the kilobyte
     * branch builds a value but does not return it. For example, 524288 bytes gives 512 KB, which
     * is 0.5 MB, shown as "0.50MB". 3221225472 bytes gives "3.00GB".
     */
    private static String formatSize(double size) {
        double kiloByte = size / 1024;

        double megaByte = kiloByte / 1024;
        if (megaByte < 1) {
            new BigDecimal(Double.toString(kiloByte));
        }

        double gigaByte = megaByte / 1024;
        if (gigaByte < 1) {
            BigDecimal result = new BigDecimal(Double.toString(megaByte));
            return result.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "MB";
        }

        // Sizes from 1 GB up to 1 TB are shown in GB, larger ones in TB, with two decimals.
        double teraBytes = gigaByte / 1024;
        if (teraBytes < 1) {
            BigDecimal result = new BigDecimal(Double.toString(gigaByte));
            return result.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "GB";
        }

        BigDecimal result = new BigDecimal(teraBytes);
        return result.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "TB";
    }

    /**
     * 清理缓存
     */
    private static boolean deleteFolder(File dir) {
        // Children go first because File.delete fails on a non-empty directory. The first child
        // that cannot be deleted stops the walk and returns false. dir must not be null, since
        // delete is called on it in every case.
        if (dir != null && dir.isDirectory()) {
            String[] children = dir.list();
            for (int i = 0; i < children.length; i++) {
                boolean success = deleteFolder(new File(dir, children[i]));
                if (!success) {
                    return false;
                }
            }
        }
        return dir.delete();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Shows the size computed once in onCreate; it is not recomputed here.
        cacheText.setText(cacheSize);
    }

    @Override
    public void onClick(View view) {
        // BaseActivity's onClick runs for every view before this switch.
        super.onClick(view);
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.text:
                // Each web row looks up its URL by key in the common text model and passes a fixed
                // title to WebViewActivity.
                String url = application.getCommonTextModel().getUrl("tutorialCenter");
                startActivity(new Intent(this, WebViewActivity.class).putExtra("url", url).putExtra("title", "帮助中心"));
                break;
            case R.id.text1:
                String noviceGuidanceUrl = application.getCommonTextModel().getUrl("noviceGuidance");
                startActivity(new Intent(this, WebViewActivity.class).putExtra("url", noviceGuidanceUrl).putExtra("title", "新手指引"));
                break;
            case R.id.text2:
                startActivity(new Intent(this, SuggestionActivity.class));
                break;
            case R.id.text3:
                String aboutUrl = application.getCommonTextModel().getUrl("aboutCompany");
                startActivity(new Intent(this, AboutUsActivity.class).putExtra("url", aboutUrl));
                break;
            case R.id.layout1:
                startActivity(new Intent(this, WebViewActivity.class).putExtra("url", application.getCommonTextModel().getUrl("loveJinJia")));
                break;
            case R.id.version_updating:
                // Sends the checkupdate request typed as UpdateInfo, and HelpUpdateCallback
                // handles the reply.
                ApiFactory.typedRequest(ApiEnum.checkupdate, UpdateInfo.class, this).execute(new HelpUpdateCallback(this));
                break;
            case R.id.phone:
                // Asks for confirmation before calling; CallPhoneListener runs on the positive
                // button.
                new AlertDialog.Builder(this).setTitle(R.string.alert).setMessage(R.string.alert_make_call)
                        .setPositiveButton(R.string.make_call, new CallPhoneListener(this))
                        .setNegativeButton(R.string.cancel, new HelpNoOpDialogListener(this))
                        .create().show();
                break;
            case R.id.clean:
                new AlertDialog.Builder(this).setTitle("提示").setMessage("确定要清理缓存？")
                        .setPositiveButton("确定", new ClearCacheListener(this))
                        .setNegativeButton(R.string.cancel, new NoopDialogListener(this))
                        .create().show();
                break;
        }
    }

}
