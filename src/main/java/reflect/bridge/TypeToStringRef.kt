/*
 * Wraps the typeToString function as a (Type) function-reference object, with one shared instance.
 * Its owner class is looked up by name when the companion is initialized, so that class must be
 * loadable for the instance to be created. invoke just returns typeToString(type).
 */
package reflect.bridge

import java.lang.reflect.Type
import kotlin.jvm.internal.FunctionReferenceImpl

class TypeToStringRef(
    arity: Int,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int
) : FunctionReferenceImpl(arity, owner, name, signature, flags), (Type) -> Any? {

    companion object {
        @JvmField
        val instance = TypeToStringRef(
            1,
            Class.forName("reflect.bridge.TypeStrings"),
            "typeToString",
            "typeToString(Ljava/lang/reflect/Type;)Ljava/lang/String;",
            1
        )
    }

    override fun invoke(type: Type): String {
        return typeToString(type)
    }
}
