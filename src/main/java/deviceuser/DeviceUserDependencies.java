package deviceuser;

import javax.inject.Provider;

/**
 * The providers DeviceUserViewModelFactory builds a DeviceUserViewModel from, in the view model's
 * constructor order: lock users (a), locks (b), vault (c), API holder (d).
 */
public final class DeviceUserDependencies {
    public final Provider<?> a;
    public final Provider<?> b;
    public final Provider<?> c;
    public final Provider<?> d;

    public DeviceUserDependencies(Provider<?> a, Provider<?> b, Provider<?> c, Provider<?> d) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
    }

    public static DeviceUserDependencies create(Provider<?> a, Provider<?> b, Provider<?> c, Provider<?> d) {
        return new DeviceUserDependencies(a, b, c, d);
    }
}
