/*
 * Installs a process-wide handler for uncaught exceptions. The handler appends a crash report to a
 * per-day log file in the app cache, passes the exception to TCAgent, then finishes all activities
 * and exits. install must run with a Context before any crash, because uncaughtException reads
 * that stored context. One shared instance serves as both the holder of the context and the
 * handler.
 */
package com.welvibex.zq.crashlog;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.support.v4.app.ActivityCompat;

import com.welvibex.zq.ApplicationContext;
import com.tendcloud.tenddata.TCAgent;

import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Date;

public final class CrashReporter implements Thread.UncaughtExceptionHandler {
    private static CrashReporter instance;
    private Context context;
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yy-MM-dd");

    private CrashReporter() {
    }

    /**
     * Creates the shared instance on the first call. Both calls inside install therefore return
     * the same object, which holds the context.
     */
    private static CrashReporter getInstance() {
        if (instance == null) {
            instance = new CrashReporter();
        }
        return instance;
    }

    public static void install(Context ctx) {
        getInstance().context = ctx;
        // This replaces whatever default handler was set before. That earlier handler is not
        // called afterwards.
        Thread.setDefaultUncaughtExceptionHandler(getInstance());
    }

    @Override
    public final void uncaughtException(Thread thread, Throwable ex) {
        try {
            String filename = null;
            // Without the write permission, filename stays null and the method returns early. The
            // return skips TCAgent, but the finally block still runs and exits the app.
            int check = ActivityCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            if (check != PackageManager.PERMISSION_DENIED) {
                File dir = this.context.getCacheDir();
                filename = dir.getAbsolutePath();
                String state = Environment.getExternalStorageState();
                // The external cache directory is used only when storage is mounted and that
                // directory exists. Otherwise the internal cache path set just above is kept.
                if (state.equals(Environment.MEDIA_MOUNTED) && this.context.getExternalCacheDir() != null) {
                    dir = this.context.getExternalCacheDir();
                    filename = dir.getAbsolutePath();
                }
                // The yy-MM-dd pattern gives one file per calendar day, named "log" plus two-digit
                // year, month and day plus ".log". All crashes on the same day go into that one
                // file.
                filename += File.separator + "log" + dateFormat.format(new Date()) + ".log";
            }
            if (filename == null) {
                return;
            }

            File errorFile = new File(filename);
            if (!errorFile.exists()) {
                errorFile.createNewFile();
            }

            // The true flag opens the file in append mode, so reports from the same day add up
            // instead of overwriting each other.
            FileWriter fileWriter = new FileWriter(errorFile, true);
            PrintWriter printWriter = new PrintWriter(fileWriter);
            printWriter.println("程序崩溃啦 ╮(╯_╰)╭");
            printWriter.println(new Date().toLocaleString());
            printWriter.println("versionName:3.0.0");
            printWriter.println("versionCode:115");
            // The stack trace is written after the fixed header lines: a crash banner, the time
            // and the hard-coded version name and code.
            ex.printStackTrace(printWriter);
            printWriter.close();
            fileWriter.close();
            // TCAgent gets the error after the file is written. If writing the file fails, the
            // error is reported from the catch block instead.
            TCAgent.onError(ApplicationContext.getAppContext(), ex);
        } catch (Exception e) {
            // A failure while writing the file still sends the exception to TCAgent. Any error
            // from TCAgent here is swallowed, so the exit in the finally block always runs.
            try {
                TCAgent.onError(ApplicationContext.getAppContext(), ex);
            } catch (Exception ignored) {
            }
        } finally {
            // 退出程序
            ActivityStack.finishAll();
            ActivityStack.exit();
        }
    }
}
