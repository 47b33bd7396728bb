/*
 * Carries a URL along with the base command state. The URL is read from the command's JSON when
 * the command is created, and it is written to and read from a Parcel after the superclass fields.
 */
package com.garrorel.android;

import android.os.Parcel;
import android.os.Parcelable;

import com.garrorel.android.internal.CommandParams;

import org.json.JSONException;

/**
 * Command to open a URL.
 */
public final class WebCommand extends Command<Command.Response> implements Parcelable {
    /** The URL to open. */
    public final String url;

    WebCommand(CommandParams params) throws JSONException {
        super(params);

        // getString throws JSONException when "url" is absent, so the command cannot be built
        // without a URL.
        this.url = params.json.getString("url");
    }

    public void complete() {
        complete(null);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        super.writeToParcel(out, flags);
        // The url goes after the superclass fields, and the Parcel constructor reads them in the
        // same order, so the two methods must change together.
        out.writeString(this.url);
    }

    /** A creator object used by {@link android.os.Parcelable} to recreate the object. */
    public static final Parcelable.Creator<WebCommand> CREATOR
            = new Parcelable.Creator<WebCommand>() {
        @Override
        public WebCommand createFromParcel(Parcel in) {
            return new WebCommand(in);
        }

        @Override
        public WebCommand[] newArray(int size) {
            return new WebCommand[size];
        }
    };

    protected WebCommand(Parcel in) {
        super(in);
        this.url = in.readString();
    }
}
