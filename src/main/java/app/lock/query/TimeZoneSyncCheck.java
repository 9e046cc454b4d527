/*
 * Decides whether the stored time zone and country lists can be reused or must be fetched again.
 * The input pair holds the stored (time zones, countries) pair first and a tag value second. The
 * stored pair is emitted unchanged only when both lists are non-empty and the tag saved in
 * preferences equals that value. In every other case countries are fetched from the API and
 * handed, with lastModified, to TimeZoneSyncer.
 */
package app.lock.query;

import kotlin.Pair;
import app.lock.functions.FunctionAdapter;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.Collection;

public final class TimeZoneSyncCheck extends Lambda implements Function1 {

    public final LockRepositories syncer;
    public final String lastModified;

    @Override
    public final Object invoke(Object obj) {
        Pair line;
        TimeZoneSyncCheck cont1 = this;
        line = (Pair) obj;
        Intrinsics.checkNotNullParameter( line, "it");
        Object stored = line.getFirst();
        Pair resp2 = (Pair) stored;
        Collection re = (Collection) resp2.getFirst();
        boolean hasTimeZones = !re.isEmpty();
        LockRepositories tz = cont1.syncer;
        if (hasTimeZones) {
            Collection countries = (Collection) resp2.getSecond();
            if (!countries.isEmpty()) {
                // A missing key or a null value falls back to NA. For example, with nothing saved
                // and a compared value of NA, non-empty stored lists are reused.
                String log = tz.inviteRepo.prefs.getString("time_zone_db_tag", "NA");
                String tag = log != null ? log : "NA";
                // The stored lists are current while the saved tag matches the server's
                if (Intrinsics.areEqual(tag, line.getSecond())) {
                    return io.reactivex.Observable.just(stored);
                }
            }
        }
        String modified = cont1.lastModified;
        Intrinsics.checkNotNullExpressionValue(modified, "$lastModified");
        io.reactivex.Observable part2 = tz.apiService.mobileApiClient.getCountries();
        // TimeZoneSyncer saves lastModified under time_zone_db_tag once the refill finishes, so
        // the next check compares against it.
        TimeZoneSyncer syncJob = new TimeZoneSyncer(tz, modified);
        return part2.flatMap(new FunctionAdapter(6, syncJob));
    }

    public TimeZoneSyncCheck(LockRepositories repo, String str) {
        super(1);
        this.syncer=repo;
        this.lastModified=str;
    }
}
