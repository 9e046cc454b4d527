/*
 * Stateless function, shared through the single INSTANCE, that unwraps a VhapiToken to its
 * tokenValue string. A null token fails the Kotlin parameter check named it.
 */
package app.api;

import app.api.model.VhapiToken;

public final class BodyExtractor extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public static final BodyExtractor INSTANCE = new BodyExtractor(1);

    public BodyExtractor(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object obj) {
        VhapiToken vhapiToken = (VhapiToken) obj;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(vhapiToken, "it");
        return vhapiToken.tokenValue;
    }
}
