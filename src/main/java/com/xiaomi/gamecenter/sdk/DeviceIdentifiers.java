/*
 * Plain static fields with no logic around them: the login check reads whatever value was last
 * assigned.
 */
package com.xiaomi.gamecenter.sdk;

/**
 * Device ids sent with the login permission check. Android 10 gives apps no IMEI, and the OAID
 * comes from the vendor's id service when it answers; both stay null until set.
 */
public class DeviceIdentifiers {

    public static String imeiMd5;
    public static String oaid;
}
