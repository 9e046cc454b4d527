/*
 * Helpers that turn Kotlin-style callbacks into the consumers, actions and observers handed to
 * stream sources. The three no-op singletons are matched by reference: passing EMPTY_ACTION,
 * NO_OP_CONSUMER or NO_OP_ERROR_CONSUMER selects a shared preset. Any other function, even one
 * that does nothing, is wrapped in a new ActionRunnable or ConsumerAdapter. consumerOf,
 * errorConsumerOf and actionOf do this conversion for the subscribe methods, which subscribe the
 * result to the source and return either the subscribed object or the value of the source's q
 * call.
 */
package rx.functions;

import M6.o_2;

import Y6.l_2;

public final class ObservableExtensionsKt {
    public static final EmptyAction EMPTY_ACTION = EmptyAction.INSTANCE;
    public static final ObjectNoOpConsumer NO_OP_CONSUMER = ObjectNoOpConsumer.INSTANCE;
    public static final ThrowableNoOpConsumer NO_OP_ERROR_CONSUMER = ThrowableNoOpConsumer.INSTANCE;

    public static final p6.c_2 subscribeActions(m6.b_2 observableSource, l_2<? super Throwable, o_2> function1, Y6.a_2<o_2> function0) {
        ThrowableNoOpConsumer throwableNoOpConsumer = NO_OP_ERROR_CONSUMER;
        p6.c_2 disposable;
        // When both the error and completion callbacks are the no-op singletons, a u6.j_2 built
        // with no arguments is subscribed and returned.
        if (function1 == throwableNoOpConsumer && function0 == EMPTY_ACTION) {
            u6.j_2 emptyObserver = new u6.j_2();
            observableSource.a(emptyObserver);
            disposable = emptyObserver;
        } else if (function1 == throwableNoOpConsumer) {
            u6.f_2 callbackObserver = new u6.f_2(new ActionRunnable(function0));
            observableSource.a(callbackObserver);
            disposable = callbackObserver;
        } else {
            q6.a_2 actionOf = actionOf(function0);
            ConsumerAdapter consumerAdapter = new ConsumerAdapter(function1);
            s6.b_2.b(actionOf, "onComplete is null");
            u6.f_2 callbackObserver2 = new u6.f_2(actionOf, consumerAdapter);
            disposable = callbackObserver2;
            observableSource.a(callbackObserver2);
        }
        return disposable;
    }

    public static final u6.k_2 subscribeSingle(m6.q_2 observable, l_2 function1, Y6.a_2 function0, l_2 function12) {
        return observable.q(consumerOf(function12), errorConsumerOf(function1), actionOf(function0));
    }

    /**
     * Fills omitted arguments from the bitmask i: bit 1 replaces the error handler, bit 2 the
     * completion and bit 4 the item handler with their no-op singletons. For example, i = 5
     * replaces function1 and function12 but keeps the caller's function0.
     */
    public static u6.k_2 subscribeSingle$default(m6.q_2 observable, l_2 function1, Y6.a_2 function0, l_2 function12, int i) {
        if ((i & 1) != 0) {
            function1 = NO_OP_ERROR_CONSUMER;
        }
        if ((i & 2) != 0) {
            function0 = EMPTY_ACTION;
        }
        if ((i & 4) != 0) {
            function12 = NO_OP_CONSUMER;
        }
        return subscribeSingle(observable, function1, function0, function12);
    }

    /**
     * Returns the preset s6.a_2.d for NO_OP_CONSUMER, a new ConsumerAdapter for any other
     * function, and null for null.
     */
    public static final <T> q6.d_2<T> consumerOf(l_2<? super T, o_2> function1) {
        if (function1 == NO_OP_CONSUMER) {
            return (q6.d_2<T>) s6.a_2.d;
        }
        if (function1 != null) {
            return new ConsumerAdapter(function1);
        }
        return null;
    }

    /**
     * Returns s6.a_2.c for EMPTY_ACTION, a new ActionRunnable for any other function, and null for
     * null.
     */
    public static final q6.a_2 actionOf(Y6.a_2<o_2> function0) {
        if (function0 == EMPTY_ACTION) {
            return s6.a_2.c;
        }
        if (function0 != null) {
            return new ActionRunnable(function0);
        }
        return null;
    }

    public static final q6.d_2<Throwable> errorConsumerOf(l_2<? super Throwable, o_2> function1) {
        if (function1 == NO_OP_ERROR_CONSUMER) {
            return (q6.d_2) s6.a_2.e;
        }
        if (function1 != null) {
            return new ConsumerAdapter(function1);
        }
        return null;
    }

    /**
     * Unlike subscribeSingle, this passes each converted callback to s6.b_2.b with a message
     * naming it before building x6.b_2. That observer is subscribed to maybeSource and returned.
     */
    public static final x6.b_2 subscribeMaybe(x6.i_2 maybeSource, l_2 function1, Y6.a_2 function0, l_2 function12) {
        q6.d_2 consumerOf = consumerOf(function12);
        q6.d_2 errorConsumerOf = errorConsumerOf(function1);
        q6.a_2 actionOf = actionOf(function0);
        s6.b_2.b(consumerOf, "onSuccess is null");
        s6.b_2.b(errorConsumerOf, "onError is null");
        s6.b_2.b(actionOf, "onComplete is null");
        x6.b_2 callbackMaybeObserver = new x6.b_2(consumerOf, errorConsumerOf, actionOf);
        maybeSource.a(callbackMaybeObserver);
        return callbackMaybeObserver;
    }

    /**
     * The no-op singletons that the methods above compare by identity; each invoke returns o_2.a.
     */
    public static final class EmptyAction extends Z6.l_2 implements Y6.a_2 {
        public static final EmptyAction INSTANCE = new EmptyAction(0);

        public EmptyAction(int i) {
            super(i);
        }

        @Override
        public final Object invoke() {
            return o_2.a;
        }
    }

    public static final class ThrowableNoOpConsumer extends Z6.l_2 implements l_2 {
        public static final ThrowableNoOpConsumer INSTANCE = new ThrowableNoOpConsumer(1);

        public ThrowableNoOpConsumer(int i) {
            super(i);
        }

        @Override
        public final Object invoke(Object obj) {
            return o_2.a;
        }
    }

    public static final class ObjectNoOpConsumer extends Z6.l_2 implements l_2 {
        public static final ObjectNoOpConsumer INSTANCE = new ObjectNoOpConsumer(1);

        public ObjectNoOpConsumer(int i) {
            super(i);
        }

        @Override
        public final Object invoke(Object obj) {
            return o_2.a;
        }
    }
}
