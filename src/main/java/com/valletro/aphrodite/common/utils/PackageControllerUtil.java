package com.valletro.aphrodite.common.utils;

/**
 * Build settings: the lite package drops the room, order and skill features; a restricted package
 * hides levels, liang numbers and other decorations. Both are off in this build.
 */
public class PackageControllerUtil {

    private static boolean litePackage = false;
    private static boolean restrictedPackage = false;

    public static boolean isLitePackage() {
        return litePackage;
    }

    public static void setLitePackage(boolean lite) {
        litePackage = lite;
    }

    public static boolean isRestrictedPackage() {
        return restrictedPackage;
    }

    public static void setRestrictedPackage(boolean restricted) {
        restrictedPackage = restricted;
    }
}
