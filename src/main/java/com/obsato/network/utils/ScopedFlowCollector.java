package com.obsato.network.utils;

import functions.TriFunction;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.z_2;

public final class ScopedFlowCollector implements FlowCollector {
    public final TriFunction block;
    public final z_2 scope;

    public ScopedFlowCollector(TriFunction block, z_2 scope) {
        this.block = block;
        this.scope = scope;
    }

    @Override // kotlinx.coroutines.flow.FlowCollector
    public final Object emit(Object obj, Continuation continuation) {
        Object result = this.block.invoke(this.scope, obj, continuation);
        return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
    }
}
