package com.garrorel.android;

import android.os.Parcel;
import android.os.Parcelable;

import com.garrorel.android.internal.CommandParams;

import org.json.JSONException;

/**
 * Command that carries a payload.
 */
public final class PayloadCommand extends Command<Command.Response> implements Parcelable {
    /**
     * Builds the command from server parameters; the superclass may throw JSONException while
     * reading them.
     */
    PayloadCommand(CommandParams params) throws JSONException {
        super(params);
    }

    /**
     * Used by CREATOR. It reads only the superclass fields, because writeToParcel adds nothing of
     * its own.
     */
    PayloadCommand(Parcel in) {
        super(in);
    }

    /** Complete the command without a response. */
    public void complete() {
        // Completes with a null response, so no response data is sent back.
        complete(null);
    }

    /** {@inheritDoc} */
    @Override
    public int describeContents() {
        return 0;
    }

    /** {@inheritDoc} */
    @Override
    public void writeToParcel(Parcel out, int flags) {
        super.writeToParcel(out, flags);
    }

    /** A creator object used by {@link android.os.Parcelable} to recreate the object. */
    public static final Parcelable.Creator<PayloadCommand> CREATOR
            = new Parcelable.Creator<PayloadCommand>() {
        @Override
        public PayloadCommand createFromParcel(Parcel in) {
            return new PayloadCommand(in);
        }

        @Override
        public PayloadCommand[] newArray(int size) {
            return new PayloadCommand[size];
        }
    };
}
