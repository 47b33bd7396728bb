package com.garrorel.android.internal;

import android.os.Bundle;
import android.os.Message;
import android.os.Messenger;
import android.os.Parcel;
import android.os.RemoteException;

import com.garrorel.android.Command;

import org.json.JSONObject;

/**
 * An abstract Command implementation.
 */
public abstract class CommandBase<T extends Command.Response> {
    final long executeDelay;
    final String pendingId;
    private final Messenger replyTo;
    boolean completed;

    /**
     * Create from JSON data.
     *
     * @param params command parameters
     */
    public CommandBase(CommandParams params) {
        // Load common data
        final JSONObject json = params.json;
        pendingId = params.pendingId;
        replyTo = params.replyTo;
        long delay = json.optLong("execute_delay", 0L);
        // execute_delay arrives in seconds and is kept in milliseconds, so 2 becomes 2000. A
        // missing key gives 0, and the dispatcher then delivers the command at once instead of
        // posting it later.
        executeDelay = delay * 1000L;
    }

    /**
     * Create from Parcel data.
     *
     * @param parcel parcel
     */
    public CommandBase(Parcel parcel) {
        // Fields are read in exactly the order writeToParcel writes them: pendingId, replyTo,
        // completed as a byte, then executeDelay. Any change must be made in both places.
        pendingId = parcel.readString();
        replyTo = parcel.readParcelable(getClass().getClassLoader());
        completed = parcel.readByte() != 0;
        executeDelay = parcel.readLong();
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(pendingId);
        dest.writeParcelable(replyTo, 0);
        dest.writeByte((byte)(completed ? 1 : 0));
        // executeDelay is already in milliseconds here, so it is not converted again when read
        // back.
        dest.writeLong(executeDelay);
    }

    /**
     * Create a result message.
     *
     * @param response result response
     * @return the message object
     */
    protected Message toMessage(T response) {
        // Prepare result bundle
        final Bundle bundle = new Bundle(2);
        bundle.putParcelable("response", response);
        // The dispatcher finds the pending command by "pendingId" and takes the result from
        // "response".
        bundle.putString("pendingId", pendingId);

        // Create command result message
        final Message message = Message.obtain();
        // CommandDispatcher.handleMessage treats what 6 as a completed command with a response.
        message.what = 6;
        message.setData(bundle);
        return message;
    }

    /**
     * Send the command response via a Messenger.
     *
     * @param receiver message receiver
     * @param response response value to send
     */
    protected final void sendResponse(Messenger receiver, T response) {
        final Message message = toMessage(response);
        // completed is already true when this runs, so a failed send still leaves the command
        // flagged complete.
        try { receiver.send(message); }
        catch (RemoteException e) { throw new RuntimeException(e); }
    }

    /**
     * Shares the completed flag with complete(), so a command ends once, either discarded or
     * answered. A second call of either method throws.
     */
    synchronized void markUnprocessed() {

        // Command was already completed
        if (completed)
            throw new IllegalStateException("Command has already been flagged as complete");

        // Mark as complete
        completed = true;

        // Prepare event bundle
        final Bundle bundle = new Bundle(1);
        bundle.putString("pendingId", pendingId);
        // The dispatcher uses this as the analytics event name instead of the default "complete".
        bundle.putString("event_name", "unprocessed");

        // Create discard message
        final Message message = Message.obtain();
        // CommandDispatcher.handleMessage treats what 7 as an unprocessed command, without a
        // response.
        message.what = 7;
        message.setData(bundle);

        // Notify the dispatcher
        try { replyTo.send(message); }
        catch (RemoteException e) { throw new RuntimeException(e); }
    }

    public synchronized void complete(T response) {

        // Command was already completed
        if (completed)
            throw new IllegalStateException("Command has already been flagged as complete");

        // Mark as complete
        completed = true;

        // Send the response message
        sendResponse(replyTo, response);
    }

    public synchronized boolean isComplete() {
        return completed;
    }

    /**
     * Equality and hashing depend only on pendingId. equals accepts a null pendingId, but hashCode
     * throws on it.
     */
    @Override
    public int hashCode() {
        return pendingId.hashCode();
    }

    @Override
    public boolean equals(Object o) {

        // Not a CommandBase
        if (!(o instanceof CommandBase<?>))
            return false;

        // Check if same pendingId
        final String pId = ((CommandBase<?>)o).pendingId;
        return pendingId == pId || (pendingId != null && pendingId.equals(pId));
    }
}
