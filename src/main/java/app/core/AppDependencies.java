package app.core;

/**
 * Module of the application graph for the tools built at injection time (the subcomponents only
 * null-check it before making them); it holds no state.
 */
public final class AppDependencies {
}
