/*
 * Checks how ParameterMap treats a slot holding AbsentMarker.ABSENT. Such a key is missing from
 * containsKey and keys and reads as null, while a slot holding null still counts as present.
 * Setting the absent slot makes it present.
 */
package moshi.binding

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import java.lang.reflect.Proxy
import kotlin.reflect.KParameter

class ParameterMapTest {
    /**
     * KParameter is an interface, so a proxy serves as each parameter. It answers only getIndex,
     * identity equals and a hashCode taken from the index.
     */
    private fun parameter(index: Int) = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(KParameter::class.java)) { self, method, args ->
        when (method.name) {
            "getIndex" -> index
            "equals" -> self === args[0]
            "hashCode" -> index
            else -> null
        }
    } as KParameter

    @Test
    fun absentSlotsAreMissing() {
        val keys = listOf(parameter(0), parameter(1), parameter(2))
        val map = ParameterMap(keys, arrayOf("a", AbsentMarker.ABSENT, null))
        assertTrue(map.containsKey(keys[0]))
        assertFalse(map.containsKey(keys[1]))
        assertTrue(map.containsKey(keys[2]))
        assertNull(map[keys[1]])
        // A key that is not a KParameter is expected to fall back to the default.
        assertEquals("x", map.getOrDefault("not a parameter", "x"))
        assertEquals(listOf(keys[0], keys[2]), map.keys.toList())
        map[keys[1]] = 7
        assertEquals(7, map[keys[1]])
        // Once slot 1 holds 7, size counts all three slots.
        assertEquals(3, map.size)
    }
}
