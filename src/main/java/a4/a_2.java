/*
 * Lets a Java class that implements only d() be passed as a () -> Unit: invoke runs d(), discards
 * its result and returns Unit.
 */
package a4;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Minified name of Kotlin's Function0, here the () -> Unit of click handlers, whose invoke the
 * compiled classes implement as d().
 */
public interface a_2 extends Function0<Unit> {
    Object d();

    @Override
    default Unit invoke() {
        d();
        return Unit.INSTANCE;
    }
}
