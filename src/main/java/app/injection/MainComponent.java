package app.injection;

import android.content.Context;

import app.api.VaultApi;
import app.api.VaultRepository;
import app.core.AppDependencies;
import app.lock.query.AccountDao;
import app.lock.query.AuthDao;
import app.lock.query.CodeDao;
import app.lock.query.Decryptor;
import app.lock.query.DeviceRepository;
import app.lock.query.GuestDao;
import app.lock.query.HomeDao;
import app.lock.query.KeyDao;
import app.lock.query.LockDao;
import app.lock.query.LockRepository;
import app.lock.query.PresenceRepository;
import app.lock.query.SessionRepository;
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
import com.evvelix.mlbluetoothsdk.MLBluetoothSDK;

import dagger.android.DispatchingAndroidInjector;

/**
 * Application-wide graph. It holds one injector factory per injectable activity, fragment, dialog
 * and service, plus the API, DAO and repository providers that every subcomponent in this package
 * reads from. It is built once, from the modules and the application context.
 */
public final class MainComponent implements AppComponent {
  /**
   * Field initialisers run before the constructor body, so this is already non-null when it is
   * handed to the injector factories below.
   */
  public final MainComponent selfComponent = this;

  public final Context context;

  public final AppDependencies appDependencies;

  public final ApiServiceProvider homeActivityInjectorFactory;

  public final LocksFragmentSubcomponentFactory locksFragmentInjectorFactory;

  public final SettingsFragmentSubcomponentFactory locksFragmentInjectorFactory2;

  public final AccountRepositoryProvider signInFragmentInjectorFactory;

  public final SessionStoreProvider enterCodeFragmentInjectorFactory;

  public final SettingsStoreProvider accountDetailsFragmentInjectorFactory;

  public final DeviceStoreProvider addLockEnterCodeFragmentInjectorFactory;

  public final LockStoreProvider addLockScanCodeFragmentInjectorFactory;

  public final UserStoreProvider lockDetailFragmentInjectorFactory;

  public final AccessCodesNumericFragmentSubcomponentFactory accessCodesNumericFragmentSubcomponentFactoryProvider;

  public final AccessCodesFragmentSubcomponentFactory accessCodesFragmentSubcomponentFactoryProvider;

  public final ConfigProviderFactory aboutLockFragmentInjectorFactory;

  public final PaddingValues editNotesFragmentInjectorFactory;

  public final FormProviderFactory editLockNameFragmentInjectorFactory;

  public final SettingsProviderFactory addLockRecordComboFragmentInjectorFactory;

  public final LockProviderFactory editRelockDelayFragmentInjectorFactory;

  public final HubProviderFactory requestFeedbackDialogInjectorFactory;

  public final ValidationError bindingFragmentInjectorFactory;

  public final VaultProviderFactory wizardLocaleFragmentInjectorFactory;

  public final JobProviderFactory wizardAcceptTermsFragmentInjectorFactory;

  public final SettingsProvider wizardDisplayNameFragmentInjectorFactory;

  public final SchedulerProvider authDevicesFragmentInjectorFactory;

  public final ReceiverProvider changeEmailCodeFragmentInjectorFactory;

  public final NetworkProvider editAccountEmailFragmentInjectorFactory;

  public final LockStatusProvider editAccountNameFragmentInjectorFactory;

  public final LoggerProvider editArrowCodeFragmentInjectorFactory;

  public final EditLockNumericCodeFragmentSubcomponentFactory editLockNumericCodeFragmentInjectorFactory;

  public final EditCodePermissionsFragmentSubcomponentFactory editCodePermissionsFragmentInjectorFactory;

  public final EditGuestFragmentSubcomponentFactory editGuestFragmentInjectorFactory;

  public final EditGuestNameFragmentSubcomponentFactory editGuestNameFragmentInjectorFactory;

  public final EditScheduleDaysFragmentSubcomponentFactory editScheduleDaysFragmentInjectorFactory;

  public final EditTimeZoneFragmentSubcomponentFactory editTimeZoneFragmentInjectorFactory;

  public final GuestListFragmentSubcomponentFactory guestListFragmentInjectorFactory;

  public final LockBTSettingsFragmentSubcomponentFactory lockBTSettingsFragmentInjectorFactory;

  public final LockHistoryFragmentSubcomponentFactory lockHistoryFragmentInjectorFactory;

  public final SelectCountryFragmentSubcomponentFactory selectCountryFragmentInjectorFactory;

  public final AddLockUsePrimaryFragmentSubcomponentFactory addLockUsePrimaryFragmentInjectorFactory;

  public final ScanServiceSubcomponentFactory scanServiceInjectorFactory;

  public final HomeMessagingServiceSubcomponentFactory homeMessagingServiceInjectorFactory;

  /**
   * Subcomponent constructors read these provider fields directly through the component reference.
   * Renaming or retyping one means changing every subcomponent that pulls it.
   */
  public final l6.f_2<J7.A_2> provideUserApiProvider;

  public final l6.f_2<VaultApi> provideVaultApiProvider;

  public final l6.f_2<Decryptor> mlBluetoothSDKProvider;

  public final l6.f_2<HomeRoomDatabase> providesRoomDatabaseProvider;

  public final l6.f_2<HomeDao> providesLockDaoProvider;

  public final l6.f_2<GuestDao> provideKeyDaoProvider;

  public final l6.f_2<LockDao> provideUserDaoProvider;

  public final MobileApiHolderProvider mobileApiHolderProvider;

  public final l6.f_2<VaultRepository> provideApplicationContextProvider;

  public final l6.f_2<CodeDao> provideCodeDaoProvider;

  public final l6.f_2<LockRepository> lockRepositoryProvider;

  public final l6.f_2<AccountDao> provideAccountDaoProvider;

  public final l6.f_2<DeviceRepository> deviceRepositoryProvider;

  public final l6.f_2<MLBluetoothSDK> createBluetoothSdkFactoryProvider;

  public final l6.f_2<SessionRepository> sessionRepositoryProvider;

  public final l6.d_2 workerFactoryProvider;

  public final l6.f_2<KeyDao> keyRepositoryProvider;

  public final l6.f_2<AuthDao> scheduleDaoProvider;

  public final l6.f_2<PresenceRepository> presenceRepositoryProvider;

  /**
   * The provider fields are assigned strictly in dependency order, because each provider receives
   * the fields it depends on when it is constructed. A field read before its own assignment is
   * still null. Moving a line above one of its inputs would hand that provider a null dependency.
   */
  public MainComponent(AppModule appModuleParam, DatabaseModule databaseModuleParam,
      NetworkModule networkModuleParam, AppDependencies appDependenciesParam,
      Context applicationContextParam) {
    this.context = applicationContextParam;
    this.appDependencies = appDependenciesParam;
    // Each factory here receives only this component, before any provider field below is assigned.
    // The subcomponents in this package read those provider fields in their constructors, so none
    // may be created before this constructor returns.
    this.homeActivityInjectorFactory = new ApiServiceProvider(selfComponent);
    this.locksFragmentInjectorFactory = new LocksFragmentSubcomponentFactory(selfComponent);
    this.locksFragmentInjectorFactory2 = new SettingsFragmentSubcomponentFactory(selfComponent);
    this.signInFragmentInjectorFactory = new AccountRepositoryProvider(selfComponent);
    this.enterCodeFragmentInjectorFactory = new SessionStoreProvider(selfComponent);
    this.accountDetailsFragmentInjectorFactory = new SettingsStoreProvider(selfComponent);
    this.addLockEnterCodeFragmentInjectorFactory = new DeviceStoreProvider(selfComponent);
    this.addLockScanCodeFragmentInjectorFactory = new LockStoreProvider(selfComponent);
    this.lockDetailFragmentInjectorFactory = new UserStoreProvider(selfComponent);
    this.accessCodesNumericFragmentSubcomponentFactoryProvider = new AccessCodesNumericFragmentSubcomponentFactory(selfComponent);
    this.accessCodesFragmentSubcomponentFactoryProvider = new AccessCodesFragmentSubcomponentFactory(selfComponent);
    this.aboutLockFragmentInjectorFactory = new ConfigProviderFactory(selfComponent);
    this.editNotesFragmentInjectorFactory = new PaddingValues(selfComponent);
    this.editLockNameFragmentInjectorFactory = new FormProviderFactory(selfComponent);
    this.addLockRecordComboFragmentInjectorFactory = new SettingsProviderFactory(selfComponent);
    this.editRelockDelayFragmentInjectorFactory = new LockProviderFactory(selfComponent);
    this.requestFeedbackDialogInjectorFactory = new HubProviderFactory(selfComponent);
    this.bindingFragmentInjectorFactory = new ValidationError(selfComponent);
    this.wizardLocaleFragmentInjectorFactory = new VaultProviderFactory(selfComponent);
    this.wizardAcceptTermsFragmentInjectorFactory = new JobProviderFactory(selfComponent);
    this.wizardDisplayNameFragmentInjectorFactory = new SettingsProvider(selfComponent);
    this.authDevicesFragmentInjectorFactory = new SchedulerProvider(selfComponent);
    this.changeEmailCodeFragmentInjectorFactory = new ReceiverProvider(selfComponent);
    this.editAccountEmailFragmentInjectorFactory = new NetworkProvider(selfComponent);
    this.editAccountNameFragmentInjectorFactory = new LockStatusProvider(selfComponent);
    this.editArrowCodeFragmentInjectorFactory = new LoggerProvider(selfComponent);
    this.editLockNumericCodeFragmentInjectorFactory = new EditLockNumericCodeFragmentSubcomponentFactory(selfComponent);
    this.editCodePermissionsFragmentInjectorFactory = new EditCodePermissionsFragmentSubcomponentFactory(selfComponent);
    this.editGuestFragmentInjectorFactory = new EditGuestFragmentSubcomponentFactory(selfComponent);
    this.editGuestNameFragmentInjectorFactory = new EditGuestNameFragmentSubcomponentFactory(selfComponent);
    this.editScheduleDaysFragmentInjectorFactory = new EditScheduleDaysFragmentSubcomponentFactory(selfComponent);
    this.editTimeZoneFragmentInjectorFactory = new EditTimeZoneFragmentSubcomponentFactory(selfComponent);
    this.guestListFragmentInjectorFactory = new GuestListFragmentSubcomponentFactory(selfComponent);
    this.lockBTSettingsFragmentInjectorFactory = new LockBTSettingsFragmentSubcomponentFactory(selfComponent);
    this.lockHistoryFragmentInjectorFactory = new LockHistoryFragmentSubcomponentFactory(selfComponent);
    this.selectCountryFragmentInjectorFactory = new SelectCountryFragmentSubcomponentFactory(selfComponent);
    this.addLockUsePrimaryFragmentInjectorFactory = new AddLockUsePrimaryFragmentSubcomponentFactory(selfComponent);
    this.scanServiceInjectorFactory = new ScanServiceSubcomponentFactory(selfComponent);
    this.homeMessagingServiceInjectorFactory = new HomeMessagingServiceSubcomponentFactory(selfComponent);
    this.provideUserApiProvider = l6.b_2.b(new ServiceFactory(1, networkModuleParam));
    // Built from provideUserApiProvider on the line above, so it has to stay below it.
    this.provideVaultApiProvider = l6.b_2.b(new RestClientProvider(networkModuleParam, provideUserApiProvider));
    // Despite its name, this field supplies a Decryptor. The provider typed MLBluetoothSDK is
    // createBluetoothSdkFactoryProvider, further down.
    this.mlBluetoothSDKProvider = l6.b_2.b(new ServiceFactory(0, appModuleParam));
    // Every DAO provider below is built from this database provider, so it must come first.
    this.providesRoomDatabaseProvider = l6.b_2.b(new DatabaseProvider(databaseModuleParam));
    this.providesLockDaoProvider = l6.b_2.b(new HomeDaoProvider(databaseModuleParam, providesRoomDatabaseProvider));
    this.provideKeyDaoProvider = l6.b_2.b(new GuestDaoProvider(databaseModuleParam, providesRoomDatabaseProvider));
    this.provideUserDaoProvider = l6.b_2.b(new LockDaoProvider(databaseModuleParam, providesRoomDatabaseProvider));
    // Built from provideVaultApiProvider alone and, unlike its neighbours, not passed through
    // l6.b_2.b.
    this.mobileApiHolderProvider = new MobileApiHolderProvider(provideVaultApiProvider);
    // Despite its name, this field supplies a VaultRepository, not a Context.
    this.provideApplicationContextProvider = l6.b_2.b(new AppModuleProvider(appModuleParam));
    this.provideCodeDaoProvider = l6.b_2.b(new CodeDaoProvider(databaseModuleParam, providesRoomDatabaseProvider));
    // Needs the GuestDao, CodeDao, API holder and VaultRepository providers, all assigned above.
    this.lockRepositoryProvider = l6.b_2.b(new LockRepositoryProvider(databaseModuleParam, provideKeyDaoProvider, provideCodeDaoProvider, mobileApiHolderProvider, provideApplicationContextProvider));
    this.provideAccountDaoProvider = l6.b_2.b(new AccountDaoProvider(databaseModuleParam, providesRoomDatabaseProvider));
    // Takes the Decryptor provider, not createBluetoothSdkFactoryProvider, which is assigned only
    // on the next line.
    this.deviceRepositoryProvider = l6.b_2.b(new DeviceRepositoryProvider(databaseModuleParam, provideAccountDaoProvider, mlBluetoothSDKProvider));
    this.createBluetoothSdkFactoryProvider = l6.b_2.b(new MLBluetoothSdkProvider(appModuleParam));
    // Last link of the repository chain. It takes the lock and device repositories and the
    // MLBluetoothSDK provider, so it must stay below all three.
    this.sessionRepositoryProvider = l6.b_2.b(new SessionRepositoryProvider(databaseModuleParam, provideUserDaoProvider, mobileApiHolderProvider, provideApplicationContextProvider, lockRepositoryProvider, deviceRepositoryProvider, createBluetoothSdkFactoryProvider));
    // The worker delegate wraps sessionRepositoryProvider, which therefore has to be assigned
    // before this line.
    androidx.transition.A_2 productWorkerDelegate = new androidx.transition.A_2(sessionRepositoryProvider);
    this.workerFactoryProvider = l6.d_2.a(new ProductWorkerFactory(productWorkerDelegate));
    // keyRepositoryProvider supplies a KeyDao and scheduleDaoProvider supplies an AuthDao. Both
    // feed the presence repository below and must precede it.
    this.keyRepositoryProvider = l6.b_2.b(new KeyDaoProvider(databaseModuleParam, providesRoomDatabaseProvider));
    this.scheduleDaoProvider = l6.b_2.b(new AuthDaoProvider(databaseModuleParam, providesRoomDatabaseProvider));
    // The PresenceRepository comes from TimeZoneRepositoryProvider. It is built from the KeyDao
    // and AuthDao providers, the Decryptor provider and the API holder.
    this.presenceRepositoryProvider = l6.b_2.b(new TimeZoneRepositoryProvider(databaseModuleParam, keyRepositoryProvider, scheduleDaoProvider, mlBluetoothSDKProvider, mobileApiHolderProvider));
  }

  /**
   * Fills the fields of a VaultRepository that was created elsewhere; the instance passed in is
   * modified in place.
   */
  @Override
  public void injectSession(VaultRepository vaultRepository) {
    injectVaultRepository(vaultRepository);
  }

  @Override
  public void injectApplication(MLHomeApp application) {
    injectMLHomeApp(application);
  }

  /**
   * Returns a new TaskWorkerFactory on every call, over a worker map whose only entry is
   * ProductWorker.
   */
  @Override
  public TaskWorkerFactory getSubcomponentBuilder() {
    return new TaskWorkerFactory(workerFactoryProviderMapOf());
  }

  /**
   * entries holds exactly one key/value pair: the worker class at index 0 and its provider at
   * index 1. The 1 passed to G3.n_2.e matches that single pair. Adding a worker means growing the
   * array by two and raising that count.
   */
  private G3.n_2 workerFactoryProviderMapOf() {
    Class<ProductWorker> workerClass = ProductWorker.class;
    Object[] entries = new Object[2];
    entries[0] = ProductWorker.class;
    // entries[1] is assigned inside this argument list, so the array is complete before G3.n_2.e
    // reads it.
    Q.q_2.d(workerClass, entries[1] = workerFactoryProvider);
    return G3.n_2.e(1, entries, null);
  }

  /**
   * Each call wraps a fresh MobileApiHolder around the VaultApi instead of taking one from
   * mobileApiHolderProvider. The other four fields come from this component's providers.
   */
  private VaultRepository injectVaultRepository(VaultRepository instance) {
    instance.mobileApiHolder = new MobileApiHolder(provideVaultApiProvider.get());
    instance.mlBluetoothSdk = mlBluetoothSDKProvider.get();
    instance.lockDao = providesLockDaoProvider.get();
    instance.roomDatabase = providesRoomDatabaseProvider.get();
    instance.keyDao = provideKeyDaoProvider.get();
    return instance;
  }

  /**
   * Gives the application the dispatcher through which every activity, fragment, dialog and
   * service registered below is injected.
   */
  private MLHomeApp injectMLHomeApp(MLHomeApp instance) {
    instance.androidInjector = dispatchingAndroidInjectorOfObject();
    return instance;
  }

  /**
   * Builds a new factory map and a new dispatcher on every call.
   */
  private DispatchingAndroidInjector<Object> dispatchingAndroidInjectorOfObject() {
    return new DispatchingAndroidInjector<>(injectorFactoriesOfObject());
  }

  // One entry per injectable activity, fragment, dialog and service (39 in total).
  private G3.n_2 injectorFactoriesOfObject() {
    // Keep this 39, and the capacity on the next line, equal to the number of registrations below
    // whenever a screen is added or removed.
    Q.q_2.e(39, "expectedSize");
    G3.h_2.a_2 injectorFactories = new G3.h_2.a_2<>(39);
    // Lookup goes by the exact runtime class, so a subclass of a registered type needs its own
    // entry. DispatchingAndroidInjector.inject throws IllegalArgumentException for a class that
    // has no factory here.
    injectorFactories.b(HomeActivity.class, homeActivityInjectorFactory);
    injectorFactories.b(LocksFragment.class, locksFragmentInjectorFactory);
    // SettingsFragment is served by locksFragmentInjectorFactory2, whose type is
    // SettingsFragmentSubcomponentFactory.
    injectorFactories.b(SettingsFragment.class, locksFragmentInjectorFactory2);
    injectorFactories.b(SignInFragment.class, signInFragmentInjectorFactory);
    injectorFactories.b(EnterCodeFragment.class, enterCodeFragmentInjectorFactory);
    injectorFactories.b(AccountDetailsFragment.class, accountDetailsFragmentInjectorFactory);
    injectorFactories.b(AddLockEnterCodeFragment.class, addLockEnterCodeFragmentInjectorFactory);
    injectorFactories.b(AddLockScanCodeFragment.class, addLockScanCodeFragmentInjectorFactory);
    injectorFactories.b(LockDetailFragment.class, lockDetailFragmentInjectorFactory);
    injectorFactories.b(AccessCodesNumericFragment.class, accessCodesNumericFragmentSubcomponentFactoryProvider);
    injectorFactories.b(AccessCodesFragment.class, accessCodesFragmentSubcomponentFactoryProvider);
    injectorFactories.b(AboutLockFragment.class, aboutLockFragmentInjectorFactory);
    injectorFactories.b(EditNotesFragment.class, editNotesFragmentInjectorFactory);
    injectorFactories.b(EditLockNameFragment.class, editLockNameFragmentInjectorFactory);
    injectorFactories.b(AddLockRecordComboFragment.class, addLockRecordComboFragmentInjectorFactory);
    injectorFactories.b(EditRelockDelayFragment.class, editRelockDelayFragmentInjectorFactory);
    injectorFactories.b(RequestFeedbackDialog.class, requestFeedbackDialogInjectorFactory);
    injectorFactories.b(BindingFragment.class, bindingFragmentInjectorFactory);
    injectorFactories.b(WizardLocaleFragment.class, wizardLocaleFragmentInjectorFactory);
    injectorFactories.b(WizardAcceptTermsFragment.class, wizardAcceptTermsFragmentInjectorFactory);
    injectorFactories.b(WizardDisplayNameFragment.class, wizardDisplayNameFragmentInjectorFactory);
    injectorFactories.b(AuthDevicesFragment.class, authDevicesFragmentInjectorFactory);
    injectorFactories.b(ChangeEmailCodeFragment.class, changeEmailCodeFragmentInjectorFactory);
    injectorFactories.b(EditAccountEmailFragment.class, editAccountEmailFragmentInjectorFactory);
    injectorFactories.b(EditAccountNameFragment.class, editAccountNameFragmentInjectorFactory);
    injectorFactories.b(EditArrowCodeFragment.class, editArrowCodeFragmentInjectorFactory);
    injectorFactories.b(EditLockNumericCodeFragment.class, editLockNumericCodeFragmentInjectorFactory);
    injectorFactories.b(EditCodePermissionsFragment.class, editCodePermissionsFragmentInjectorFactory);
    injectorFactories.b(EditGuestFragment.class, editGuestFragmentInjectorFactory);
    injectorFactories.b(EditGuestNameFragment.class, editGuestNameFragmentInjectorFactory);
    injectorFactories.b(EditScheduleDaysFragment.class, editScheduleDaysFragmentInjectorFactory);
    injectorFactories.b(EditTimeZoneFragment.class, editTimeZoneFragmentInjectorFactory);
    injectorFactories.b(GuestListFragment.class, guestListFragmentInjectorFactory);
    injectorFactories.b(LockBTSettingsFragment.class, lockBTSettingsFragmentInjectorFactory);
    injectorFactories.b(LockHistoryFragment.class, lockHistoryFragmentInjectorFactory);
    injectorFactories.b(SelectCountryFragment.class, selectCountryFragmentInjectorFactory);
    injectorFactories.b(AddLockUsePrimaryFragment.class, addLockUsePrimaryFragmentInjectorFactory);
    injectorFactories.b(ScanService.class, scanServiceInjectorFactory);
    injectorFactories.b(HomeMessagingService.class, homeMessagingServiceInjectorFactory);
    return injectorFactories.a();
  }
}
