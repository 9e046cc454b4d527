package app.account.viewmodel;

import com.evvelix.home.mlhome.viewmodel.DeviceUserViewModel;

import app.api.VaultRepository;
import app.injection.MobileApiHolder;
import app.injection.ViewModelCreator;
import query.LockRepository;
import app.lock.query.LockUserRepository;

public final class DeviceUserViewModelFactory implements ViewModelCreator {
    public final L0.d_2 providers;

    public DeviceUserViewModelFactory(L0.d_2 factory) {
        this.providers = factory;
    }

    public static l6.d_2 provider(L0.d_2 factory) {
        return l6.d_2.a(new DeviceUserViewModelFactory(factory));
    }

    /**
     * Factory fields a to d are read as the lock user, lock, vault and api holder, in that order.
     * The casts are checked at runtime, so wiring them in another order fails with
     * ClassCastException when create runs.
     */
    @Override
    public final s1.K_2 create(s1.A_2 handle) {
        L0.d_2 factory = this.providers;
        LockUserRepository lockUserRepository = (LockUserRepository) ((L6.a_2) factory.a).get();
        LockRepository lockRepository = (LockRepository) ((L6.a_2) factory.b).get();
        VaultRepository vaultRepository = (VaultRepository) ((L6.a_2) factory.c).get();
        MobileApiHolder mobileApiHolder = (MobileApiHolder) ((L6.a_2) factory.d).get();
        return new DeviceUserViewModel(lockUserRepository, lockRepository, vaultRepository, mobileApiHolder, handle);
    }
}
