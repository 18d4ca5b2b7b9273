/*
 * Stand-in for the Qiyu (Unicorn) customer-service SDK (not served). The app never opens a
 * customer-service session here, so logging out has nothing to end.
 */
package com.qiyukf.unicorn.api;

public final class Unicorn {

    private Unicorn() {
    }

    public static void logout() {
    }
}
