/*
 * Holds one static folder for update downloads: an "upgrade" directory under the app's external
 * cache. init must run first, because until then downloadDir is null and prepare silently does
 * nothing. prepare creates the folder and any missing parents only when it is absent.
 */
package com.valletro.upgrade.aphrodite;

import java.io.File;

import com.valletro.aphrodite.common.utils.AppContextProvider;

/** Where downloaded update packages go: init picks the folder, prepare creates it. */
public class UpgradeTool {

    private static File downloadDir;

    public static void init() {
        downloadDir = new File(AppContextProvider.getContext().getExternalCacheDir(), "upgrade");
    }

    public static void prepare() {
        if (downloadDir != null && !downloadDir.exists()) {
            downloadDir.mkdirs();
        }
    }
}
