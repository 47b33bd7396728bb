/*
 * Hosts SDK presentations in one activity. The launching intent carries a present type: for
 * "command", the Parcelable command is shown either as an alert dialog or as a full-screen web
 * layout, and "interstitial" is handed to the parent's initInterstitial. A button tap completes
 * the command with that button. Finishing, a pause timeout, a messenger unbind or an unsupported
 * type complete it with null if it is still open. The command object is retained across
 * configuration changes, so the recreated activity keeps the same instance and its completion
 * state.
 */
package com.garrorel.android;

import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.Log;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.WebChromeClient;
import android.webkit.WebIconDatabase;
import android.webkit.WebView;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.garrorel.android.internal.AdWebLayout;
import com.garrorel.android.internal.InterstitialActivity;

import java.lang.reflect.Constructor;
import java.util.List;

/**
 * This is an internal class used by the GarroRel SDK
 */
public final class GarroRelActivity extends InterstitialActivity {
    private Command<?> command;
    private AlertDialog dialog;

    /**
     * getActivityInfo throws when the component is absent from the manifest; any failure is
     * reported as not declared, and GarroRel only logs that result.
     */
    static boolean isActivityDeclared(Context context) {
        boolean found;
        try {
            found = context.getPackageManager().getActivityInfo(new ComponentName(context, GarroRelActivity.class.getName()), 0) != null;
        }
        catch (Throwable t) {
            found = false;
        }
        return found;
    }

    /**
     * Any failure, including a command that does not implement Parcelable, first completes the
     * command with null so response listeners still hear of it, then rethrows it unchecked.
     */
    static void launchCommand(Context context, Command<?> command) {
        try {
            final Intent intent = createIntent(context);
            intent.putExtra("com.garrorel.android.PresentType", "command");
            intent.putExtra("command", (Parcelable)command);
            context.startActivity(intent);
        }
        catch (Exception e) {
            command.complete(null);
            if (e instanceof RuntimeException) throw (RuntimeException)e;
            else throw new RuntimeException(e);
        }
    }

    /**
     * Only alert dialogs call this, so the cast holds; a failure while completing is only logged,
     * so the activity still finishes.
     */
    private void completeWithButton(AlertCommand.Button button) {
        try {
            ((AlertCommand)command).complete(button);
        }
        catch (Exception e) {
            Log.e("GarroRel", "Error sending command complete", e);
        }
        finish();
    }

    /**
     * Activity-level meta-data wins over application-level, so a theme set only on the application
     * tag is found by the second lookup. Any exception, including missing application meta-data,
     * yields defaultValue, and a key absent from both also gives defaultValue through getInt.
     */
    private int readMetaInt(String key, int defaultValue) {
        int value;
        try {
            final PackageManager mgr = getPackageManager();
            final Bundle activityData = mgr.getActivityInfo(getComponentName(), PackageManager.GET_META_DATA | PackageManager.GET_ACTIVITIES).metaData;
            if (activityData != null && activityData.containsKey(key))
                value = activityData.getInt(key, defaultValue);
            else // Not set for this activity; look in the application
                value = mgr.getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA).metaData.getInt(key, defaultValue);
        }
        catch (Exception e) {
            value = defaultValue;
        }
        return value;
    }

    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    private static int defaultIfUnset(int theme) {
        // -1 is the "not configured" value from readMetaInt, mapped here to the holo dark dialog
        // theme.
        return theme == -1 ? AlertDialog.THEME_HOLO_DARK : theme;
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    private static AlertDialog.Builder createDialogBuilder(Context context, int theme) {
        AlertDialog.Builder builder = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) try {
            theme = defaultIfUnset(theme);
            builder = AlertDialog.Builder.class.getConstructor(Context.class, Integer.TYPE).newInstance(context, theme);
        }
        catch (Throwable t) {
            builder = null;
        }
        if (builder == null) {
            final Context useContext;
            if (theme == -1) useContext = context;
            else useContext = new ContextThemeWrapper(context, theme);
            // No theme constructor; wrap the context with the requested theme
            builder = new AlertDialog.Builder(useContext);
        }
        return builder;
    }

    private void showAlert() {
        // Window features must be requested before any content is added, so this runs first; the
        // activity shows no title while the dialog draws over it.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        final AlertCommand alertCommand = (AlertCommand)command;
        final int theme = readMetaInt("com.garrorel.android.AlertDialogTheme", -1);
        final AlertDialog.Builder builder = createDialogBuilder(this, theme);
        // Not cancelable, so back or a touch outside cannot dismiss the dialog; it ends through a
        // button or through the activity's pause and finish handling.
        builder.setCancelable(false);
        final List<AlertCommand.Button> buttons = alertCommand.buttons;
        if (alertCommand.alertType == AlertCommand.AlertType.RATING) {
            if (alertCommand.message != null) builder.setMessage(alertCommand.message);
            if (alertCommand.title != null) builder.setTitle(alertCommand.title);
            for (final AlertCommand.Button button : buttons) {
                final DialogInterface.OnClickListener clickListener = new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        completeWithButton(button);
                    }
                };
                // Buttons of type OTHER match no case and get no slot; if two buttons share a
                // type, the later one replaces the earlier because the builder holds one button
                // per slot.
                switch (button.type) {
                    case RATING_YES:
                        builder.setPositiveButton(button.text, clickListener);
                        break;
                    case RATING_NO:
                        builder.setNegativeButton(button.text, clickListener);
                        break;
                    case RATING_REMINDME:
                        builder.setNeutralButton(button.text, clickListener);
                        break;
                }
            }
        }
        else if (buttons.size() <= 3) {
            // Up to three buttons map onto the three dialog slots: cancel buttons go negative, the
            // first other button positive, and later ones neutral. For OK, Later, Cancel(cancel)
            // this gives OK positive, Later neutral and Cancel negative.
            boolean usedPositive = false;
            if (alertCommand.message != null) builder.setMessage(alertCommand.message);
            if (alertCommand.title != null) builder.setTitle(alertCommand.title);
            for (final AlertCommand.Button button : buttons) {
                final DialogInterface.OnClickListener clickListener = new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        completeWithButton(button);
                    }
                };
                if (button.cancel) builder.setNegativeButton(button.text, clickListener);
                else if (!usedPositive) {
                    builder.setPositiveButton(button.text, clickListener);
                    usedPositive = true;
                }
                else builder.setNeutralButton(button.text, clickListener);
            }
        }
        else {
            // With more than three buttons, they are shown as a list, and the message, or failing
            // that the title, becomes the dialog title.
            if (alertCommand.message != null) builder.setTitle(alertCommand.message);
            else if (alertCommand.title != null) builder.setTitle(alertCommand.title);

            // Each row shows the button's toString, which is its text, centered in the row.
            final ArrayAdapter<AlertCommand.Button> adapter = new ArrayAdapter<AlertCommand.Button>(this, android.R.layout.select_dialog_item, buttons) {
                @Override
                public View getView(int position, View convertView, ViewGroup parent) {
                    View view = super.getView(position, convertView, parent);
                    if (view instanceof TextView) {
                        ((TextView) view).setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
                    }
                    return view;
                }
            };
            builder.setAdapter(adapter, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // The adapter shows buttons in list order, so the clicked position indexes the
                    // same list.
                    completeWithButton(buttons.get(which));
                }
            });
        }
        // Kept in a field so onDestroy can dismiss it.
        dialog = builder.create();
        dialog.show();
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    private final void requestActionBar() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            requestWindowFeature(Window.FEATURE_ACTION_BAR);
        }
    }

    private void showWeb() {
        // All window features are requested here, before setContentView at the end of this method.
        requestActionBar();
        requestWindowFeature(Window.FEATURE_PROGRESS);
        requestWindowFeature(Window.FEATURE_LEFT_ICON);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        final AdWebLayout view = new AdWebLayout(GarroRelActivity.this, new AdWebLayout.CloseListener() {
            @Override
            public void onClose() {
                finish();
            }
        });
        view.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // WebView reports 0 to 100 while the window progress bar spans 0 to 10000, so 50
                // becomes 5000.
                setProgress(newProgress * 100);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                setTitle(title);
            }

            @Override
            public void onReceivedIcon(WebView view, Bitmap icon) {
                BitmapDrawable drawable = null;
                try {
                    // The Resources constructor is looked up by reflection, with the
                    // single-argument constructor as fallback; any failure in either leaves the
                    // window icon unchanged.
                    final Constructor<BitmapDrawable> cons = BitmapDrawable.class.getConstructor(Resources.class, Bitmap.class);
                    if (cons != null) {
                        drawable = cons.newInstance(getResources(), icon);
                    }
                }
                catch (Throwable t) {
                    drawable = null;
                }
                try {
                    if (drawable == null) {
                        drawable = new BitmapDrawable(icon);
                    }
                    setFeatureDrawable(Window.FEATURE_LEFT_ICON, drawable);
                }
                catch (Throwable t) { }
            }
        });
        final WebCommand webCommand = (WebCommand)command;
        // Below Jelly Bean MR2, the icon database is opened in the app's private "icons" directory
        // before the page loads.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {
            WebIconDatabase.getInstance().open(getDir("icons", MODE_PRIVATE).getPath());
        }
        view.load(webCommand);

        // A white frame fills the window behind the web layout.
        final FrameLayout layout = new FrameLayout(this);
        layout.setBackgroundColor(Color.WHITE);
        final FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        layout.addView(view, lp);
        setContentView(layout);
    }

    private void showCommand() {
        switch (command.type) {
            case WEB:
                showWeb();
                break;
            case ALERT:
                showAlert();
                break;
            // Types other than WEB and ALERT cannot be shown here, so the command is completed
            // with no response and the activity closes.
            default:
                command.complete(null);
                finish();
                break;
        }
    }

    /**
     * Returns the command retained by the previous instance across a configuration change; it is
     * the same object, whereas the intent extra would unparcel a fresh copy without the earlier
     * completion state.
     */
    private Command<?> getRetainedCommand() {
        final Object command = getLastNonConfigurationInstance();
        return command instanceof Command ? (Command<?>)command : null;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            final Intent intent = getIntent();
            final String action = intent.getStringExtra("com.garrorel.android.PresentType");
            if ("command".equals(action)) {
                // The retained instance is checked first, so a rotation keeps the command already
                // in use; the intent is read only on first creation.
                command = getRetainedCommand();
                if (command == null) {
                    command = (Command<?>)intent.getParcelableExtra("command");
                }
                // Cancels any timeout a previous instance scheduled in onPause for this command,
                // so a recreated activity is not closed by it.
                cancelTimeout(command);
                showCommand();
            }
            else if ("interstitial".equals(action)) {
                initInterstitial();
            }
            else {
                Log.w("GarroRel", "Unsupported action " + action);
                finish();
            }
        }
        catch (Exception e) {
            // Any failure while reading or showing the command is logged and closes the activity.
            Log.w("GarroRel", "Error starting command", e);
            finish();
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Object onRetainNonConfigurationInstance() {
        // The framework passes this object to the next instance after a configuration change,
        // where getRetainedCommand reads it back.
        return command;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected void onPause() {
        super.onPause();
        // Finishing here means the user left without a button, so an open command is ended with
        // null.
        if (isFinishing()) {
            if (command != null && !command.isComplete()) {
                command.complete(null);
            }
        }
        else if (command != null) {
            // Otherwise the activity may only be paused or rotating; the scheduled task completes
            // the command and closes the activity if the timeout fires before onCreate or
            // unbindMessenger cancels it.
            scheduleTimeout(command, new Runnable() {
                @Override
                public void run() {
                    if (!command.isComplete()) {
                        command.complete(null);
                    }
                    GarroRelActivity.this.finish();
                }
            });
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected void unbindMessenger() {
        // Cancels any pending pause timeout and ends the command with null if it is still open.
        super.unbindMessenger();
        if (command != null) {
            cancelTimeout(command);
            if (!command.isComplete()) command.complete(null);
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissing here keeps the dialog window from outliving the activity.
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }
}
