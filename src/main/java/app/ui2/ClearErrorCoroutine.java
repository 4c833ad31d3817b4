package app.ui2;

import androidx.compose.runtime.MutableState;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.CoroutineScope;

public final class ClearErrorCoroutine extends T3.i_2 implements a4.n_2 {
    public final String errorMessage;
    public final MutableState errorState;
    public ClearErrorCoroutine(String errorMessage, MutableState errorState, Continuation continuation) { super(2, continuation); this.errorMessage = errorMessage; this.errorState = errorState; }
    @Override public final Continuation create(Object p1, Continuation continuation) { return new ClearErrorCoroutine(errorMessage, errorState, continuation); }
    @Override public final Object invoke(Object p1, Object p2) { return ((ClearErrorCoroutine) create((CoroutineScope) p1, (Continuation) p2)).invokeSuspend(N3.B_2.a); }
    /**
     * Never suspends. A null message leaves errorState as it is; a non-null one sets it FALSE only
     * when o5.m_2.o0 returns false for it.
     */
    @Override public final Object invokeSuspend(Object result) { CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED; android.support.v4.media.session.b_2.U(result); if (errorMessage != null) { if (!o5.m_2.o0(errorMessage)) { errorState.setValue(Boolean.FALSE); } } return N3.B_2.a; }
}
