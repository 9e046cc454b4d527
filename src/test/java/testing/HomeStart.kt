package testing

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.Navigation
import app.api.model.AddDeviceRequest
import app.injection.MainComponent
import com.evvelix.home.mlhome.MLHomeApp
import com.evvelix.home.mlhome.R
import com.evvelix.home.mlhome.activity.HomeActivity
import com.evvelix.mlbluetoothsdk.MLBluetoothSDK
import com.evvelix.mlbluetoothsdk.database.DatabaseML
import java.io.File
import java.io.FileOutputStream
import localserver.LocalServer
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/**
 * The program's start behind the SDK licence, for screen tests run by [HomeTestRunner]. It starts the server
 * stand-in on the address that the runner gave `app.server.url` before the application was created, takes the graph that MLHomeApp itself built, places an SDK made through MLBluetoothSDK's private constructor in
 * that graph's SDK provider and in the SDK's own singleton, as a passed licence check leaves them, and launches
 * HomeActivity. Main code is untouched: its own start still stops at the licence.
 */
class HomeStart {
    val server: LocalServer = LocalServer(java.net.URI(System.getProperty("app.server.url")!!).port).start()
    val app = RuntimeEnvironment.getApplication() as MLHomeApp
    val graph: MainComponent = MLHomeApp::class.java.getDeclaredField("lazyComponent")
        .apply { isAccessible = true }.get(app).let { (it as Lazy<*>).value as MainComponent }
    val sdk: MLBluetoothSDK = MLBluetoothSDK::class.java.getDeclaredConstructor().apply { isAccessible = true }.newInstance()
    lateinit var controller: ActivityController<HomeActivity>
    val activity: HomeActivity get() = controller.get()

    init {
        ComposeTree.restartDispatcher()
        MLBluetoothSDK::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, sdk)
        MLBluetoothSDK::class.java.getDeclaredField("appContext").apply { isAccessible = true }
            .set(null, java.lang.ref.WeakReference(app))
        DatabaseML.getDb(app)
        // The graph's provider is a DoubleCheck: an instance in place is what a first, passed get() leaves.
        graph.createBluetoothSdkFactoryProvider.javaClass.getDeclaredField("instance")
            .apply { isAccessible = true }.set(graph.createBluetoothSdkFactoryProvider, sdk)
    }

    /** Launches HomeActivity (with [intent], e.g. an invitation link) and lets its first screen settle. */
    fun launch(intent: Intent? = null): HomeActivity {
        controller = (if (intent == null) Robolectric.buildActivity(HomeActivity::class.java)
            else Robolectric.buildActivity(HomeActivity::class.java, intent)).setup()
        idle()
        return activity
    }

    /** Runs what is due on the main looper, including what the app's background threads posted to it. */
    fun idle(millis: Long = 50) {
        val end = System.currentTimeMillis() + millis
        do {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        } while (System.currentTimeMillis() < end)
    }

    /** Waits (real time, the main looper running) until [done]; fails with [what] after 30 s (a loaded machine is slow). */
    fun until(what: String, done: () -> Boolean) {
        val end = System.currentTimeMillis() + 30_000
        while (!runCatching(done).getOrDefault(false)) {
            check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
        idle()
    }

    /** Runs [block] on a thread of its own (Room refuses queries on the main thread) and hands back its result. */
    fun <T> offMain(block: () -> T): T = java.util.concurrent.Executors.newSingleThreadExecutor().let { ex ->
        try { ex.submit(block).get() } finally { ex.shutdown() }
    }

    /** The destination the activity's navigation graph shows now. */
    fun destination(): Int = Navigation.findNavController(activity, R.id.nav_host_fragment).currentDestination!!.id

    /** The fragment that the navigation host shows now, and the dialogs above it. */
    fun fragments(): List<Fragment> = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!
        .childFragmentManager.fragments

    /** The dialog fragments shown now, the newest last. */
    fun dialogs(manager: androidx.fragment.app.FragmentManager = activity.supportFragmentManager): List<androidx.fragment.app.DialogFragment> =
        manager.fragments.flatMap { listOfNotNull(it as? androidx.fragment.app.DialogFragment) + dialogs(it.childFragmentManager) }

    /** A view of the window (the activity or a dialog above it), by id. */
    fun <T : View> view(id: Int): T = root(id).findViewById(id)

    private fun root(id: Int): View = (listOf(activity.window.decorView) +
        dialogs(activity.supportFragmentManager).mapNotNull { it.dialog?.window?.decorView })
        .lastOrNull { it.findViewById<View>(id)?.isShown == true } ?: activity.window.decorView

    /** Taps the control [id] as a user can: only while it is shown and enabled. */
    fun click(id: Int) = tap(view<View>(id))

    /** Taps [control] as a user can: only while it is shown, enabled and whole (its least size) with room for a finger; fails where nothing answers. */
    fun tap(control: View) {
        val name = if (control.id > 0) runCatching { app.resources.getResourceName(control.id) }.getOrDefault("$control") else "$control"
        check(control.isShown && control.isEnabled) { "$name is hidden or disabled" }
        check(control.width > 0 && control.height > 0) { "$name measures ${control.width}x${control.height} px" }
        // A control cut below its least size (a button's 48 dp) shows only part of itself and its word.
        check(control.width >= control.minimumWidth && control.height >= control.minimumHeight) {
            "$name measures ${control.width}x${control.height} px, less than its least ${control.minimumWidth}x${control.minimumHeight}"
        }
        // As a finger scrolls a control into view, and drags its bottom sheet up if it is still below: its centre must then be seen.
        val seen = android.graphics.Rect()
        fun inSight() = IntArray(2).also { control.getLocationInWindow(it) }.let { at ->
            control.getGlobalVisibleRect(seen) && seen.contains(at[0] + control.width / 2, at[1] + control.height / 2)
        }
        control.requestRectangleOnScreen(android.graphics.Rect(0, 0, control.width, control.height), true)
        idle()
        if (!inSight()) generateSequence(control.parent as? View) { it.parent as? View }
            .mapNotNull { (it.layoutParams as? androidx.coordinatorlayout.widget.CoordinatorLayout.LayoutParams)?.behavior }
            .filterIsInstance<com.google.android.material.bottomsheet.BottomSheetBehavior<*>>().firstOrNull()?.let { sheet ->
                sheet.state = com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_EXPANDED
                until("the sheet dragged up") { later(); sheet.state == com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_EXPANDED }
            }
        check(inSight()) { "the centre of $name is out of sight (seen: $seen)" }
        // A check box toggles without a click listener (its change listener answers).
        check(control.performClick() || control is android.widget.CompoundButton) { "nothing answered a click on $name" }
        idle()
    }

    fun type(id: Int, text: String) {
        view<EditText>(id).setText(text)
        idle()
    }

    fun text(id: Int): String = view<TextView>(id).text.toString()

    /** Whether the mark [mark] shows: shown, with a picture and room for it. */
    fun marked(mark: android.widget.ImageView): Boolean = mark.isShown && mark.drawable != null && mark.width > 0

    /** The words that the single colour span of the text [id] styles; the span must begin the text. */
    fun styledLead(id: Int): String {
        val text = view<TextView>(id).text as android.text.Spanned
        val span = text.getSpans(0, text.length, android.text.style.ForegroundColorSpan::class.java).single()
        check(text.getSpanStart(span) == 0) { "the span of ${app.resources.getResourceName(id)} begins at ${text.getSpanStart(span)}" }
        return text.substring(0, text.getSpanEnd(span))
    }

    /** Draws the activity's window (or the window [root], e.g. a dialog's) into target/screenshots/[name].png (native graphics) and returns the file. */
    fun screenshot(name: String, root: View = activity.window.decorView): File {
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val file = File("target/screenshots/$name.png").apply { parentFile.mkdirs() }
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return file
    }

    /**
     * Signs in as a user would: the locks screen's welcome dialog, the e-mail, the code the server "mailed" (read
     * from the stand-in), for a new account the first-run wizard ([passWizard]), back on the locks screen.
     */
    fun signIn(email: String) {
        enterCode(email)
        until("the locks screen or the wizard") { destination() in setOf(R.id.locksFragment, R.id.wizardLocaleFragment) }
        if (destination() == R.id.wizardLocaleFragment) passWizard(email.substringBefore('@'))
        until("the locks screen") { destination() == R.id.locksFragment }
    }

    /** From the locks screen's welcome dialog through the sign-in screen to the code screen, where [code] is typed. */
    fun enterCode(email: String, code: () -> String = { server.lastCodeFor(email)!! }) {
        until("the sign-in screen") { destination() == R.id.signInFragment || welcomeSignIn() }
        until("the sign-in screen") { destination() == R.id.signInFragment }
        type(R.id.emailInput, email)
        tap(view<View>(R.id.sendButton).findViewById(R.id.action_button))
        until("the code screen") { destination() == R.id.enterCodeFragment }
        // The wizard's region comes from the countries the app fetches at its start (a user reads the mail first).
        until("the countries") { activity.locksViewModel.lockData.countries != null }
        type(R.id.verificationCode, code())
    }

    /** The first-run wizard as a user passes it: the region as found, the terms accepted, [name] as the name. */
    fun passWizard(name: String) {
        until("a region on the region step") { later(); text(R.id.countryName).isNotBlank() }
        next(R.id.actionButtonLayout)
        until("the terms step") { destination() == R.id.wizardAcceptTermsFragment }
        tap(view<android.widget.CheckBox>(R.id.checkTerms))
        until("the name step") { destination() == R.id.wizardDisplayNameFragment || next(R.id.sendRow) }
        type(R.id.inputEditText, name)
        screenshot("wizard-name")
        next(R.id.headerLayout)
    }

    /** Runs what a screen posted for a second later (e.g. the wizard's second look for the countries). */
    private fun later() = shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(1100))

    /** After what the screen posted for later, taps the button of the included row [row] (its ImageButton); false, so that [until] goes on. */
    private fun next(row: Int): Boolean {
        later()
        tap(view<View>(row).let { it.findViewById(R.id.actionButton) ?: it.findViewById(R.id.action_button) })
        return false
    }

    /**
     * A lock from the factory (registered at the server stand-in) added to the signed-in account as the app adds one by
     * its code (devices/CP/Add with the app's session), then the locks list refreshed: its device id.
     */
    fun addLock(kmsId: String, model: String, activationCode: String = "AC$kmsId"): String {
        server.registerLock(kmsId, activationCode, null, model, 1, "1234", "5678")
        val request = AddDeviceRequest(AddDeviceRequest.AddDeviceTraits(kmsId, activationCode, "Europe/Oslo", null))
        val id = offMain {
            val token = graph.provideApplicationContextProvider.get().getToken("").blockingFirst()
            graph.provideVaultApiProvider.get().addCpDevice("application/json;charset=UTF-8", token, "1.15.0.2", request)
                .blockingFirst().payload!!.deviceId
        }
        activity.locksViewModel.refreshLocks(true)
        until("the lock $kmsId in the list") { activity.locksViewModel.liveDataFlow().value!!.locksList.any { it.lockGUID == id } }
        return id
    }

    /** Taps the card of the lock [guid] on the locks screen, as a user opens its detail. */
    fun openLock(guid: String) {
        fun cards(v: View): List<com.evvelix.home.mlhome.view.LockItemCard> = when (v) {
            is com.evvelix.home.mlhome.view.LockItemCard -> listOf(v)
            is android.view.ViewGroup -> (0 until v.childCount).flatMap { cards(v.getChildAt(it)) }
            else -> emptyList()
        }
        until("the card of $guid") { cards(activity.window.decorView).any { it.lock.lockGUID == guid } }
        tap(cards(activity.window.decorView).first { it.lock.lockGUID == guid })
        until("the lock detail") { destination() == R.id.lockDetailFragment }
    }

    /** The row of the list [listId] that shows [text] somewhere in it, or null while there is none. */
    fun row(listId: Int, text: String): View? = runCatching {
        val list = view<androidx.recyclerview.widget.RecyclerView>(listId)
        fun shows(v: View): Boolean = (v as? TextView)?.text?.toString() == text ||
            (v is android.view.ViewGroup && (0 until v.childCount).any { shows(v.getChildAt(it)) })
        (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull { shows(it) }
    }.getOrNull()

    /** Taps the item [itemId] of the popup menu shown last (the lock cards' and the lock detail's menus). */
    fun pickMenuItem(itemId: Int) {
        val window = shadowOf(app).latestPopupWindow ?: error("no popup menu shown")
        fun list(v: View): android.widget.ListView? = v as? android.widget.ListView
            ?: (v as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { list(g.getChildAt(it)) } }
        val items = list(window.contentView)!!
        val position = (0 until items.adapter.count).first { (items.adapter.getItem(it) as android.view.MenuItem).itemId == itemId }
        check(items.performItemClick(items.adapter.getView(position, null, items), position, items.adapter.getItemId(position)))
        idle()
    }

    private fun welcomeSignIn(): Boolean {
        val button = root(R.id.actionButton).findViewById<View>(R.id.actionButton) ?: return false
        return button.isShown && button.isEnabled && button.performClick()
    }

    fun close() {
        if (::controller.isInitialized) runCatching { controller.pause().stop().destroy() }
        System.clearProperty("app.server.url")
        server.stop()
        // The app's repositories keep timers (lock checks, refresh ticks) on Rx's schedulers for the process's
        // life; new pools end those of this test, so they don't run on into the next.
        io.reactivex.schedulers.Schedulers.shutdown()
        io.reactivex.schedulers.Schedulers.start()
    }
}
