/*
 * Sets a captured Compose state to FALSE when a captured error message has non-blank text,
 * packaged as a two-argument suspend lambda. invoke takes a CoroutineScope and a Continuation, and
 * create builds a fresh instance sharing the same message and state. That instance's invokeSuspend
 * does the work in one pass.
 */
package app.ui2;

import androidx.compose.runtime.MutableState;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.CoroutineScope;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.ResultKt;
import kotlin.text.StringsKt;

public final class ClearErrorCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final String errorMessage;
    public final MutableState errorState;
    /**
     * Passes arity 2 to SuspendLambda to match the two parameters of invoke, and keeps the given
     * continuation as its completion.
     */
    public ClearErrorCoroutine(String errorMessage, MutableState errorState, Continuation continuation) { super(2, continuation); this.errorMessage = errorMessage; this.errorState = errorState; }
    /**
     * Ignores p1 and copies both captured values into a new instance, so each run has its own
     * continuation while writing to the same state object.
     */
    @Override public final Continuation create(Object p1, Continuation continuation) { return new ClearErrorCoroutine(errorMessage, errorState, continuation); }
    /**
     * A p1 that isn't a CoroutineScope or a p2 that isn't a Continuation throws ClassCastException
     * before any work is done.
     */
    @Override public final Object invoke(Object p1, Object p2) { return ((ClearErrorCoroutine) create((CoroutineScope) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE); }
    /**
     * Never suspends. A null message leaves errorState as it is; a non-null one sets it FALSE only
     * when StringsKt.isBlank returns false for it.
     */
    @Override public final Object invokeSuspend(Object result) { CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED; ResultKt.throwOnFailure(result); if (errorMessage != null) { if (!StringsKt.isBlank(errorMessage)) { errorState.setValue(Boolean.FALSE); } } return Unit.INSTANCE; }
}
