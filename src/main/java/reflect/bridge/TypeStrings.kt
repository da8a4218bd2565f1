@file:JvmName("TypeStrings")

package reflect.bridge

import java.lang.reflect.Type

/**
 * Array classes print as their innermost component's name with one "[]" a level.
 */
fun typeToString(type: Type): String =
    if (type is Class<*> && type.isArray) {
        val levels = generateSequence(type) { ComponentTypeRef.instance(it) as Class<*>? }
        levels.last().name + "[]".repeat(levels.count() - 1)
    } else if (type is Class<*>) {
        type.name
    } else {
        type.toString()
    }
