package app.injection;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.evvelix.home.mlhome.MLHomeApp;
import app.lock.query.Decryptor;
import kotlin.jvm.internal.Intrinsics;
import support.DecryptorSupport;

import java.util.concurrent.TimeUnit;

/**
 * kind selects what get() builds. A value of 0 builds a Decryptor from an AppModule argument. Any
 * other value builds an API service from a NetworkModule argument.
 */
public final class ServiceFactory implements l6.c_2 {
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
                    // When kind is 0, argument must be an AppModule, otherwise this cast throws.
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
                    u7.v_2.a_2 clientBuilder;
                    try {
                        u7.f_2.a_2 pinnerBuilder = new u7.f_2.a_2();
                        pinnerBuilder.a(new String[]{(new String[]{"sha256/Z6rHQ4VGm9dMR8nl+ZSdISTOTbMZAp6ckwM1F2UUgsQ="})[0]},
                                "*.service.example");
                        u7.f_2 pinner = new u7.f_2(N6.s_2.b0(pinnerBuilder.a), null);
                        clientBuilder = new u7.v_2.a_2();
                        if (!Intrinsics.areEqual(pinner, clientBuilder.q)) {
                            clientBuilder.v = null;
                        }
                        clientBuilder.q = pinner;
                    } catch (Exception e) {
                        throw new RuntimeException(e);
                    }
                    TimeUnit unit = TimeUnit.SECONDS;
                    Intrinsics.checkNotNullParameter(unit, "unit");
                    // The same 60 second value is applied to three separate timeout fields.
                    clientBuilder.s = v7.b_2.b(60L, unit);
                    clientBuilder.t = v7.b_2.b(60L, unit);
                    clientBuilder.u = v7.b_2.b(60L, unit);
                    u7.v_2 client = new u7.v_2(clientBuilder);
                    J7.A_2.b_2 retrofitBuilder = new J7.A_2.b_2();
                    retrofitBuilder.a("https://api.service.example");
                    retrofitBuilder.b = client;
                    K7.g_2 callAdapterFactory = new K7.g_2();
                    retrofitBuilder.e.add(callAdapterFactory);
                    // Gson is used with default settings. No type adapters or naming policy are
                    // registered.
                    Gson gson = new GsonBuilder().create();
                    L7.a_2 converterFactory = new L7.a_2(gson);
                    retrofitBuilder.d.add(converterFactory);
                    // Each get() builds a new client and service, and nothing is cached here.
                    return retrofitBuilder.b();
                }
        }
    }
}
