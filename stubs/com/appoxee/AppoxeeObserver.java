package com.appoxee;

/**
 * Stand-in for the Appoxee push and inbox service's callbacks (outside the project): a screen
 * that hears when the device is registered and when the inbox messages are updated.
 */
public interface AppoxeeObserver {
    void onRegistrationCompleted();

    void onMessagesUpdateCompleted();
}
