package com.welvibex.zq;

import android.app.Application;
import android.content.Context;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.tendcloud.tenddata.TCAgent;
import com.welvibex.zq.crashlog.ActivityStack;
import com.welvibex.zq.crashlog.CrashReporter;
import com.welvibex.zq.dto.model.CommonTextModel;
import com.welvibex.zq.dto.model.SocialModel;
import com.welvibex.zq.dto.model.UserModel;
import com.welvibex.zq.im.ImDatabaseHelper;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * The Application class named in the manifest. It sets up, once per process, what the rest of the
 * app only reads: the static instance and context, the shared executor for network tasks, the
 * crash reporter, analytics, the global ImageLoader, the IM database and the models.
 */
public class ApplicationContext extends Application implements ModelProvider {

    private static ApplicationContext instance;
    private static Context context;
    private static Executor executor;

    private UserModel userModel;
    private CommonTextModel commonTextModel;
    private SocialModel socialModel;
    private ImDatabaseHelper imManager;

    @Override
    public void onCreate() {
        super.onCreate();
        // Set first: Model reads the provider when its class loads, and PreferenceHelper needs the
        // context before the models restore their caches.
        instance = this;
        context = getApplicationContext();
        executor = Executors.newCachedThreadPool();

        CrashReporter.install(this);
        TCAgent.init(this);

        // LaunchActivity reads the disk cache before any other screen could set the loader up.
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));

        imManager = new ImDatabaseHelper(this);

        userModel = new UserModel();
        commonTextModel = new CommonTextModel();
        socialModel = new SocialModel();

        // Cached texts and urls first, then the silent re-login of the saved session.
        commonTextModel.init();
        userModel.reLogin();
    }

    public static ApplicationContext getInstance() {
        return instance;
    }

    public static ModelProvider getModelProvider() {
        return instance;
    }

    /**
     * Null until onCreate has run.
     */
    public static Context getAppContext() {
        return context;
    }

    /**
     * Runs the network tasks of ApiCall, BaseRequest and the upload request off the UI thread.
     */
    public static Executor getExecutor() {
        return executor;
    }

    /**
     * Called right after UpdateService is started: closes every screen so the download and the
     * installer take over.
     */
    public static void clearState() {
        ActivityStack.finishAll();
    }

    /**
     * The IM database that the IM DAOs read and write.
     */
    public ImDatabaseHelper getImManager() {
        return imManager;
    }

    @Override
    public UserModel getUserModel() {
        return userModel;
    }

    @Override
    public CommonTextModel getCommonTextModel() {
        return commonTextModel;
    }

    @Override
    public SocialModel getSocialModel() {
        return socialModel;
    }
}
