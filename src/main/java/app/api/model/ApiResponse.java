/*
 * Holds one decoded VaultApi reply. Gson fills the five final fields by their serialized names,
 * and the getters only read them back, several fields under more than one getter name.
 */
package app.api.model;

import com.google.gson.annotations.SerializedName;

/**
 * The envelope of every VaultApi call. status 1 is success and 2 failure (ResponseStatus);
 * on failure messages holds the server's error codes. requestId names the call in the logs.
 */
public final class ApiResponse<T> {
    @SerializedName("status")
    private final int status;

    @SerializedName("payload")
    private final T payload;

    @SerializedName("messages")
    private final String[] messages;

    @SerializedName("type")
    private final String type;

    @SerializedName("requestId")
    private final String requestId;

    /**
     * Keeps messages exactly as passed, even null; getMessages turns a null into an empty array on
     * each read.
     */
    public ApiResponse(int status, T payload, String[] messages, String type, String requestId) {
        this.status = status;
        this.payload = payload;
        this.messages = messages;
        this.type = type;
        this.requestId = requestId;
    }

    public final int getStatus() {
        return status;
    }

    public final int getStatusCode() {
        return status;
    }

    /**
     * Only status 1 counts as success; 2, or any other value, reads as failure.
     */
    public final boolean isSuccess() {
        return status == 1;
    }

    public final boolean isSuccessful() {
        return isSuccess();
    }

    /**
     * getPayload, getData and getBody return the same payload, which stays null when the reply
     * body had no payload field.
     */
    public final T getPayload() {
        return payload;
    }

    public final T getData() {
        return payload;
    }

    public final T getBody() {
        return payload;
    }

    /**
     * A body without messages reads as an empty array.
     */
    public final String[] getMessages() {
        return messages == null ? new String[0] : messages;
    }

    public final String[] getErrors() {
        return getMessages();
    }

    public final String[] getError() {
        return getMessages();
    }

    /**
     * Joins the codes with a comma and a space, so codes A and B give "A, B"; with no messages the
     * result has no text at all.
     */
    public final String getErrorMessage() {
        return String.join(", ", getMessages());
    }

    public final String getType() {
        return type;
    }

    public final String getRequestId() {
        return requestId;
    }

    public final String getMessage() {
        return requestId;
    }

    public final String getErrorCode() {
        return requestId;
    }
}
