/*
 * A plain Serializable carrier filled by GameCenterSelfUpdate from the server reply, so that it
 * can travel to UpdateActivity as an Intent extra.
 */
package com.valletro.upgrade.aphrodite.upgrade;

import java.io.Serializable;

/** A newer version the server offers. */
public class KnightsSelfUpdateResult implements Serializable {

    public boolean forceUpdate;
    public int versionCode;
    public String versionName;
    public String desc;
    public String url;
}
