/*
 * Holds the ban details that sign-in builds from the server's permission answer. The fields are
 * public and filled in place, and type stays null until set.
 */
package com.valletro.aphrodite.common.data;

import java.util.ArrayList;
import java.util.List;

/**
 * A login refused by bans. One ban gives its type and key; several give Multiple, with the types
 * and keys in parallel lists. reason is the title shown, why the ban's cause (may be empty).
 */
public class BanData {

    public enum Type {
        Shumei, Black, IP, Device, Multiple, Account
    }

    public Type type;
    public String reason = "";
    public String why = "";
    public String key = "";
    public final List<String> keys = new ArrayList<>();
    public final List<Type> types = new ArrayList<>();
    public long banUid;
}
