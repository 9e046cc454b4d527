/*
 * Callback with two methods: one signals completion and the other passes a message string to show.
 */
package app.dialog.callbacks;

public interface MessageCallback {
    void onComplete();
    void showMessage(String str);
}
