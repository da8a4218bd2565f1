/*
 * A function-reference object for Class.getComponentType, shared through the companion instance.
 * Invoking it returns the element class of an array type, or null for any other class.
 */
package reflect.bridge

import kotlin.jvm.internal.FunctionReferenceImpl

class ComponentTypeRef(
    arity: Int,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int
) : FunctionReferenceImpl(arity, owner, name, signature, flags), (Class<*>) -> Any? {

    companion object {
        @JvmField
        val instance = ComponentTypeRef(
            1,
            Class::class.java,
            "getComponentType",
            "getComponentType()Ljava/lang/Class;",
            0
        )
    }

    override fun invoke(c: Class<*>): Class<*>? {
        return c.componentType
    }
}
