/*
 * Keeps the address of the terms page used by the app.
 */
package com.valletro.aphrodite.common;

/** Addresses of the app's pages; the terms page is served on this machine. */
public class AppConfig {

    public static final String TERMS_URL = "http://localhost/terms.html";
}
