package com.appoxee.activities;

import android.app.Activity;

/**
 * Stand-in for the Appoxee push and inbox service's base screen (outside the project): a plain
 * Activity; the screens that extend it report their start and stop to Appoxee themselves.
 */
public class AppoxeeBaseActivity extends Activity {
}
