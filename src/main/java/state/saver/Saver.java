/*
 * Turns an Original into its Saveable form, receiving a StateBundle alongside the value.
 */
package state.saver;

public interface Saver<Original, Saveable> {
    Saveable save(StateBundle stateBundle, Original original);
}
