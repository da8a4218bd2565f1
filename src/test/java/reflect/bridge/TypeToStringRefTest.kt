/*
 * Checks that TypeToStringRef names array types by their components, as int[][] rather than the
 * JVM's [[I. It also checks that ComponentTypeRef gives null for a non-array class and that the
 * ref describes itself as a function returning String.
 */
package reflect.bridge

import org.junit.Assert.assertEquals
import org.junit.Test

class TypeToStringRefTest {
    @Test
    fun printsArraysByTheirComponents() {
        assertEquals("int[][]", TypeToStringRef.instance(Array<IntArray>::class.java))
        assertEquals("java.lang.String", TypeToStringRef.instance(String::class.java))
        assertEquals(null, ComponentTypeRef.instance(String::class.java))
        assertEquals("fun typeToString(java.lang.reflect.Type): kotlin.String", TypeToStringRef.instance.toString())
        assertEquals(String::class, TypeToStringRef.instance.returnType.classifier)
    }
}
