/*
 * Stores the given Decryptor in the sign-in fragment's sp field.
 */
package com.evvelix.home.mlhome.fragment;

import app.lock.query.Decryptor;

public final class SignInFragment_MembersInjector {
    public static void injectSp(SignInFragment signInFragment, Decryptor sp) {
        signInFragment.sp = sp;
    }
}
