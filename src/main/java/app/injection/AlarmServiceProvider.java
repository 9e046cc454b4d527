/*
 * Hands out a new AlarmServiceFactory, built from the stored MainComponent's selfComponentImpl,
 * each time get is called.
 */
package app.injection;

public final class AlarmServiceProvider implements l6.f_2<Object> {
    public final MainComponent module;

    public AlarmServiceProvider(MainComponent mainComponent) {
        this.module = mainComponent;
    }

    @Override
    public final Object get() {
        return new AlarmServiceFactory(this.module.selfComponentImpl);
    }
}
