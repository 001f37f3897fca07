/*
 * Forwards to Logger; the one-argument form uses Logger's own tag.
 */
package com.garrovo.atpost.utils;

public class Log {

    public static void d(String msg) {
        Logger.log(msg);
    }

    public static void d(String tag, String msg) {
        Logger.debug(tag, msg);
    }
}
