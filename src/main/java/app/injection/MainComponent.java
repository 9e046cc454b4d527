/*
 * Root dependency graph for the app. The constructor wires every per-screen injector factory and
 * every application-wide provider, then fills the shared VaultRepository. Providers wrapped in
 * DoubleCheck.provider create their value on the first get and return that same instance
 * afterwards, so the database, DAOs, API and repositories are shared by all screens.
 * injectApplication stores a DispatchingAndroidInjector built over the class-to-factory map from
 * injectorFactoriesOfObject, and getSubcomponentBuilder returns a worker factory over a one-entry
 * map. Providers must be assigned in dependency order, since each is built from providers assigned
 * before it.
 */
package app.injection;

import android.content.Context;

import app.api.VaultApi;
import app.api.VaultRepository;
import app.core.AppDependencies;
import app.lock.query.AccountDao;
import app.lock.query.AccountTimeZoneRepository;
import app.lock.query.CountryDao;
import app.lock.query.Decryptor;
import app.lock.query.DeviceUserDao;
import app.lock.query.LockDao;
import app.lock.query.LockRepositories;
import app.lock.query.LockRepository;
import app.lock.query.LockUserDao;
import app.lock.query.LockUserRepository;
import app.lock.query.SettingsDao;
import app.lock.query.VhapiTokenDao;
import app.worker.ProductWorkerFactory;

import com.evvelix.home.mlhome.MLHomeApp;
import com.evvelix.home.mlhome.activity.HomeActivity;
import com.evvelix.home.mlhome.data.repository.HomeRoomDatabase;
import com.evvelix.home.mlhome.dialog.RequestFeedbackDialog;
import com.evvelix.home.mlhome.fragment.AboutLockFragment;
import com.evvelix.home.mlhome.fragment.AccessCodesFragment;
import com.evvelix.home.mlhome.fragment.AccessCodesNumericFragment;
import com.evvelix.home.mlhome.fragment.AccountDetailsFragment;
import com.evvelix.home.mlhome.fragment.AddLockEnterCodeFragment;
import com.evvelix.home.mlhome.fragment.AddLockRecordComboFragment;
import com.evvelix.home.mlhome.fragment.AddLockScanCodeFragment;
import com.evvelix.home.mlhome.fragment.AddLockUsePrimaryFragment;
import com.evvelix.home.mlhome.fragment.AuthDevicesFragment;
import com.evvelix.home.mlhome.fragment.BindingFragment;
import com.evvelix.home.mlhome.fragment.ChangeEmailCodeFragment;
import com.evvelix.home.mlhome.fragment.EditAccountEmailFragment;
import com.evvelix.home.mlhome.fragment.EditAccountNameFragment;
import com.evvelix.home.mlhome.fragment.EditArrowCodeFragment;
import com.evvelix.home.mlhome.fragment.EditCodePermissionsFragment;
import com.evvelix.home.mlhome.fragment.EditGuestFragment;
import com.evvelix.home.mlhome.fragment.EditGuestNameFragment;
import com.evvelix.home.mlhome.fragment.EditLockNameFragment;
import com.evvelix.home.mlhome.fragment.EditLockNumericCodeFragment;
import com.evvelix.home.mlhome.fragment.EditNotesFragment;
import com.evvelix.home.mlhome.fragment.EditRelockDelayFragment;
import com.evvelix.home.mlhome.fragment.EditScheduleDaysFragment;
import com.evvelix.home.mlhome.fragment.EditTimeZoneFragment;
import com.evvelix.home.mlhome.fragment.EnterCodeFragment;
import com.evvelix.home.mlhome.fragment.GuestListFragment;
import com.evvelix.home.mlhome.fragment.LockBTSettingsFragment;
import com.evvelix.home.mlhome.fragment.LockDetailFragment;
import com.evvelix.home.mlhome.fragment.LockHistoryFragment;
import com.evvelix.home.mlhome.fragment.LocksFragment;
import com.evvelix.home.mlhome.fragment.SelectCountryFragment;
import com.evvelix.home.mlhome.fragment.SettingsFragment;
import com.evvelix.home.mlhome.fragment.SignInFragment;
import com.evvelix.home.mlhome.fragment.WizardAcceptTermsFragment;
import com.evvelix.home.mlhome.fragment.WizardDisplayNameFragment;
import com.evvelix.home.mlhome.fragment.WizardLocaleFragment;
import com.evvelix.home.mlhome.service.HomeMessagingService;
import com.evvelix.home.mlhome.service.ScanService;
import com.evvelix.home.mlhome.worker.ProductWorker;
import com.evvelix.home.mlhome.worker.ProductWorker_Factory;
import com.evvelix.mlbluetoothsdk.MLBluetoothSDK;

import com.google.common.collect.ImmutableMap;

import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

public final class MainComponent implements AppComponent {
  /**
   * Passed to every injector factory. Those factories are built at the top of the constructor,
   * before the providers below exist; the factories shown only store the component and read its
   * providers later, when create builds a subcomponent.
   */
  public final MainComponent selfComponent = this;

  public final Context context;

  public final AppDependencies appDependencies;

  /**
   * The factory fields from here on pair a field named for one screen with a factory type of an
   * unrelated name. What a given screen actually receives is decided by the put calls in
   * injectorFactoriesOfObject, so follow those, not the field or type names.
   */
  public final ApiServiceProvider homeActivityInjectorFactory;

  public final HomeBuilderProviderD locksFragmentInjectorFactory;

  public final HomeBuilderProviderO locksFragmentInjectorFactory2;

  public final AccountRepositoryProvider signInFragmentInjectorFactory;

  public final SessionStoreProvider enterCodeFragmentInjectorFactory;

  public final SettingsStoreProvider accountDetailsFragmentInjectorFactory;

  public final DeviceStoreProvider addLockEnterCodeFragmentInjectorFactory;

  public final LockStoreProvider addLockScanCodeFragmentInjectorFactory;

  public final UserStoreProvider lockDetailFragmentInjectorFactory;

  /**
   * Holds an InstanceFactory whose get returns the one AccessCodesNumericFragmentInjectorFactory
   * made in the constructor, so it fits the same provider-valued map as the other factories.
   */
  public final Factory accessCodesNumericFragmentSubcomponentFactoryProvider;

  public final Factory accessCodesFragmentSubcomponentFactoryProvider;

  public final ConfigProviderFactory aboutLockFragmentInjectorFactory;

  public final JobProviderFactory editNotesFragmentInjectorFactory;

  public final FormProviderFactory editLockNameFragmentInjectorFactory;

  public final SettingsProviderFactory addLockRecordComboFragmentInjectorFactory;

  public final LockProviderFactory editRelockDelayFragmentInjectorFactory;

  public final HubProviderFactory requestFeedbackDialogInjectorFactory;

  public final PinProviderFactory bindingFragmentInjectorFactory;

  public final VaultProviderFactory wizardLocaleFragmentInjectorFactory;

  /**
   * Same InstanceFactory wrapping as the access-codes entries, here around a
   * WizardAcceptTermsSubcomponentBuilder.
   */
  public final Factory wizardAcceptTermsFragmentInjectorFactory;

  public final SettingsProvider wizardDisplayNameFragmentInjectorFactory;

  public final SchedulerProvider authDevicesFragmentInjectorFactory;

  public final ReceiverProvider changeEmailCodeFragmentInjectorFactory;

  public final NetworkProvider editAccountEmailFragmentInjectorFactory;

  public final LockStatusProvider editAccountNameFragmentInjectorFactory;

  public final LoggerProvider editArrowCodeFragmentInjectorFactory;

  public final HomeBuilderProviderA editLockNumericCodeFragmentInjectorFactory;

  public final HomeBuilderProviderB editCodePermissionsFragmentInjectorFactory;

  public final HomeBuilderProviderC editGuestFragmentInjectorFactory;

  public final HomeBuilderProviderE editGuestNameFragmentInjectorFactory;

  public final HomeBuilderProviderF editScheduleDaysFragmentInjectorFactory;

  public final HomeBuilderProviderG editTimeZoneFragmentInjectorFactory;

  public final HomeBuilderProviderH guestListFragmentInjectorFactory;

  public final HomeBuilderProviderI lockBTSettingsFragmentInjectorFactory;

  public final HomeBuilderProviderJ lockHistoryFragmentInjectorFactory;

  public final HomeBuilderProviderK selectCountryFragmentInjectorFactory;

  public final HomeBuilderProviderL addLockUsePrimaryFragmentInjectorFactory;

  public final HomeBuilderProviderM scanServiceInjectorFactory;

  public final HomeBuilderProviderN homeMessagingServiceInjectorFactory;

  /**
   * One Retrofit for the whole graph; provideVaultApiProvider is built from it.
   */
  public final Provider<retrofit2.Retrofit> provideUserApiProvider;

  public final Provider<VaultApi> provideVaultApiProvider;

  /**
   * Yields a Decryptor. It comes from ServiceFactory with the app module, while
   * provideUserApiProvider uses the same class with the network module and a different first
   * argument. It feeds VaultRepository.decryptor and several repositories.
   */
  public final Provider<Decryptor> mlBluetoothSDKProvider;

  /**
   * The single Room database. Every DAO provider below takes it, so it is assigned before all of
   * them.
   */
  public final Provider<HomeRoomDatabase> providesRoomDatabaseProvider;

  public final Provider<VhapiTokenDao> providesLockDaoProvider;

  public final Provider<DeviceUserDao> provideKeyDaoProvider;

  public final Provider<LockDao> provideUserDaoProvider;

  public final MobileApiHolderProvider mobileApiHolderProvider;

  /**
   * Yields the shared VaultRepository, not a Context. Being memoized, it is the same object the
   * constructor's last step injects.
   */
  public final Provider<VaultRepository> provideApplicationContextProvider;

  public final Provider<LockUserDao> provideCodeDaoProvider;

  /**
   * Yields the LockUserRepository. The view-model subcomponents pass it wherever their factories
   * ask for a lock repository.
   */
  public final Provider<LockUserRepository> lockRepositoryProvider;

  public final Provider<AccountDao> provideAccountDaoProvider;

  /**
   * Yields an AccountTimeZoneRepository, built over the account DAO and the Decryptor.
   */
  public final Provider<AccountTimeZoneRepository> deviceRepositoryProvider;

  /**
   * Yields the MLBluetoothSDK instance from the app module.
   */
  public final Provider<MLBluetoothSDK> createBluetoothSdkFactoryProvider;

  /**
   * Yields the LockRepository. It takes seven providers, so it is assigned late.
   */
  public final Provider<LockRepository> sessionRepositoryProvider;

  /** The view-model injectors' names for the providers above, as their decompiled copies read them. */
  public final MobileApiHolderProvider accountDaoProvider;

  public final Provider<VaultRepository> contextProvider;

  public final Provider<AccountTimeZoneRepository> accountTimeZoneRepositoryProvider;

  public final Provider<LockRepository> viewModelDependenciesProvider;

  public final Provider<Decryptor> mlBluetoothSdkProvider;

  /**
   * An InstanceFactory around the one ProductWorkerFactory. It is the value getSubcomponentBuilder
   * puts in its worker map.
   */
  public final Factory workerFactoryProvider;

  /**
   * Despite its name, yields a SettingsDao; presenceRepositoryProvider is built from it.
   */
  public final Provider<SettingsDao> keyRepositoryProvider;

  /**
   * Yields a CountryDao, built from the same Room database.
   */
  public final Provider<CountryDao> scheduleDaoProvider;

  /**
   * Yields LockRepositories, built from the settings and country DAOs, the Decryptor and the API
   * holder.
   */
  public final Provider<LockRepositories> presenceRepositoryProvider;

  /**
   * All five arguments are used directly or stored. Each provider must be assigned after every
   * provider passed into its factory; the injector factories come first because they need only
   * this component.
   */
  public MainComponent(AppModule appModuleParam, DatabaseModule databaseModuleParam,
      NetworkModule networkModuleParam, AppDependencies appDependenciesParam,
      Context applicationContextParam) {
    this.context = applicationContextParam;
    this.appDependencies = appDependenciesParam;
    // Each factory gets selfComponent. At this point the repository providers are still
    // unassigned, which is harmless as long as the factories only read them from create.
    this.homeActivityInjectorFactory = new ApiServiceProvider(selfComponent);
    this.locksFragmentInjectorFactory = new HomeBuilderProviderD(selfComponent);
    this.locksFragmentInjectorFactory2 = new HomeBuilderProviderO(selfComponent);
    this.signInFragmentInjectorFactory = new AccountRepositoryProvider(selfComponent);
    this.enterCodeFragmentInjectorFactory = new SessionStoreProvider(selfComponent);
    this.accountDetailsFragmentInjectorFactory = new SettingsStoreProvider(selfComponent);
    this.addLockEnterCodeFragmentInjectorFactory = new DeviceStoreProvider(selfComponent);
    this.addLockScanCodeFragmentInjectorFactory = new LockStoreProvider(selfComponent);
    this.lockDetailFragmentInjectorFactory = new UserStoreProvider(selfComponent);
    // InstanceFactory.create rejects a null instance, and its get always returns this same factory
    // object.
    this.accessCodesNumericFragmentSubcomponentFactoryProvider = InstanceFactory.create(new AccessCodesNumericFragmentInjectorFactory(selfComponent));
    this.accessCodesFragmentSubcomponentFactoryProvider = InstanceFactory.create(new AccessCodesFragmentInjectorFactory(selfComponent));
    this.aboutLockFragmentInjectorFactory = new ConfigProviderFactory(selfComponent);
    this.editNotesFragmentInjectorFactory = new JobProviderFactory(selfComponent);
    this.editLockNameFragmentInjectorFactory = new FormProviderFactory(selfComponent);
    this.addLockRecordComboFragmentInjectorFactory = new SettingsProviderFactory(selfComponent);
    this.editRelockDelayFragmentInjectorFactory = new LockProviderFactory(selfComponent);
    this.requestFeedbackDialogInjectorFactory = new HubProviderFactory(selfComponent);
    this.bindingFragmentInjectorFactory = new PinProviderFactory(selfComponent);
    this.wizardLocaleFragmentInjectorFactory = new VaultProviderFactory(selfComponent);
    this.wizardAcceptTermsFragmentInjectorFactory = InstanceFactory.create(new WizardAcceptTermsSubcomponentBuilder(selfComponent));
    this.wizardDisplayNameFragmentInjectorFactory = new SettingsProvider(selfComponent);
    this.authDevicesFragmentInjectorFactory = new SchedulerProvider(selfComponent);
    this.changeEmailCodeFragmentInjectorFactory = new ReceiverProvider(selfComponent);
    this.editAccountEmailFragmentInjectorFactory = new NetworkProvider(selfComponent);
    this.editAccountNameFragmentInjectorFactory = new LockStatusProvider(selfComponent);
    this.editArrowCodeFragmentInjectorFactory = new LoggerProvider(selfComponent);
    this.editLockNumericCodeFragmentInjectorFactory = new HomeBuilderProviderA(selfComponent);
    this.editCodePermissionsFragmentInjectorFactory = new HomeBuilderProviderB(selfComponent);
    this.editGuestFragmentInjectorFactory = new HomeBuilderProviderC(selfComponent);
    this.editGuestNameFragmentInjectorFactory = new HomeBuilderProviderE(selfComponent);
    this.editScheduleDaysFragmentInjectorFactory = new HomeBuilderProviderF(selfComponent);
    this.editTimeZoneFragmentInjectorFactory = new HomeBuilderProviderG(selfComponent);
    this.guestListFragmentInjectorFactory = new HomeBuilderProviderH(selfComponent);
    this.lockBTSettingsFragmentInjectorFactory = new HomeBuilderProviderI(selfComponent);
    this.lockHistoryFragmentInjectorFactory = new HomeBuilderProviderJ(selfComponent);
    this.selectCountryFragmentInjectorFactory = new HomeBuilderProviderK(selfComponent);
    this.addLockUsePrimaryFragmentInjectorFactory = new HomeBuilderProviderL(selfComponent);
    this.scanServiceInjectorFactory = new HomeBuilderProviderM(selfComponent);
    this.homeMessagingServiceInjectorFactory = new HomeBuilderProviderN(selfComponent);
    // DoubleCheck.provider runs the wrapped factory on the first get and caches the result, so
    // later gets return the same Retrofit.
    this.provideUserApiProvider = DoubleCheck.provider(new ServiceFactory(1, networkModuleParam));
    // Must follow provideUserApiProvider, which it takes as input.
    this.provideVaultApiProvider = DoubleCheck.provider(new RestClientProvider(networkModuleParam, provideUserApiProvider));
    this.mlBluetoothSDKProvider = DoubleCheck.provider(new ServiceFactory(0, appModuleParam));
    // Assigned before the five DAO providers that take it.
    this.providesRoomDatabaseProvider = DoubleCheck.provider(new DatabaseProvider(databaseModuleParam));
    this.providesLockDaoProvider = DoubleCheck.provider(new HomeDaoProvider(databaseModuleParam, providesRoomDatabaseProvider));
    this.provideKeyDaoProvider = DoubleCheck.provider(new GuestDaoProvider(databaseModuleParam, providesRoomDatabaseProvider));
    this.provideUserDaoProvider = DoubleCheck.provider(new LockDaoProvider(databaseModuleParam, providesRoomDatabaseProvider));
    // Built from provideVaultApiProvider alone and, unlike its neighbours, not passed through
    // DoubleCheck.provider.
    this.mobileApiHolderProvider = new MobileApiHolderProvider(provideVaultApiProvider);
    // Memoized, so every repository and view model that asks for it gets one VaultRepository.
    this.provideApplicationContextProvider = DoubleCheck.provider(new AppModuleProvider(appModuleParam));
    this.provideCodeDaoProvider = DoubleCheck.provider(new CodeDaoProvider(databaseModuleParam, providesRoomDatabaseProvider));
    // Needs the GuestDao, CodeDao, API holder, VaultRepository and LockDao providers, all assigned above.
    this.lockRepositoryProvider = DoubleCheck.provider(new LockRepositoryProvider(databaseModuleParam, provideKeyDaoProvider, provideCodeDaoProvider, mobileApiHolderProvider, provideApplicationContextProvider, provideUserDaoProvider));
    this.provideAccountDaoProvider = DoubleCheck.provider(new AccountDaoProvider(databaseModuleParam, providesRoomDatabaseProvider));
    // DeviceRepositoryProvider, built from the account DAO and the Decryptor, is wrapped by
    // DeviceRepositoryProvider.WithServer, which also takes the API holder and VaultRepository
    // providers. DoubleCheck memoizes the combined result.
    this.deviceRepositoryProvider = DoubleCheck.provider(new DeviceRepositoryProvider.WithServer(new DeviceRepositoryProvider(databaseModuleParam, provideAccountDaoProvider, mlBluetoothSDKProvider), mobileApiHolderProvider, provideApplicationContextProvider));
    this.createBluetoothSdkFactoryProvider = DoubleCheck.provider(new MLBluetoothSdkProvider(appModuleParam));
    // Assigned after lockRepositoryProvider, deviceRepositoryProvider and
    // createBluetoothSdkFactoryProvider because it takes all three, plus the LockDao, API holder
    // and VaultRepository providers.
    this.sessionRepositoryProvider = DoubleCheck.provider(new SessionRepositoryProvider(databaseModuleParam, provideUserDaoProvider, mobileApiHolderProvider, provideApplicationContextProvider, lockRepositoryProvider, deviceRepositoryProvider, createBluetoothSdkFactoryProvider));
    // The worker delegate reads only the session repository provider, so it has to come after that
    // field.
    ProductWorker_Factory productWorkerDelegate = new ProductWorker_Factory(sessionRepositoryProvider);
    this.workerFactoryProvider = InstanceFactory.create(new ProductWorkerFactory(productWorkerDelegate));
    // These two DAO providers must be assigned before presenceRepositoryProvider, which takes
    // both.
    this.keyRepositoryProvider = DoubleCheck.provider(new KeyDaoProvider(databaseModuleParam, providesRoomDatabaseProvider));
    this.scheduleDaoProvider = DoubleCheck.provider(new AuthDaoProvider(databaseModuleParam, providesRoomDatabaseProvider));
    this.presenceRepositoryProvider = DoubleCheck.provider(new TimeZoneRepositoryProvider(databaseModuleParam, keyRepositoryProvider, scheduleDaoProvider, mlBluetoothSDKProvider, mobileApiHolderProvider));
    // These five aliases copy providers that are already assigned and point to the same objects,
    // so any get through an alias returns the same memoized value as the original.
    this.accountDaoProvider = mobileApiHolderProvider;
    this.contextProvider = provideApplicationContextProvider;
    this.accountTimeZoneRepositoryProvider = deviceRepositoryProvider;
    this.viewModelDependenciesProvider = sessionRepositoryProvider;
    this.mlBluetoothSdkProvider = mlBluetoothSDKProvider;
    // The one VaultRepository every repository and view model shares gets its fields here.
    injectSession(provideApplicationContextProvider.get());
  }

  @Override
  public void injectSession(VaultRepository vaultRepository) {
    injectVaultRepository(vaultRepository);
  }

  @Override
  public void injectApplication(MLHomeApp application) {
    injectMLHomeApp(application);
  }

  @Override
  public TaskWorkerFactory getSubcomponentBuilder() {
    return new TaskWorkerFactory(workerFactoryProviderMapOf());
  }

  /**
   * entries holds exactly one key/value pair: the worker class at index 0 and its provider at
   * index 1, handed to ImmutableMap.of as that single pair. Adding a worker means growing the
   * array by two and passing the new pair too.
   */
  private ImmutableMap workerFactoryProviderMapOf() {
    Class<ProductWorker> workerClass = ProductWorker.class;
    Object[] entries = new Object[2];
    entries[0] = ProductWorker.class;
    entries[1] = workerFactoryProvider;
    return ImmutableMap.of(workerClass, entries[1]);
  }

  private VaultRepository injectVaultRepository(VaultRepository instance) {
    // Wraps the memoized VaultApi in a fresh MobileApiHolder each time instead of taking one from
    // mobileApiHolderProvider.
    instance.api = new MobileApiHolder(provideVaultApiProvider.get());
    instance.decryptor = mlBluetoothSDKProvider.get();
    instance.vhapiTokenDAO = providesLockDaoProvider.get();
    instance.database = providesRoomDatabaseProvider.get();
    instance.keyDao = provideKeyDaoProvider.get();
    return instance;
  }

  private MLHomeApp injectMLHomeApp(MLHomeApp instance) {
    instance.androidInjector = dispatchingAndroidInjectorOfObject();
    return instance;
  }

  private DispatchingAndroidInjector<Object> dispatchingAndroidInjectorOfObject() {
    // The second map, for factories keyed by class-name strings, is empty, so a component is
    // matched only by its class.
    return DispatchingAndroidInjector_Factory.newInstance(injectorFactoriesOfObject(), ImmutableMap.of());
  }

  // One entry per injectable activity, fragment, dialog and service (39 in total).
  private ImmutableMap injectorFactoriesOfObject() {
    // Keep this 39 equal to the number of registrations below
    // whenever a screen is added or removed.
    ImmutableMap.Builder injectorFactories = ImmutableMap.builderWithExpectedSize(39);
    // Put order does not matter for lookups, but buildOrThrow at the end throws
    // IllegalArgumentException if a class is put twice, so each class may appear only once.
    injectorFactories.put(HomeActivity.class, homeActivityInjectorFactory);
    injectorFactories.put(LocksFragment.class, locksFragmentInjectorFactory);
    // SettingsFragment is served by locksFragmentInjectorFactory2, whose type is
    // HomeBuilderProviderO.
    injectorFactories.put(SettingsFragment.class, locksFragmentInjectorFactory2);
    injectorFactories.put(SignInFragment.class, signInFragmentInjectorFactory);
    injectorFactories.put(EnterCodeFragment.class, enterCodeFragmentInjectorFactory);
    injectorFactories.put(AccountDetailsFragment.class, accountDetailsFragmentInjectorFactory);
    injectorFactories.put(AddLockEnterCodeFragment.class, addLockEnterCodeFragmentInjectorFactory);
    injectorFactories.put(AddLockScanCodeFragment.class, addLockScanCodeFragmentInjectorFactory);
    injectorFactories.put(LockDetailFragment.class, lockDetailFragmentInjectorFactory);
    // The dispatcher receives an InstanceFactory here; its get yields the
    // AccessCodesNumericFragmentInjectorFactory, whose create builds the subcomponent that injects
    // the fragment.
    injectorFactories.put(AccessCodesNumericFragment.class, accessCodesNumericFragmentSubcomponentFactoryProvider);
    injectorFactories.put(AccessCodesFragment.class, accessCodesFragmentSubcomponentFactoryProvider);
    injectorFactories.put(AboutLockFragment.class, aboutLockFragmentInjectorFactory);
    injectorFactories.put(EditNotesFragment.class, editNotesFragmentInjectorFactory);
    injectorFactories.put(EditLockNameFragment.class, editLockNameFragmentInjectorFactory);
    injectorFactories.put(AddLockRecordComboFragment.class, addLockRecordComboFragmentInjectorFactory);
    injectorFactories.put(EditRelockDelayFragment.class, editRelockDelayFragmentInjectorFactory);
    injectorFactories.put(RequestFeedbackDialog.class, requestFeedbackDialogInjectorFactory);
    // Registered under BindingFragment.class itself. The dispatcher looks up the exact runtime
    // class, so an instance's own class needs its own entry to be found.
    injectorFactories.put(BindingFragment.class, bindingFragmentInjectorFactory);
    injectorFactories.put(WizardLocaleFragment.class, wizardLocaleFragmentInjectorFactory);
    injectorFactories.put(WizardAcceptTermsFragment.class, wizardAcceptTermsFragmentInjectorFactory);
    injectorFactories.put(WizardDisplayNameFragment.class, wizardDisplayNameFragmentInjectorFactory);
    injectorFactories.put(AuthDevicesFragment.class, authDevicesFragmentInjectorFactory);
    injectorFactories.put(ChangeEmailCodeFragment.class, changeEmailCodeFragmentInjectorFactory);
    injectorFactories.put(EditAccountEmailFragment.class, editAccountEmailFragmentInjectorFactory);
    injectorFactories.put(EditAccountNameFragment.class, editAccountNameFragmentInjectorFactory);
    injectorFactories.put(EditArrowCodeFragment.class, editArrowCodeFragmentInjectorFactory);
    injectorFactories.put(EditLockNumericCodeFragment.class, editLockNumericCodeFragmentInjectorFactory);
    injectorFactories.put(EditCodePermissionsFragment.class, editCodePermissionsFragmentInjectorFactory);
    injectorFactories.put(EditGuestFragment.class, editGuestFragmentInjectorFactory);
    injectorFactories.put(EditGuestNameFragment.class, editGuestNameFragmentInjectorFactory);
    injectorFactories.put(EditScheduleDaysFragment.class, editScheduleDaysFragmentInjectorFactory);
    injectorFactories.put(EditTimeZoneFragment.class, editTimeZoneFragmentInjectorFactory);
    injectorFactories.put(GuestListFragment.class, guestListFragmentInjectorFactory);
    injectorFactories.put(LockBTSettingsFragment.class, lockBTSettingsFragmentInjectorFactory);
    injectorFactories.put(LockHistoryFragment.class, lockHistoryFragmentInjectorFactory);
    injectorFactories.put(SelectCountryFragment.class, selectCountryFragmentInjectorFactory);
    injectorFactories.put(AddLockUsePrimaryFragment.class, addLockUsePrimaryFragmentInjectorFactory);
    injectorFactories.put(ScanService.class, scanServiceInjectorFactory);
    injectorFactories.put(HomeMessagingService.class, homeMessagingServiceInjectorFactory);
    // Returns an immutable map sized for the 39 puts above.
    return injectorFactories.buildOrThrow();
  }
}
