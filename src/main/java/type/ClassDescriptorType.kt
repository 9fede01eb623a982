/*
 * Wraps a class descriptor as a TypeHolder whose type comes from the descriptor's j(), with
 * equality and hash based on the descriptor alone.
 */
package type

import kotlin.reflect.jvm.internal.impl.descriptors.f_2
import kotlin.reflect.jvm.internal.impl.types.w

/**
 * 类类型描述
 * */
class ClassDescriptorType(val classDescriptor: f_2): TypeHolder {
    override val type: w
        get() = classDescriptor.j()
    override fun equals(other: Any?): Boolean {
        return classDescriptor ==(other as? ClassDescriptorType)?.classDescriptor
    }

    override fun hashCode(): Int {
        return classDescriptor.hashCode()
    }

    override fun toString(): String = "Class{${classDescriptor.j()}}"
}
