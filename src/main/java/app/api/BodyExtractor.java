package app.api;

import app.api.model.VhapiToken;

/**
 * Maps a stored VhapiToken row to its raw token string, without the Bearer prefix.
 */
public final class BodyExtractor extends Z6.l_2 implements Y6.l_2 {
    public static final BodyExtractor INSTANCE = new BodyExtractor(1);

    public BodyExtractor(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object obj) {
        VhapiToken vhapiToken = (VhapiToken) obj;
        Z6.k_2.f(vhapiToken, "it");
        return vhapiToken.tokenValue;
    }
}
