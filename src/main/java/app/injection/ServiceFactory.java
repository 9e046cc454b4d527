/*
 * Serves two bindings from one factory class, chosen by kind: kind 0 builds a Decryptor from the
 * AppModule's application, and any other kind builds the network Retrofit instance from a
 * NetworkModule. argument must suit its kind, or the cast in get throws ClassCastException. Every
 * get constructs a new object. The network branch builds a fresh OkHttpClient with a certificate
 * pin, an optional host rewrite and fixed timeouts, then adds RxJava2 call adapters and a default
 * Gson converter.
 */
package app.injection;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.evvelix.home.mlhome.MLHomeApp;
import app.lock.query.Decryptor;
import kotlin.jvm.internal.Intrinsics;
import support.DecryptorSupport;

import java.util.concurrent.TimeUnit;

import okhttp3.CertificatePinner;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import dagger.internal.Factory;

public final class ServiceFactory implements Factory {
    /**
     * 0 selects the Decryptor branch, and every other value, negative ones included, selects the
     * network branch.
     */
    public final int kind;

    public final Object argument;

    public ServiceFactory(int kind, Object argument) {
        this.kind = kind;
        this.argument = argument;
    }

    @Override
    public Object get() {
        int i = this.kind;
        Object args = argument;
        switch (i) {
            case 0:
                {
                    AppModule module = (AppModule) args;
                    module.getClass();
                    DecryptorSupport support = new DecryptorSupport();
                    MLHomeApp application = module.application;
                    return new Decryptor(application, support);
                }
            default:
                {
                    ((NetworkModule) args).getClass();
                    // HTTP client with a pinned certificate and 60 second timeouts
                    OkHttpClient.Builder clientBuilder;
                    // Any exception while building the pinner or client builder is rethrown
                    // wrapped in a RuntimeException, so get only throws unchecked exceptions.
                    try {
                        CertificatePinner.Builder pinnerBuilder = new CertificatePinner.Builder();
                        // The pin is checked only for host names matching this pattern, where the
                        // wildcard covers exactly one leading label. Requests rewritten to another
                        // host are not checked against it.
                        pinnerBuilder.add("*.service.example",
                                new String[]{(new String[]{"sha256/Z6rHQ4VGm9dMR8nl+ZSdISTOTbMZAp6ckwM1F2UUgsQ="})[0]});
                        CertificatePinner pinner = pinnerBuilder.build();
                        clientBuilder = new OkHttpClient.Builder();
                        clientBuilder.certificatePinner(pinner);
                    } catch (Exception e) {
                        throw new RuntimeException(e);
                    }
                    // With app.server.url set, the absolute auth and static hosts VaultApi names go to
                    // that server too, their paths kept.
                    String serverUrl = System.getProperty("app.server.url");
                    if (serverUrl != null) {
                        // HttpUrl.get throws IllegalArgumentException for a value that is not a
                        // well-formed http or https URL, so a bad property value fails the whole
                        // get.
                        okhttp3.HttpUrl server = okhttp3.HttpUrl.get(serverUrl);
                        // As an application interceptor, this runs before a connection is chosen.
                        // For example, a request to an auth path, with the property naming a
                        // server on port 8080, keeps its path and query but takes that server's
                        // scheme, host and port 8080.
                        clientBuilder.addInterceptor(chain -> chain.proceed(chain.request().newBuilder().url(chain.request().url()
                                .newBuilder().scheme(server.scheme()).host(server.host()).port(server.port()).build()).build()));
                    }
                    TimeUnit unit = TimeUnit.SECONDS;
                    Intrinsics.checkNotNullParameter(unit, "unit");
                    // Connect, read and write each get 60 seconds.
                    clientBuilder.connectTimeout(60L, unit);
                    clientBuilder.readTimeout(60L, unit);
                    clientBuilder.writeTimeout(60L, unit);
                    OkHttpClient client = clientBuilder.build();
                    Retrofit.Builder retrofitBuilder = new Retrofit.Builder();
                    // The system property app.server.url, when set, points the API at another server
                    // (a server on this machine in tests and tries).
                    retrofitBuilder.baseUrl(System.getProperty("app.server.url", "https://api.service.example"));
                    retrofitBuilder.client(client);
                    RxJava2CallAdapterFactory callAdapterFactory = RxJava2CallAdapterFactory.create();
                    retrofitBuilder.addCallAdapterFactory(callAdapterFactory);
                    Gson gson = new GsonBuilder().create();
                    GsonConverterFactory converterFactory = GsonConverterFactory.create(gson);
                    retrofitBuilder.addConverterFactory(converterFactory);
                    return retrofitBuilder.build();
                }
        }
    }
}
