/*
 * Tests LockSyncMerge's country and time-zone sync. The country file is downloaded through a proxy
 * VaultApi only when the tag passed in differs from the stored one. The tag is kept in
 * preferences, and the time zones are stored through the event DAO. The proxy accepts only
 * getCountries and counts downloads, which is how the test detects a skipped download.
 */
package app.lock.query

import android.app.Application
import androidx.room.Room
import app.api.VaultApi
import app.api.model.CountriesAndTimeZonesResponse
import app.api.model.MLCountry
import app.api.model.MLTimeZone
import app.injection.MobileApiHolder
import com.evvelix.home.mlhome.data.repository.HomeRoomDatabase
import com.google.gson.Gson
import io.reactivex.Observable
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import support.DecryptorSupport
import java.lang.reflect.Proxy

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TimeZoneSyncTest {
    private val app = RuntimeEnvironment.getApplication()
    private val db = Room.inMemoryDatabaseBuilder(app, HomeRoomDatabase::class.java).allowMainThreadQueries().build()
    private var downloads = 0
    /**
     * Two countries with three time zones in all; the zones carry different sets of localized
     * names so that fallbacks can be checked.
     */
    private val file = Gson().fromJson("""{"Version":"7","Countries":[
        {"code":"DE","en":"Germany","es":"Alemania","de":"Deutschland","fr":"Allemagne","TimeZones":[{"id":"Europe/Berlin","de":"Berlin"}]},
        {"code":"US","en":"United States","es":"Estados Unidos","de":"USA","fr":"États-Unis",
         "TimeZones":[{"id":"America/New_York"},{"id":"America/Chicago","es":"Chicago (centro)"}]}]}""", CountriesAndTimeZonesResponse::class.java)
    private val api = Proxy.newProxyInstance(VaultApi::class.java.classLoader, arrayOf(VaultApi::class.java)) { _, method, _ ->
        check(method.name == "getCountries") { method.name }
        downloads++
        Observable.just(file)
    } as VaultApi
    private val repositories = LockRepositories(db.eventDao(), db.countryDao(), Decryptor(app, DecryptorSupport()), MobileApiHolder(api))

    @After
    fun close() = db.close()

    @Suppress("UNCHECKED_CAST")
    private fun sync(tag: String) =
        (LockSyncMerge(repositories).invoke(tag) as Observable<Any>).blockingFirst() as kotlin.Pair<List<MLTimeZone>, List<MLCountry>>

    @Test
    fun downloadsTheCountryFileOnlyWhenItsTagChanges() {
        val (zones, countries) = sync("Mon, 01 Jan 2024 00:00:00 GMT")
        assertEquals(listOf("DE", "US"), countries.map { it.code }.sorted())
        val chicago = zones.single { it.timeZone == "America/Chicago" }
        assertEquals("US", chicago.code)
        assertEquals("Chicago (centro)", chicago.nameEs)
        // With no German name given, nameDe falls back to the zone id.
        assertEquals("America/Chicago", chicago.nameDe)
        assertEquals("Mon, 01 Jan 2024 00:00:00 GMT", repositories.inviteRepo.prefs.getString("time_zone_db_tag", null))

        sync("Mon, 01 Jan 2024 00:00:00 GMT")
        // Same tag as the stored one, so the file is not downloaded again.
        assertEquals(1, downloads)
        sync("Tue, 02 Jan 2024 00:00:00 GMT")
        assertEquals(2, downloads)
        // After two downloads the table still holds three rows, one per zone, so a newer file
        // replaces the stored zones instead of adding to them.
        assertEquals(3, (db.eventDao().getAll().blockingFirst()).size)
    }
}
