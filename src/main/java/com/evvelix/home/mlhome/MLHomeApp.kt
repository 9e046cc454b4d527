/*
 * Serves as the process-wide Application: it builds the dependency component lazily, injects
 * itself in onCreate, gives WorkManager a worker factory from that same component, and routes
 * RxJava errors to Crashlytics. The companion keeps the running instance so static-style helpers
 * can reach resources, the connectivity service and Firebase Analytics. Helpers that read instance
 * or firebaseAnalytics need onCreate to have run first. The analytics and Crashlytics helpers
 * catch the resulting exception, while appContext, currentLanguage, getAppName and
 * isNetworkAvailable let it through. Plain message logging ends in logMessage, which records
 * nothing.
 */
package com.evvelix.home.mlhome

import android.app.Activity
import android.app.Application
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Bundle
import androidx.work.Configuration
import app.api.ApiAction
import app.core.AppDependencies
import app.injection.AppComponent
import app.injection.AppModule
import app.injection.NetworkModule
import app.injection.DatabaseModule
import app.injection.MainComponent
import com.google.firebase.FirebaseApp
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.HasAndroidInjector
import io.reactivex.plugins.RxJavaPlugins

class MLHomeApp : Application(), HasAndroidInjector, Configuration.Provider {

    /**
     * Built at most once, on the first read of value, under Kotlin's default synchronized lazy
     * mode; onCreate and getWorkManagerConfiguration both read it, so whichever runs first builds
     * the component and the other reuses it.
     */
    private val lazyComponent: Lazy<AppComponent> = lazy {
        val context = applicationContext
        val appModule = AppModule(this@MLHomeApp)
        val databaseModule = DatabaseModule(this@MLHomeApp)
        val appDependencies = AppDependencies()
        MainComponent(appModule, databaseModule, NetworkModule(), appDependencies, context)
    }

    /**
     * Returned by androidInjector(); as a lateinit it throws if it is read before it has been
     * assigned.
     */
    lateinit var androidInjector: DispatchingAndroidInjector<Any>
    lateinit var firebaseAnalytics: FirebaseAnalytics

    override fun androidInjector(): AndroidInjector<Any> = androidInjector

    /**
     * WorkManager reads this as its configuration provider. Level 5 equals android.util.Log.WARN,
     * so only WorkManager's warnings and errors are logged, and the worker factory comes from the
     * shared lazy component.
     */
    override fun getWorkManagerConfiguration(): Configuration {
        return Configuration.Builder()
            .setMinimumLoggingLevel(5)
            .setWorkerFactory(lazyComponent.value.subcomponentBuilder())
            .build()
    }

    override fun onCreate() {
        super.onCreate()
        // Set first so the companion helpers work from here on, including any that the injection
        // below triggers.
        instance = this
        Companion = this
        firebaseAnalytics = FirebaseAnalytics.getInstance(this)
        // Builds the component here if WorkManager has not already done so, then injects this
        // application.
        lazyComponent.value.injectApplication(this)
        // Errors delivered to this handler are passed to recordException
        RxJavaPlugins.setErrorHandler { e: Throwable? -> recordException(e!!) }
    }

    companion object AppUtils {
        /**
         * The getter's JVM name is instance, so it does not clash with getInstance() below, which
         * would otherwise share the default getter name.
         */
        @get:JvmName("instance")
        lateinit var instance: MLHomeApp

        fun getInstance(): MLHomeApp = instance

        /**
         * Renamed on the JVM because its default name would collide with the property getter,
         * which is already named instance.
         */
        @JvmName("currentInstance")
        fun instance(): MLHomeApp = instance

        /** The schedule list's name for [instance]. */
        fun getInstance2(): MLHomeApp = instance

        /**
         * The decompiled callers' name for [instance]: they load it before a companion call, which
         * they make on it (the helpers they call that way are static).
         */
        @JvmField
        var Companion: MLHomeApp? = null

        fun appContext(): Context = instance.applicationContext

        /** The language of the app's resources, as its language_tag string gives it. */
        fun currentLanguage(): String = instance.resources.getString(R.string.language_tag)

        @JvmStatic
        fun getAppName(): String {
            return instance.resources.getString(R.string.app_name)
        }

        /**
         * Returns true for a network that is connected or still connecting; with no active
         * network, activeNetworkInfo is null and the result is false.
         */
        fun isNetworkAvailable(): Boolean {
            instance
            val cm = instance.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val activeNetwork: NetworkInfo?
            activeNetwork = cm.activeNetworkInfo

            return activeNetwork != null && activeNetwork.isConnectedOrConnecting
        }

        @JvmStatic
        fun logMessage(tag: String, message: String) {
            // No-op: messages are not logged
        }

        /**
         * The tag-and-message forms all end in logMessage and so record nothing; the throwable
         * forms go to Crashlytics through recordException.
         */
        fun log(tag: String, message: String) = logMessage(tag, message)

        fun log(throwable: Throwable) = recordException(throwable)

        fun log(className: String?, action: ApiAction?, requestId: String?) = logApiError(className, action, requestId)

        fun logDebug(tag: String, message: String) = logMessage(tag, message)

        @JvmStatic
        fun logError(tag: String, message: String) = logMessage(tag, message)

        fun logError(throwable: Throwable) = recordException(throwable)

        fun logException(throwable: Throwable) = recordException(throwable)

        fun logWarning(throwable: Throwable) = recordException(throwable)

        /**
         * Sends is_expired_app as the text true or false; any failure, including a call before
         * onCreate, is swallowed.
         */
        fun logConflictEvent(isExpiredApp: Boolean) {
            try {
                val eventParams = Bundle().apply {
                    putString("is_expired_app", isExpiredApp.toString())
                }

                instance.firebaseAnalytics.logEvent("conflict_error", eventParams)
            } catch (_: Exception) {
            }
        }

        fun logScreenView(activity: Activity, screenName: String?) {
            try {
                val params = Bundle().apply {
                    // The same screen name fills both screen_name and screen_class; a null name is
                    // put as a null value.
                    putString("screen_name", screenName)
                    putString("screen_class", screenName)
                }
                instance.firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, params)
            } catch (e: Exception) {
            }
        }

        fun logUserFeedback(
            isInitByUser: Boolean,
            isNegative: Boolean = false,
            isPositive: Boolean = false,
            resultReview: Boolean = false,
            userDeclined: Boolean = false,
            emailResult: Boolean = false,
            responseRequested: Boolean = false
        ) {
            try {
                val eventParams = Bundle().apply {
                    putString(FirebaseAnalytics.Param.METHOD, "android")
                    // is_init_by_user is always sent, while each other flag is added only when
                    // true, so false flags are absent rather than sent as false.
                    putString("is_init_by_user", isInitByUser.toString())

                    if (isNegative)
                        putString("is_negative", isNegative.toString())
                    if (isPositive)
                        putString("is_positive", isPositive.toString())
                    if (resultReview)
                        putString("result_review", resultReview.toString())
                    if (emailResult) {
                        // responseRequested only matters when emailResult is true: emailResult
                        // true with responseRequested false sends result_email as feedback_only.
                        val resultEmail = if (responseRequested) {
                            "response_requested"
                        } else {
                            "feedback_only"
                        }
                        putString("result_email", resultEmail)
                    }
                    if (userDeclined)
                        putString("user_declined", userDeclined.toString())
                }

                instance.firebaseAnalytics.logEvent("user_feedback", eventParams)
            } catch (_: Exception) {
            }
        }

        /**
         * The feedback actions' form: the seven flags and the default-argument mask of the
         * compiled call. Every default is false, so the mask changes nothing.
         */
        fun logUserFeedback(
            isInitByUser: Boolean, isNegative: Boolean, isPositive: Boolean, resultReview: Boolean,
            userDeclined: Boolean, emailResult: Boolean, responseRequested: Boolean, defaultsMask: Int
        ) = logUserFeedback(isInitByUser, isNegative, isPositive, resultReview, userDeclined, emailResult, responseRequested)

        fun recordException(throwable: Throwable) {
            try {
                // FirebaseApp.getInstance throws when Firebase is not initialized, and a missing
                // Crashlytics component is turned into an exception; both land in the catch, whose
                // logMessage call does nothing.
                FirebaseApp.getInstance().get(FirebaseCrashlytics::class.java)?.recordException(throwable)
                    ?: throw NullPointerException("FirebaseCrashlytics component is not present.")
            } catch (e: Exception) {
                logMessage("MLHomeApp", "Crashlytics not initialized, unable to log $throwable")
            }
        }

        @JvmStatic
        fun logApiError(className: String?, action: ApiAction?, requestId: String?) {
            try {
                val eventParams = Bundle().apply {
                    putString(FirebaseAnalytics.Param.METHOD, "android")
                    // class_name is put even when null, while endpoint and request_id are added
                    // only when action or requestId is non-null.
                    putString("class_name", className)

                    action?.apply {
                        putString("endpoint", endpoint)
                    }

                    if (requestId != null) {
                        putString("request_id", requestId)
                    }
                }

                instance.firebaseAnalytics.logEvent("api_error", eventParams)
            } catch (_: Exception) {
            }
        }
    }
}
