/*
 * Replaces the stored countries and time zones with a server response and then reports the
 * refreshed tables. When the response has at least one country, it clears both tables, inserts
 * every country and each of its time zones, and saves the tag under time_zone_db_tag. It then
 * returns an Observable that zips the two tables' flowables. An empty country list gives an error
 * Observable of type UNKNOWN_ERROR and leaves the tables untouched.
 */
package app.lock.query;

import app.api.model.CountriesAndTimeZonesResponse;
import app.api.model.MLCountry;
import app.api.model.MLTimeZone;
import app.api.model.VaultAppError;
import com.evvelix.home.mlhome.data.model.enums.VaultAppErrorType;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.ArrayList;
import java.util.Collection;

public final class TimeZoneSyncer extends Lambda implements Function1 {

    public final LockRepositories syncer;
    public final String tag;

    @Override
    public final Object invoke(Object obj)
    {
        CountriesAndTimeZonesResponse countriesAndTimeZonesResponse;
        TimeZoneSyncer cont1;
        Object part1;
        countriesAndTimeZonesResponse = (CountriesAndTimeZonesResponse)obj;
        Intrinsics.checkNotNullParameter(countriesAndTimeZonesResponse, "response");
        // XOR with true negates isEmpty, so this branch runs only for a non-empty country list.
        if(((Collection)countriesAndTimeZonesResponse.getCountries()).isEmpty() ^ true)
        {
            cont1=this;
            LockRepositories tz=cont1.syncer;
            // Clearing first means that zones or countries missing from the response do not remain
            // after the sync.
            tz.lockRepo.clear();
            CountryDao repositoryTimeZone = tz.userRepo;
            repositoryTimeZone.clear();
            Iterable one1= (Iterable)countriesAndTimeZonesResponse.getCountries();
            Collection dest1;
            dest1=(Collection) new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(one1, 10));
            for(Object i0: one1){
                CountriesAndTimeZonesResponse.Country srv = (CountriesAndTimeZonesResponse.Country)i0;

                CountryDao country = repositoryTimeZone;
                country.insert(new MLCountry(srv.getCode(), srv.getEnglishName(), srv.getSpanishName(), srv.getGermanName(), srv.getFrenchName()));
                Iterable one2= (Iterable)srv.getTimeZones();
                Collection dest2;
                dest2=(Collection) new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(one2, 10));
                for(Object j: one2){
                    CountriesAndTimeZonesResponse.CountryTimeZone m2 = (CountriesAndTimeZonesResponse.CountryTimeZone)j;

                    SettingsDao sdao = tz.lockRepo;
                    // The English name column gets the zone id itself, and missing Spanish, German
                    // or French names also fall back to the id. For example, a zone with id
                    // Europe/Madrid and only a Spanish name stores that id in en, fr and de.
                    String eng = m2.getId(); //en
                    String es = m2.getSpanishName();
                    if(es==null){
                        es=m2.getId();
                    }
                    String de = m2.getGermanName();
                    if(de==null){
                        de=m2.getId();
                    }
                    String fr = m2.getFrenchName();
                    if(fr==null){
                        fr=m2.getId();
                    }
                    // Each zone row is tied to its country through the country code in the first
                    // column.
                    MLTimeZone part10 = new MLTimeZone(srv.getCode(), m2.getId(),eng, es, fr, de);
                    sdao.insert(part10);
                    Unit unit = Unit.INSTANCE;
                    dest2.add(unit);
                }
                dest1.add(dest2);
            }
            // The tag is written only after every insert returned without throwing. commit writes
            // synchronously, so the tag is saved before the zip is built.
            String tagString=cont1.tag.toString();
            Decryptor pref=tz.inviteRepo;
            String tagit="time_zone_db_tag";
            pref.editor.putString(tagit, tagString).commit();
            io.reactivex.Flowable timezones=tz.lockRepo.getAll();
            io.reactivex.Observable stl=timezones.toObservable();
            io.reactivex.Flowable countries=tz.userRepo.getAll();
            // zip pairs the n-th emission of each flowable, so each output is a (time zones,
            // countries) pair in the same order that TimeZoneSyncCheck uses for its stored pair.
            Object results=io.reactivex.rxkotlin.Observables.INSTANCE.zip(stl, countries.toObservable());
            part1 = results;
        }
        else{
            // The error carries no message; an empty country list counts as a failed sync.
            VaultAppError prt1=new VaultAppError(VaultAppErrorType.UNKNOWN_ERROR, null, null, 6);
            part1 = io.reactivex.Observable.error(prt1);
        }
        return part1;
    }

    public TimeZoneSyncer(LockRepositories s0, String t0) {
        super(1);
        this.syncer=s0;
        this.tag=t0;
    }
}
