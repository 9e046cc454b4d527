/*
 * Reply shape with a status, a message array, a type and a request id, all read from JSON keys;
 * only the message array has a getter, and it stays null when the key is absent.
 */
package app.api.model;

import com.google.gson.annotations.SerializedName;

public final class ApiResponse2 {
    @SerializedName("status")
    private String status;

    @SerializedName("messages")
    private String[] messages;

    @SerializedName("type")
    private String type;

    @SerializedName("requestId")
    private String requestId;

    public final String[] getMessages() {
        return messages;
    }
}
