package app.lock.query;

import M6.Pair;
import app.lock.functions.TransformAdapter;

import Y6.Function1;
import Z6.Intrinsics;
import Z6.Lambda;

import java.util.Collection;

/**
 * Decides whether the stored countries and time zones can be reused or must be fetched again.
 */
public final class TimeZoneSyncCheck extends Lambda implements Function1 {

    public final LockRepositories syncer;
    public final String lastModified;

    @Override
    public final Object invoke(Object obj) {
        Pair line;
        TimeZoneSyncCheck cont1 = this;
        line = (Pair) obj;
        Intrinsics.f( line, "it");
        Object stored = line.first;
        Pair resp2 = (Pair) stored;
        Collection re = (Collection) resp2.first;
        boolean hasTimeZones = !re.isEmpty();
        LockRepositories tz = cont1.syncer;
        // Reuse needs both lists non-empty and the saved tag equal to line.second. A missing tag
        // reads as NA.
        if (hasTimeZones) {
            Collection countries = (Collection) resp2.second;
            if (!countries.isEmpty()) {
                String log = tz.inviteRepo.prefs.getString("time_zone_db_tag", "NA");
                String tag = log != null ? log : "NA";
                // The stored lists are current while the saved tag matches the server's
                if (Intrinsics.a(tag, line.second)) {
                    return m6.Observable.m(stored);
                }
            }
        }
        // In every other case lastModified goes to TimeZoneSyncer, which saves it as the new tag
        // after rewriting the tables.
        String modified = cont1.lastModified;
        Intrinsics.e(modified, "$lastModified");
        m6.Observable part2 = tz.apiService.api.getCountriesAndTimeZones();
        TimeZoneSyncer syncJob = new TimeZoneSyncer(tz, modified);
        return part2.k(new TransformAdapter(6, syncJob));
    }

    public TimeZoneSyncCheck(LockRepositories repo, String str) {
        super(1);
        this.syncer=repo;
        this.lastModified=str;
    }
}
