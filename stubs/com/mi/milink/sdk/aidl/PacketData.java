/*
 * Stand-in for the MiLink SDK's packet (not served): a command name, its protobuf payload and the
 * code the server answered with.
 */
package com.mi.milink.sdk.aidl;

public class PacketData {
    private String command;
    private byte[] data;
    private int mnsCode;

    public PacketData() {
    }

    public PacketData(String command, byte[] data) {
        this.command = command;
        this.data = data;
    }

    public String getCommand() {
        return command;
    }

    public void setCommand(String command) {
        this.command = command;
    }

    public byte[] getData() {
        return data;
    }

    public void setData(byte[] data) {
        this.data = data;
    }

    public int getMnsCode() {
        return mnsCode;
    }

    public void setMnsCode(int mnsCode) {
        this.mnsCode = mnsCode;
    }
}
