/*
 * Answers every method call on a dynamic proxy with Kotlin's Unit singleton, whatever the method
 * or arguments.
 */
package proxy;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

import kotlin.Unit;

public final class ConstantInvocationHandler implements InvocationHandler {

    @Override
    public final Object invoke(Object proxy, Method method, Object[] args) {
        // Neither proxy nor args is read, so null args for parameterless methods need no handling.
        return Unit.INSTANCE;
    }

}
