/*
 * Turns the response of the add-device call into the next step or a thrown error;
 * TokenRegistrationLambda hands it that response through LockRepositoryAdapter. A successful
 * response must carry a payload with a device id. That id is observed through
 * LockRepository.observeLockById, and the result is passed on to LockFetchedLambda via
 * SingleFunctionAdapter. Success without the id throws an UNKNOWN_ERROR VaultAppError. A failed
 * response is mapped to VaultAppErrors and one of them is thrown, with a DEVICE_LIMIT error taking
 * precedence.
 */
package app.lock.query;

import com.evvelix.home.mlhome.data.model.enums.VaultAppErrorType;
import helpers.SingleFunctionAdapter;

import java.util.Iterator;
import java.util.List;

import app.api.model.ApiResponse;
import model.MachineResponse;
import app.api.model.VaultAppError;
import app.lock.util.VaultErrorMapper;

public final class ErrorMapper extends Z6.l_2 implements Y6.l_2 {
    public final LockRepository this$0;

    public ErrorMapper(LockRepository repo) {
        super(1);
        this.this$0 = repo;
    }

    @Override
    public final Object invoke(Object obj) {
        try {
            Object obj2;
            m6.q_2 observable;
            Z6.k_2.f((ApiResponse) obj, "result");
            if (((ApiResponse) obj).isSuccess()) {
                MachineResponse data = (MachineResponse) ((ApiResponse) obj).getData();
                String deviceId;
                // Both the payload and its device id must be non-null; if either is missing,
                // observable stays null and the UNKNOWN_ERROR below is thrown.
                if (data != null && (deviceId = data.getDeviceId()) != null) {
                    z6.c_2 tickObservable = LockRepository.tickObservable;
                    LockRepository lockRepository = this.this$0;
                    lockRepository.getClass();
                    m6.q_2 f = lockRepository.observeLockById(deviceId, null);
                    LockFetchedLambda lockFetchedLambda = new LockFetchedLambda(lockRepository);
                    observable = f.f(new SingleFunctionAdapter(6, lockFetchedLambda));
                } else {
                    observable = null;
                }
                if (observable != null) {
                    return observable;
                }
                throw new VaultAppError(VaultAppErrorType.UNKNOWN_ERROR, null, null, 6);
            }
            List map = VaultErrorMapper.Companion.map(((ApiResponse) obj).getErrors(), true, ((ApiResponse) obj).getMessage());
            Iterator it = map.iterator();
            // The first DEVICE_LIMIT error wins: for mapped errors [A, DEVICE_LIMIT, B] that one
            // is thrown, and with none present obj2 ends null.
            while (true) {
                if (it.hasNext()) {
                    obj2 = it.next();
                    if (((VaultAppError) obj2).errorType == VaultAppErrorType.DEVICE_LIMIT) {
                        break;
                    }
                } else {
                    obj2 = null;
                    break;
                }
            }
            VaultAppError vaultAppError = (VaultAppError) obj2;
            // Without a DEVICE_LIMIT entry, the thrown error is taken from the whole mapped list
            // instead.
            if (vaultAppError == null) {
                vaultAppError = (VaultAppError) N6.s_2.E(map);
            }
            throw vaultAppError;
        } catch (Throwable thrown) {
            // sneakyThrow rethrows the original throwable, checked or not, through invoke, which
            // declares no exceptions; it never returns, so this throw is never reached.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
