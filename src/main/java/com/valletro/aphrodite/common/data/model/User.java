/*
 * Immutable user record holding an id and a nickname, built by UserManager from the login SDK's
 * account.
 */
package com.valletro.aphrodite.common.data.model;

public class User {

    private final long id;
    private final String nickname;

    public User(long id, String nickname) {
        this.id = id;
        this.nickname = nickname;
    }

    public long getId() {
        return id;
    }

    public String getNickname() {
        return nickname;
    }
}
