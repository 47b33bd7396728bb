package com.appoxee.activities;

import android.os.Bundle;
import android.widget.TextView;

/**
 * Stand-in for the Appoxee push and inbox service's inbox screen (outside the project): the
 * service's messages never reach this machine, so it opens as a plain screen with an empty inbox.
 */
public class Inbox extends AppoxeeBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView empty = new TextView(this);
        empty.setText("Inbox\n\nNo messages.");
        empty.setPadding(32, 32, 32, 32);
        setContentView(empty);
    }
}
