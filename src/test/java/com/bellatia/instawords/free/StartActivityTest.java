/*
 * Checks StartActivity's two buttons. Create starts MainActivity with the typed words as its
 * "text" extra, and about starts AboutActivity. The started intents are read from the shadow's
 * queue in order, so the editor intent has to be taken before about is tapped.
 */
package com.bellatia.instawords.free;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartActivityTest {

    @Test
    public void theTypedWordsOpenTheEditorAndAboutOpensTheAboutScreen() {
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        ((EditText) start.findViewById(R.id.words)).setText("Good morning");
        start.findViewById(R.id.create).performClick();
        Intent editor = shadowOf(start).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), editor.getComponent().getClassName());
        assertEquals("Good morning", editor.getStringExtra("text"));

        start.findViewById(R.id.about).performClick();
        assertEquals(AboutActivity.class.getName(), shadowOf(start).getNextStartedActivity().getComponent().getClassName());
    }
}
