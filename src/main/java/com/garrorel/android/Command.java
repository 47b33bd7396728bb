package com.garrorel.android;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Parcel;
import android.os.Parcelable;

import com.garrorel.android.internal.CommandBase;
import com.garrorel.android.internal.CommandParams;
import com.garrorel.android.internal.JsonUtils;
import com.garrorel.android.internal.SdkCore;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Base class for commands read from a JSON description.
 */
public abstract class Command<T extends Command.Response> extends CommandBase<T> {
    /**
     * The type of the command, which selects the command class that is created.
     */
    public enum Type {
        /**
         * Creates a {@link WebCommand}.
         */
        WEB,

        /**
         * Creates an {@link AlertCommand}.
         */
        ALERT,

        /**
         * Creates a {@link PayloadCommand}.
         */
        PAYLOAD,

        /**
         * Creates an {@link InterstitialCommand}.
         */
        INTERSTITIAL
    }

    /**
     * The type of this command.
     */
    public final Type type;

    /**
     * The identifier of this command, or <code>null</code> if none was given.
     */
    public final String commandId;

    /**
     * Indicates whether or not this is a test command.
     */
    public final boolean test;

    /**
     * The first of the requested tags that this command carries, or <code>null</code> if none of them matches.
     */
    public final String requestedTag;

    /**
     * The data for the action.
     */
    public final JSONObject data;

    /**
     * The tags associated with the command. This set is unmodifiable.
     */
    public final Set<String> tags;

    @Override
    public void complete(T response) {
        super.complete(response);
    }

    @Override
    public boolean isComplete() {
        return super.isComplete();
    }

    /**
     * Throws JSONException when "type" is missing and IllegalArgumentException when it names no
     * Type.
     */
    public Command(CommandParams params) throws JSONException {
        super(params);

        final JSONObject json = params.json;

        // With a null fallback, optString yields null when "id" is absent.
        commandId = json.optString("id", null);
        type = Type.valueOf(json.getString("type"));
        test = json.optBoolean("test", false);

        data = json.optJSONObject("data");

        final JSONArray tagsArray = json.optJSONArray("tags");
        if (tagsArray != null) {
            // Keeps the JSON order and drops duplicate tags.
            final LinkedHashSet<String> tags = new LinkedHashSet<String>();

            for (int i = 0; i < tagsArray.length(); ++i) {
                tags.add(tagsArray.getString(i));
            }

            this.tags = Collections.unmodifiableSet(tags);

            String requestedTag = null;

            if (params.tags != null && !params.tags.isEmpty()) {
                // The order of the requested tags decides the result. For example, requested [a,
                // b] against command tags [b, a] gives "a".
                for (String tag : params.tags) {
                    // stop at the first matching tag
                    if (this.tags.contains(tag)) {
                        requestedTag = tag;
                        break;
                    }
                }
            }
            this.requestedTag = requestedTag;
        } else {
            // no tags have been set
            this.tags = Collections.emptySet();
            this.requestedTag = null;
        }
    }

    /**
     * Fields are read in exactly the order writeToParcel() writes them, so any change must be made
     * in both.
     */
    public Command(Parcel in) {
        super(in);

        this.type = Type.valueOf(in.readString());
        this.commandId = in.readString();
        this.test = in.readByte() != 0;
        this.requestedTag = in.readString();
        this.data = JsonUtils.parseJson(in.readString());
        this.tags = Collections.unmodifiableSet(new LinkedHashSet<String>(in.createStringArrayList()));
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.type.name());
        dest.writeString(this.commandId);
        dest.writeByte((byte) (this.test ? 1 : 0));
        dest.writeString(this.requestedTag);
        dest.writeString(JsonUtils.toJsonString(this.data));
        // Written as a list so the Parcel constructor can rebuild the set in the same order.
        dest.writeStringList(new ArrayList<String>(this.tags));
    }

    /**
     * Null, malformed and unhandled URLs all give false, and any exception from parsing is
     * swallowed.
     */
    private static boolean canResolveUrl(PackageManager packageManager, String url) {
        boolean resolvable = false;

        try {
            if (url != null) {
                final Intent intent = Intent.parseUri(url, 0);
                if (intent.resolveActivity(packageManager) != null) {
                    resolvable = true;
                }
            }
        } catch (Throwable e) {
        }

        return resolvable;
    }

    /* protected for use in subclasses */
    protected static String selectOpenUrl(JSONObject json) {
        // A resolvable "open_url" is returned as is. Otherwise the entries of "alt_open_url" are
        // tried in order and the first resolvable one is returned. If none resolves, or if
        // "open_url" is given with no alternatives, IllegalArgumentException is thrown. Null is
        // returned only when "open_url" is absent and there are no alternatives.
        String openUrl = null;
        int index;
        // Needs SdkCore's context, whose package manager is used to look for an activity that
        // handles each URL.
        final PackageManager packageManager = SdkCore.getContext().getPackageManager();

        openUrl = json.optString("open_url", null);
        if (!canResolveUrl(packageManager, openUrl)) {
            final JSONArray extraOpenUrls = json.optJSONArray("alt_open_url");
            if (extraOpenUrls != null && extraOpenUrls.length() != 0) {
                openUrl = null;

                final int count = extraOpenUrls.length();
                for (index = 0; index < count; ++index) {
                    openUrl = extraOpenUrls.optString(index, null);

                    // take the first alternative that resolves; if none does an exception is thrown below
                    if (openUrl != null && canResolveUrl(packageManager, openUrl)) {
                        break;
                    }
                    openUrl = null;
                }

                if (openUrl == null) {
                    throw new IllegalArgumentException("Could not find a usable URL");
                }
            } else if (openUrl != null) {
                // the open_url was not resolvable and there is no alternative URL available
                throw new IllegalArgumentException("Could not find a usable URL");
            } else {
                // no URL was given
                openUrl = null;
            }
        }
        return openUrl;
    }

    /**
     * Base class for responses to a command.
     */
    public abstract static class Response implements Parcelable {
        /**
         * The identifier of this response.
         */
        public final String responseId;

        /**
         * The URL for the response, this may be <code>null</code>.
         */
        public final String url;

        protected Response(String responseId, String url) {
            this.responseId = responseId;
            this.url = url;
        }

        protected Response(Parcel in) {
            this.responseId = in.readString();
            this.url = in.readString();
        }

        @Override
        public int hashCode() {
            // Consistent with equals(): only responseId counts and the url is ignored.
            return responseId == null ? 0 : responseId.hashCode();
        }

        @Override
        public boolean equals(Object o) {
            boolean equals = false;
            if (o instanceof Response) {
                final Response other = (Response) o;
                // Also true when both ids are null, so two responses without ids are equal.
                if (responseId == other.responseId) {
                    equals = true;
                } else if (responseId != null) {
                    equals = responseId.equals(other.responseId);
                }
            }
            return equals;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.responseId);
            dest.writeString(this.url);
        }

        protected static String selectOpenUrl(JSONObject json) {
            return Command.selectOpenUrl(json);
        }
    }

    /**
     * Reads "type" to pick the subclass. Each subclass constructor then parses the whole JSON
     * again.
     */
    public static Command<?> valueOf(CommandParams params) throws JSONException {
        final Type type = Type.valueOf(params.json.getString("type"));
        final Command<?> command;
        switch (type) {
            case WEB:
                command = new WebCommand(params);
                break;
            case ALERT:
                command = new AlertCommand(params);
                break;
            case PAYLOAD:
                command = new PayloadCommand(params);
                break;
            case INTERSTITIAL:
                command = new InterstitialCommand(params);
                break;
            default:
                throw new IllegalArgumentException();
        }
        return command;
    }
}
