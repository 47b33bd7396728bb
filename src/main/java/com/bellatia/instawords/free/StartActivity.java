/*
 * Takes the words the user types and starts MainActivity with them as the "text" extra, or opens
 * AboutActivity; it keeps no state of its own.
 */
package com.bellatia.instawords.free;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

/**
 * The launcher: the user types the words, then opens the editor with them, or the About screen.
 */
public class StartActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start);
        final EditText words = (EditText) findViewById(R.id.words);

        findViewById(R.id.create).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text is read when the button is tapped, so the latest words are sent; an
                // empty field sends an empty string, not null.
                startActivity(new Intent(StartActivity.this, MainActivity.class)
                        .putExtra("text", words.getText().toString()));
            }
        });
        findViewById(R.id.about).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // AboutActivity is where paid packs are restored into AppConstant.
                startActivity(new Intent(StartActivity.this, AboutActivity.class));
            }
        });
    }
}
