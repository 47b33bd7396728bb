package com.garrorel.android.internal;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import com.garrorel.android.GarroRelActivity;

import java.util.HashMap;

/**
 * Base of GarroRelActivity: shows an interstitial full screen with a close control, and keeps
 * the command timeouts. With the host InterstitialAd it trades messages: 1 (to the host, with this
 * side's messenger) the ad is on screen, 2 (from the host) close, 3 (to the host) the session
 * ended, 4 (to the host, with "url") the user followed a link.
 */
public abstract class InterstitialActivity extends Activity {
    /** A paused command's activity gets this long for a new instance to take over. */
    private static final long TIMEOUT = 10000L;
    /**
     * Pending timeouts by command. They are static so that the instance created after a
     * configuration change cancels the one its predecessor scheduled.
     */
    private static final HashMap<Object, Runnable> timeouts = new HashMap<Object, Runnable>();
    private static Handler timeoutHandler;

    private Messenger host;
    private AdContainer adView;

    protected static Intent createIntent(Context context) {
        final Intent intent = new Intent(context, GarroRelActivity.class);
        // The SDK may start it from a context that is not an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }

    static void startInterstitial(Context context, String baseUrl, String html, Bundle options, Messenger host) {
        final Intent intent = createIntent(context);
        intent.putExtra("com.garrorel.android.PresentType", "interstitial");
        intent.putExtra("baseUrl", baseUrl);
        intent.putExtra("html", html);
        intent.putExtra("options", options);
        intent.putExtra("host", host);
        context.startActivity(intent);
    }

    private static Handler timeoutHandler() {
        if (timeoutHandler == null || timeoutHandler.getLooper() != Looper.getMainLooper())
            timeoutHandler = new Handler(Looper.getMainLooper());
        return timeoutHandler;
    }

    protected void scheduleTimeout(final Object command, final Runnable timeout) {
        cancelTimeout(command);
        final Runnable run = new Runnable() {
            @Override
            public void run() {
                timeouts.remove(command);
                timeout.run();
            }
        };
        timeouts.put(command, run);
        timeoutHandler().postDelayed(run, TIMEOUT);
    }

    protected void cancelTimeout(Object command) {
        final Runnable run = timeouts.remove(command);
        if (run != null) timeoutHandler().removeCallbacks(run);
    }

    private void sendToHost(Message message) {
        if (host == null) return;
        try {
            host.send(message);
        } catch (RemoteException e) {
            Log.w("GarroRel", "Interstitial host is gone", e);
            host = null;
        }
    }

    /**
     * Shows the interstitial of the intent with its options, then tells the host it is on screen.
     */
    protected void initInterstitial() {
        final Intent intent = getIntent();
        final Bundle options = intent.getBundleExtra("options");
        host = intent.getParcelableExtra("host");
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (!options.getBoolean("show_status_bar", false))
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // 2 is landscape, 1 portrait and 0 any.
        final int orientation = options.getInt("orientation", 0);
        if (orientation != 0)
            setRequestedOrientation(orientation == 2 ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        adView = new AdContainer(this, WebViewBridge.Placement.INTERSTITIAL);
        adView.setJsDialogsEnabled(options.getBoolean("enable_js_dialogs", false));
        final boolean scroll = options.getBoolean("scroll_enabled", false);
        adView.setVerticalScrollBarEnabled(scroll);
        adView.setHorizontalScrollBarEnabled(scroll);
        if (!scroll) adView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return event.getAction() == MotionEvent.ACTION_MOVE;
            }
        });
        adView.setEventListener(new AdContainer.AdViewEventListener() {
            @Override
            public void onUnloaded(AdContainer view, boolean error) {
                finish();
            }

            @Override
            public void onClosed(AdContainer view) {
                finish();
            }

            @Override
            public void onShown(AdContainer view) {
            }

            @Override
            public boolean onClicked(AdContainer view, String url) {
                final Message click = Message.obtain(null, 4);
                final Bundle data = new Bundle(1);
                data.putString("url", url);
                click.setData(data);
                sendToHost(click);
                return true;
            }
        });
        adView.setClient(new WebViewClient());
        adView.loadDataWithBaseURL(intent.getStringExtra("baseUrl"), intent.getStringExtra("html"), "text/html", "UTF-8", null);

        final FrameLayout layout = new FrameLayout(this);
        layout.setBackgroundColor(options.getInt("background_color", Color.BLACK));
        layout.addView(adView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        final View close = AdWebLayout.closeControl(this, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The close control appears after the ad's delay in milliseconds.
        close.setVisibility(View.INVISIBLE);
        layout.addView(close, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        setContentView(layout);
        close.postDelayed(new Runnable() {
            @Override
            public void run() {
                close.setVisibility(View.VISIBLE);
            }
        }, options.getLong("show_close_delay", 0L));

        final Message shown = Message.obtain(null, 1);
        shown.replyTo = new Messenger(new Handler(Looper.getMainLooper(), new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                if (msg.what != 2) return false;
                finish();
                return true;
            }
        }));
        sendToHost(shown);
    }

    /**
     * Ends the session with the host, which then hears nothing more from this activity.
     */
    protected void unbindMessenger() {
        sendToHost(Message.obtain(null, 3));
        host = null;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (adView != null) {
            adView.release();
            adView = null;
        }
        // After a configuration change the new instance carries on the session.
        if (!isChangingConfigurations()) unbindMessenger();
    }
}
