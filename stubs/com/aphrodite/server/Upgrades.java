/*
 * Part of the server stand-in (see StandInServer): published app versions. The check answers the
 * newest version above the caller's; it is forced when any version above the caller's is forced.
 */
package com.aphrodite.server;

import com.aphrodite.model.pb.Upgrade;

import java.util.ArrayList;
import java.util.List;

public final class Upgrades {

    private final List<Upgrade.CheckUpdateRsp> releases = new ArrayList<>();

    Upgrades(StandInServer server) {
        server.register("aphrodite.upgrade.checkupdate", this::checkUpdate);
    }

    public synchronized void publish(int versionCode, String versionName, boolean force, String desc, String url) {
        releases.add(Upgrade.CheckUpdateRsp.newBuilder().setRetCode(0).setHasUpdate(true).setForceUpdate(force)
                .setVersionCode(versionCode).setVersionName(versionName).setDesc(desc).setUrl(url).build());
    }

    private synchronized Upgrade.CheckUpdateRsp checkUpdate(byte[] data) throws com.google.protobuf.InvalidProtocolBufferException {
        int current = Upgrade.CheckUpdateReq.parseFrom(data).getVersionCode();
        Upgrade.CheckUpdateRsp newest = null;
        boolean force = false;
        for (Upgrade.CheckUpdateRsp r : releases) {
            if (r.getVersionCode() > current) {
                force |= r.getForceUpdate();
                if (newest == null || r.getVersionCode() > newest.getVersionCode()) {
                    newest = r;
                }
            }
        }
        if (newest == null) {
            return Upgrade.CheckUpdateRsp.newBuilder().setRetCode(0).setHasUpdate(false).build();
        }
        return newest.toBuilder().setForceUpdate(force).build();
    }
}
