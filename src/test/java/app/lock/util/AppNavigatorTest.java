/*
 * Checks the retry count and the predicate of AppNavigator.retryWithDelay with a zero delay, using
 * a source that fails a set number of times before emitting "ok".
 */
package app.lock.util;

import static org.junit.Assert.assertEquals;

import io.reactivex.Observable;
import io.reactivex.observers.TestObserver;

import java.io.IOException;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;

public class AppNavigatorTest {
    private static Observable<String> failingTimes(AtomicInteger calls, int failures, Throwable error) {
        // defer runs the lambda on each subscription, so every retry counts as a new call.
        return Observable.defer(() -> calls.incrementAndGet() <= failures ? Observable.error(error) : Observable.just("ok"));
    }

    @Test
    public void retriesAFailedCallUpToTheGivenCount() {
        AtomicInteger calls = new AtomicInteger();
        TestObserver<String> succeeded = AppNavigator.retryWithDelay(failingTimes(calls, 2, new IOException()), null, 2L, 0L).test();
        succeeded.awaitTerminalEvent();
        succeeded.assertValue("ok");
        // With 2 retries, two failures and then a success make 3 calls.
        assertEquals(3, calls.get());

        calls.set(0);
        TestObserver<String> gaveUp = AppNavigator.retryWithDelay(failingTimes(calls, 5, new IOException()), null, 2L, 0L).test();
        gaveUp.awaitTerminalEvent();
        gaveUp.assertError(IOException.class);
        // Five failures exceed 1 + 2 attempts, so the third failure's error reaches the observer.
        assertEquals(3, calls.get());

        calls.set(0);
        TestObserver<String> refused = AppNavigator.retryWithDelay(failingTimes(calls, 1, new IllegalStateException()),
                error -> error instanceof IOException, 2L, 0L).test();
        refused.awaitTerminalEvent();
        refused.assertError(IllegalStateException.class);
        // The predicate rejects IllegalStateException, so nothing is retried and there is 1 call.
        assertEquals(1, calls.get());
    }
}
