package app.home.callbacks;

import M6.o_2;

import Y6.a_2;

import Z6.l_2;
import Z6.z_2;

import p6.c_2;

public final class DisposeAction extends l_2 implements a_2 {
    public final z_2<c_2> disposableRef;

    public DisposeAction(z_2<c_2> objectRef) {
        super(0);
        this.disposableRef = objectRef;
    }

    @Override
    public final Object invoke() {
        z_2<c_2> objectRef = this.disposableRef;
        // Reads the ref at invoke time and disposes what it holds then. An empty ref does nothing.
        c_2 disposable = objectRef.r;
        if (disposable != null) {
            disposable.dispose();
        }
        return o_2.a;
    }
}
