/*
 * Adapts a three-argument suspending block into a FlowCollector, so each emitted value is passed
 * to the block along with a fixed coroutine scope.
 */
package com.obsato.network.utils;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.CoroutineScope;

public final class ScopedFlowCollector implements FlowCollector {
    public final Function3 block;
    public final CoroutineScope scope;

    public ScopedFlowCollector(Function3 block, CoroutineScope scope) {
        this.block = block;
        this.scope = scope;
    }

    @Override // kotlinx.coroutines.flow.FlowCollector
    public final Object emit(Object obj, Continuation continuation) {
        Object result = this.block.invoke(this.scope, obj, continuation);
        // When the block suspends, the COROUTINE_SUSPENDED marker is passed back so the coroutine
        // resumes later; any other result is replaced by Unit.
        return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
    }
}
