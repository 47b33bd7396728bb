package com.garrorel.android.internal;

import android.os.Parcel;

import com.garrorel.android.Command;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A command that keeps the JSON it was read from, for the handler that carries it out.
 */
public abstract class ConfigCommand<T extends Command.Response> extends Command<T> {
    /** The command's JSON as received. */
    public final JSONObject json;

    protected ConfigCommand(CommandParams params) throws JSONException {
        super(params);
        json = params.json;
    }

    /** Reads the JSON after the fields of Command, in the order writeToParcel writes them. */
    protected ConfigCommand(Parcel in) {
        super(in);
        json = JsonUtils.parseJson(in.readString());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(JsonUtils.toJsonString(json));
    }
}
