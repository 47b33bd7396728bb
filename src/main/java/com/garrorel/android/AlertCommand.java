/*
 * Parses an alert request from command JSON into a title, message, language, alert type and an
 * ordered list of buttons, and carries the same data across processes as a Parcel. Each button is
 * built from one JSON entry, and its type is derived from its id only when the alert is a rating
 * prompt, which is why the alert type is fixed before the button loop runs. When a user picks a
 * button, toMessage checks that the button belongs to this alert and tags the outgoing message as
 * an alert click.
 */
package com.garrorel.android;

import android.os.Bundle;
import android.os.Message;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;

import com.garrorel.android.internal.CommandParams;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Represents a request to show an alert dialog in the calling application
 */
public final class AlertCommand extends Command<AlertCommand.Button> implements Parcelable {

    /**
     * An alert button selection
     */
    public static class Button extends Command.Response implements Parcelable {
        /**
         * Only RATING alerts produce the three RATING_ values; every button of any other alert is
         * OTHER.
         */
        public enum Type {
            OTHER,
            RATING_YES,
            RATING_NO,
            RATING_REMINDME,
        }

        /**
         * {@inheritDoc}
         */
        @Override
        public String toString() {
            return text.toString();
        }

        /**
         * {@inheritDoc}
         */
        @Override
        public boolean equals(Object o) {
            // Restricting equality to Button instances keeps toMessage from matching a plain
            // Response against this alert's buttons; the rest of the comparison is left to
            // Command.Response.equals.
            return o instanceof Button && super.equals(o);
        }

        public final Type type;
        /**
         * When true, GarroRelActivity puts the button in the dialog's negative slot for non-rating
         * alerts of up to three buttons.
         */
        public final boolean cancel;
        public CharSequence text;

        /**
         * The owner's alertType must already be set, so the AlertCommand constructor assigns it
         * before building any button; for example, an id of "later" gives RATING_REMINDME on a
         * RATING alert but OTHER on a MESSAGE alert. A missing "title" throws JSONException.
         */
        private Button(JSONObject json, String textStyle, AlertCommand owner) throws JSONException {
            super(json.optString("id", null), selectOpenUrl(json));
            cancel = json.optBoolean("cancel", false);
            text = formatText(textStyle, json.getString("title"));
            if (owner.alertType == AlertType.RATING) {
                if (responseId.equals("yes")) type = Type.RATING_YES;
                else if (responseId.equals("no")) type = Type.RATING_NO;
                else if (responseId.equals("later")) type = Type.RATING_REMINDME;
                else type = Type.OTHER;
            }
            else {
                type = Type.OTHER;
            }
        }
        /**
         * Reads fields in the same order writeToParcel writes them: superclass data, type name,
         * cancel byte, then the text with its styling.
         */
        private Button(Parcel in) {
            super(in);
            type = Type.valueOf(in.readString());
            cancel = (in.readByte() == 1);
            text = TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(in);
        }

        public static final Parcelable.Creator<Button> CREATOR = new Parcelable.Creator<Button>() {
            /**
             * {@inheritDoc}
             */
            @Override
            public Button createFromParcel(Parcel in) {
                return new Button(in);
            }

            /**
             * {@inheritDoc}
             */
            @Override
            public Button[] newArray(int size) {
                return new Button [size];
            }
        };

        /**
         * {@inheritDoc}
         */
        @Override
        public int describeContents() { return 0; }

        /**
         * {@inheritDoc}
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            super.writeToParcel(dest, flags);
            dest.writeString(type.name());
            // Stored as 1 or 0 and decoded by comparing with 1.
            dest.writeByte(cancel ? (byte)1 : 0);
            TextUtils.writeToParcel(text, dest, flags);
        }
    }

    public enum AlertType {
        UNKNOWN,
        RATING,
        MESSAGE,
    }

    /**
     * The type of alert to display
     */
    public final AlertType alertType;

    /**
     * Alert title
     */
    public CharSequence title;

    /**
     * Alert message. May be null.
     */
    public CharSequence message;

    /**
     * The presentation language for the alert.
     */
    public String language;

    /**
     * A list of the available alert buttons.
     */
    public final List<Button> buttons;

    AlertCommand(CommandParams params) throws JSONException {
        super(params);
        final JSONObject json = params.json;
        // Falls back to UNKNOWN if the type is missing or not recognized
        AlertType at = AlertType.UNKNOWN;
        // optString returns null when "alert_type" is absent, so valueOf throws and the catch
        // keeps UNKNOWN; a differently cased value such as "rating" also falls back, because
        // valueOf is case-sensitive.
        try { at = AlertType.valueOf(json.optString("alert_type", null)); }
        catch (Exception e) { }
        alertType = at;
        // With no default, optString yields an empty string when "text_style" is missing, which
        // formatText treats as plain text.
        final String textStyle = json.optString("text_style");
        language = json.optString("lang", null);
        title = formatText(textStyle, json.optString("title", null));
        message = formatText(textStyle, json.optString("message", null));
        final ArrayList<Button> list = new ArrayList<Button>();
        // getJSONArray throws JSONException when "buttons" is missing or is not an array, so an
        // alert without buttons cannot be built.
        final JSONArray buttons = json.getJSONArray("buttons");
        try {
            for (int i = 0; i < buttons.length(); ++i) {
                list.add(new Button(buttons.getJSONObject(i), textStyle, this));
            }
        }
        catch (IllegalArgumentException e) {
            // An IllegalArgumentException while building any button aborts the whole alert; for
            // rating prompts it is replaced by a message about the store URL, and other alert
            // types rethrow it unchanged.
            if (alertType == AlertType.RATING)
                throw new IllegalArgumentException("Can't show rating prompt, unable to find a usable store URL");
            else
                throw e;
        }
        // Wrapped so callers cannot add or remove buttons; the order matches the JSON array, which
        // the list dialog relies on when mapping a tapped row back to a button.
        this.buttons = Collections.unmodifiableList(list);
    }

    /**
     * Null stays null, so an absent title or message is skipped by the dialog; "HTML" in any case,
     * such as "html" with "<b>Hi</b>", yields a styled "Hi", and every other style returns the
     * string unchanged.
     */
    private static CharSequence formatText(String textStyle, String text) {
        CharSequence result;
        if (text == null) result = null;
        else if ("HTML".equalsIgnoreCase(textStyle)) result = Html.fromHtml(text);
        else result = text;
        return result;
    }

    /**
     * Mirrors writeToParcel field by field; reordering either side would misread every later
     * field.
     */
    AlertCommand(Parcel in) {
        super(in);
        alertType = AlertType.valueOf(in.readString());
        language = in.readString();
        title = TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(in);
        message = TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(in);
        buttons = Collections.unmodifiableList(in.createTypedArrayList(Button.CREATOR));
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected Message toMessage(Button response) {
        Message m;
        // contains relies on Button.equals; a button that is not part of this alert is logged and
        // reported as no response rather than rejected with an exception.
        if (response != null && !buttons.contains(response)) {
            Log.e("GarroRel", "Provided button does not belong to this command");
            m = super.toMessage(null);
        }
        else {
            m = super.toMessage(response);
            // The click event fields are added only when a button was chosen; a null response goes
            // out as the superclass builds it.
            if (response != null) {
                Bundle data = m.getData();
                data.putString("event_name", "alert");
                data.putString("action", "click");
            }
        }
        return m;
    }

    public static final Parcelable.Creator<AlertCommand> CREATOR = new Parcelable.Creator<AlertCommand>() {
        /**
         * {@inheritDoc}
         */
        @Override
        public AlertCommand createFromParcel(Parcel in) {
            return new AlertCommand(in);
        }

        /**
         * {@inheritDoc}
         */
        @Override
        public AlertCommand[] newArray(int size) {
            return new AlertCommand [size];
        }
    };

    /**
     * {@inheritDoc}
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(alertType.name());
        dest.writeString(language);
        TextUtils.writeToParcel(title, dest, flags);
        TextUtils.writeToParcel(message, dest, flags);
        // Pairs with createTypedArrayList(Button.CREATOR) in the Parcel constructor.
        dest.writeTypedList(buttons);
    }
}
