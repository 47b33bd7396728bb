/*
 * Builds request parameters for an interstitial command. The caller's map is merged with the
 * string values of the command's JSON "params" object, and the command's values win on duplicate
 * keys. The command's "data" object is kept for later handling. With no command, the caller's map
 * is passed through unchanged, null included.
 */
package com.garrorel.android.internal;

import com.garrorel.android.InterstitialCommand;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public final class CommandPayload extends RequestParams
{
    final JSONObject data;

    private static Map<String, String> buildParams(InterstitialCommand command,
        Map<String, String> params)
        throws JSONException
    {
        if(command == null)
            return params;
        else
        {
            // A fresh map is used so the caller's map is never modified. For example, caller {a=1}
            // and command params {a:2,b:3} give {a=2, b=3}.
            HashMap<String, String> mergedParams = new HashMap<String, String>();

            if(params != null)
                mergedParams.putAll(params);
            JSONObject jsonParams = command.json.optJSONObject("params");
            if(jsonParams != null)
            {
                for(Iterator<String> keys = jsonParams.keys(); keys.hasNext();)
                {
                    String key = keys.next();

                    mergedParams.put(key, jsonParams.getString(key));
                }
            }
            return mergedParams;
        }
    }

    public CommandPayload(InterstitialCommand command, Map<String, String> params)
        throws JSONException
    {
        super(buildParams(command, params));

        // data is null when there is no command, no JSON, or no "data" object.
        this.data = command == null || command.json == null ? null : command.json.optJSONObject("data");
    }
}
