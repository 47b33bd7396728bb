/*
 * Exercises two custom views on their own inside a bare Activity: text that shrinks to fit its box
 * and returns to its requested size once it fits, and a container that clamps a dragged child
 * inside its bounds and records the result in AppConstant. The views are never set as the
 * activity's content, so each test measures and lays them out by hand.
 */
package com.bellatia.instawords.free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.SystemClock;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.bellatia.instawords.free.extra.AutoResizeTextView;
import com.bellatia.instawords.free.extra.ConstrainedDragAndDropView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** The rules the poster's words rest on: they shrink to fit, and a drag stays inside. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ExtraViewsTest {

    /**
     * EXACTLY specs force the given size whatever the layout params say, and laying out at the
     * origin gives the view those bounds, so getWidth and getHeight return width and height.
     */
    private static void layout(View view, int width, int height) {
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, width, height);
    }

    @Test
    public void wordsTooLargeForTheirBoxShrinkAndGrowBackWhenTheyFit() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout poster = new FrameLayout(activity);
        AutoResizeTextView words = new AutoResizeTextView(activity);
        // With WRAP_CONTENT the text may grow at most to the 120 x 100 frame.
        poster.addView(words, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT));
        words.setText("Words that need a lot of room");
        words.setTextSize(TypedValue.COMPLEX_UNIT_PX, 60);
        layout(poster, 120, 100);
        // At 60 px the long text cannot fit 120 x 100, so the size must drop, though not below 8
        // px.
        assertTrue(words.getTextSize() < 60);
        assertTrue(words.getTextSize() >= 8);

        words.setText("Hi");
        // A second layout with short text must restore exactly the 60 px set earlier, so the
        // requested size has to survive the shrink.
        layout(poster, 120, 100);
        assertEquals(60f, words.getTextSize(), 0);
    }

    @Test
    public void aDragPastTheTopLeftStopsAtTheEdge() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ConstrainedDragAndDropView poster = new ConstrainedDragAndDropView(activity);
        View handle = new View(activity);
        poster.addView(handle, new FrameLayout.LayoutParams(20, 20));
        layout(poster, 200, 100);
        // The handle is registered after layout, so the container's bounds are already 200 x 100.
        poster.setDragHandle(handle);
        handle.setX(50);
        handle.setY(50);

        long t = SystemClock.uptimeMillis();
        // Coordinates are in the handle's own space: a down at (60, 60) and an up at (-100, -100)
        // give a delta of -160 on each axis, moving (50, 50) to (-110, -110), which the clamp
        // pulls back to (0, 0). There is no MOVE event, so the up alone must apply the position.
        handle.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 60, 60, 0));
        handle.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, -100, -100, 0));
        assertEquals(0f, handle.getX(), 0);
        assertEquals(0f, handle.getY(), 0);
        assertEquals(0f, AppConstant.locationX, 0);
    }
}
