/*
 * Shows the poster image whose Uri arrives as the "image" extra and, when send is tapped, offers
 * that image to other apps through a chooser.
 */
package com.bellatia.instawords.free;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

/**
 * Shows the saved poster, whose Uri comes as extra "image", and offers to send it.
 */
public class ShareActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share);
        // The Uri is read once and captured by the click listener, so the image shown and the one
        // sent are the same.
        final Uri image = getIntent().getParcelableExtra("image");
        ((ImageView) findViewById(R.id.sharedImage)).setImageURI(image);

        findViewById(R.id.send).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ACTION_SEND with type image/jpeg carries the Uri as EXTRA_STREAM for the chosen
                // app to read.
                Intent send = new Intent(Intent.ACTION_SEND)
                        .setType("image/jpeg")
                        .putExtra(Intent.EXTRA_STREAM, image);
                startActivity(Intent.createChooser(send, getString(R.string.share_with)));
            }
        });
    }
}
