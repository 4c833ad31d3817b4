package app.ui2;

public final class ClearErrorCoroutine extends T3.i_2 implements a4.n_2 {
    public final String errorMessage;
    public final K.b0_2 errorState;
    public ClearErrorCoroutine(String errorMessage, K.b0_2 errorState, R3.c_2 continuation) { super(2, continuation); this.errorMessage = errorMessage; this.errorState = errorState; }
    @Override public final R3.c_2 create(Object p1, R3.c_2 continuation) { return new ClearErrorCoroutine(errorMessage, errorState, continuation); }
    @Override public final Object invoke(Object p1, Object p2) { return ((ClearErrorCoroutine) create((s5.A_2) p1, (R3.c_2) p2)).invokeSuspend(N3.B_2.a); }
    /**
     * Never suspends. A null message leaves errorState as it is; a non-null one sets it FALSE only
     * when o5.m_2.o0 returns false for it.
     */
    @Override public final Object invokeSuspend(Object result) { S3.a_2 suspended = S3.a_2.COROUTINE_SUSPENDED; android.support.v4.media.session.b_2.U(result); if (errorMessage != null) { if (!o5.m_2.o0(errorMessage)) { errorState.setValue(Boolean.FALSE); } } return N3.B_2.a; }
}
