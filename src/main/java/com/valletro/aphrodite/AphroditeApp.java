/*
 * Sets up process-wide services once the app process starts: logging trees, the application
 * context holder, activity tracking, the channel, routing, the login SDK and the Fresco image
 * pipeline.
 */
package com.valletro.aphrodite;

import android.app.Application;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.facebook.imagepipeline.core.ImageTranscoderType;
import com.facebook.imagepipeline.core.MemoryChunkType;
import com.valletro.aphrodite.account.auth.LoginSdk;
import com.valletro.aphrodite.account.upload.LogReport;
import com.valletro.aphrodite.common.Constants;
import com.valletro.aphrodite.common.router.Router;
import com.valletro.aphrodite.common.utils.AppContextProvider;
import com.valletro.upgrade.aphrodite.util.AppActivityManager;

import timber.log.Timber;

public class AphroditeApp extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        // Each tree is planted at most once, even if trees were planted earlier, so a log line is
        // never printed or stored twice.
        if (Timber.treeCount() == 0) {
            Timber.plant(new Timber.DebugTree());
        }
        if (!Timber.forest().contains(LogReport.TREE)) {
            Timber.plant(LogReport.TREE);
        }
        // Runs before the other setup calls because helpers such as ToastUtils and AccountManager
        // read the context from AppContextProvider.
        AppContextProvider.init(this);
        AppActivityManager.getInstance().register(this);
        Constants.initChannel(this);
        Router.initRouter(this, false);
        LoginSdk.initLoginSdk(this);
        // Fresco is set to run without its native code: buffer memory chunks, the Java transcoder,
        // native code disabled, and false again as initialize's native-code argument.
        ImagePipelineConfig config = ImagePipelineConfig.newBuilder(this)
                .setMemoryChunkType(MemoryChunkType.BUFFER_MEMORY)
                .setImageTranscoderType(ImageTranscoderType.JAVA_TRANSCODER)
                .experiment().setNativeCodeDisabled(true)
                .build();
        Fresco.initialize(this, config, null, false);
    }
}
