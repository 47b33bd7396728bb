/*
 * Builds an interstitial command from JSON or from a Parcel, keeping an optional alert type, a
 * language and two button responses: the first cancel button becomes closeResponse and the first
 * button taken as non-cancel becomes clickResponse. The Parcel constructor reads its fields after
 * the superclass's, in the same order writeToParcel writes them, so the two must change together.
 * toMessage accepts only null or one of these two responses, and adds alert click data when an
 * alert type is set.
 */
package com.garrorel.android;

import android.os.Bundle;
import android.os.Message;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import com.garrorel.android.internal.CommandParams;
import com.garrorel.android.internal.ConfigCommand;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A command that describes a full screen advertisement. The {@link InterstitialCommand#clickResponse} and
 * {@link InterstitialCommand#closeResponse} are taken from the command's buttons.
 */
public final class InterstitialCommand extends ConfigCommand<InterstitialCommand.Response> implements Parcelable {
    /**
     * Parcelable requires this creator; it rebuilds commands through the Parcel constructor below.
     */
    public static final Creator<InterstitialCommand> CREATOR = new Creator<InterstitialCommand>() {
        @Override
        public InterstitialCommand createFromParcel(Parcel source) {
            return new InterstitialCommand(source);
        }

        @Override
        public InterstitialCommand[] newArray(int size) {
            return new InterstitialCommand[size];
        }
    };

    /**
     * The type of alert that this command signifies. This value will be <code>null</code> if no alert type is given,
     * and {@link AlertCommand.AlertType#UNKNOWN} if it is not recognised.
     *
     * @see AlertCommand.AlertType
     */
    public final AlertCommand.AlertType alertType;

    /**
     * The language for the user, or <code>null</code> if none was given.
     */
    public final String language;

    /**
     * The response of the first button that is not a cancel button, or <code>null</code> if there is none.
     */
    public final Response clickResponse;

    /**
     * The response of the first cancel button, or <code>null</code> if there is none.
     */
    public final Response closeResponse;

    InterstitialCommand(CommandParams params) throws JSONException {
        super(params);

        final JSONObject json = params.json;

        AlertCommand.AlertType type;
        // A missing alert_type leaves the type null, while a name that valueOf rejects, such as
        // "FOO", is caught and becomes UNKNOWN.
        if (json.optString("alert_type", null) != null) {
            try {
                type = AlertCommand.AlertType.valueOf(json.optString("alert_type", null));
            } catch (Exception e) {
                type = AlertCommand.AlertType.UNKNOWN;
            }
        } else {
            type = null;
        }
        this.alertType = type;
        this.language = json.optString("lang", null);

        // A missing buttons array makes getJSONArray throw JSONException, so the command cannot be
        // built.
        final JSONArray buttons = json.getJSONArray("buttons");
        Response cancelResponse = null;
        Response defaultResponse = null;
        for (int i = 0; i < buttons.length(); i++) {
            final JSONObject button = buttons.getJSONObject(i);
            final boolean cancel = button.optBoolean("cancel", false);
            final String responseId = button.optString("id", null);
            // The URL is resolved for every button visited, even one that ends up unused, and an
            // unresolvable URL throws IllegalArgumentException out of the constructor.
            final String url = selectOpenUrl(button);

            // Example: buttons [plain A, cancel B, plain C] give click A and close B, and the loop
            // stops before C.
            if (cancel && cancelResponse == null) {
                cancelResponse = new Response(responseId, url);
            } else if (defaultResponse == null) {
                defaultResponse = new Response(responseId, url);
            }

            // Once both responses are filled, later buttons are not read, so their URLs are never
            // resolved.
            if (defaultResponse != null && cancelResponse != null) {
                break;
            }
        }

        this.clickResponse = defaultResponse;
        this.closeResponse = cancelResponse;
    }

    InterstitialCommand(Parcel source) {
        super(source);
        final String alertTypeName = source.readString();
        // A type written as null reads back as null, and any name written by name(), including
        // UNKNOWN, maps back to the same constant.
        this.alertType = alertTypeName == null ? null : Enum.valueOf(AlertCommand.AlertType.class, alertTypeName);
        this.language = source.readString();
        // The Response class loader lets the nested Parcelable be found; a response written as
        // null reads back as null.
        this.clickResponse = source.readParcelable(Response.class.getClassLoader());
        this.closeResponse = source.readParcelable(Response.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.alertType == null ? null : this.alertType.name());
        dest.writeString(this.language);
        dest.writeParcelable(this.clickResponse, 0);
        dest.writeParcelable(this.closeResponse, 0);
    }

    @Override
    protected Message toMessage(Response response) {
        final Message message;
        // Equality compares only responseId, so a response from another command with the same id
        // still passes; a non-matching response is logged and sent as null.
        if (response != null && !response.equals(clickResponse) && !response.equals(closeResponse)) {
            Log.e("GarroRel", "Provided response does not belong to this command");
            message = super.toMessage(null);
        } else {
            message = super.toMessage(response);
            // The event_name and action extras are added only for a non-null response on a command
            // with an alert type.
            if (alertType != null && response != null) {
                final Bundle data = message.getData();
                data.putString("event_name", "alert");
                data.putString("action", "click");
            }
        }

        return message;
    }

    public static class Response extends Command.Response implements Parcelable {
        public static final Creator<Response> CREATOR = new Creator<Response>() {
            @Override
            public Response createFromParcel(Parcel source) {
                return new Response(source);
            }

            @Override
            public Response[] newArray(int size) {
                return new Response[size];
            }
        };


        private Response(String responseId, String url) throws JSONException {
            super(responseId, url);
        }

        private Response(Parcel source) {
            super(source);
        }

        @Override
        public boolean equals(Object obj) {
            // Only InterstitialCommand.Response objects can be equal here; the base class then
            // compares responseId.
            return obj instanceof Response && super.equals(obj);
        }

        @Override
        public int describeContents() {
            return 0;
        }
    }
}
