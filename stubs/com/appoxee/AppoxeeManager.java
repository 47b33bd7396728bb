package com.appoxee;

/**
 * Stand-in for the Appoxee push and inbox service's settings (outside the project): whether it
 * logs what it does.
 */
public class AppoxeeManager {
    static volatile boolean debug;

    public static void setDebug(boolean on) {
        debug = on;
    }
}
