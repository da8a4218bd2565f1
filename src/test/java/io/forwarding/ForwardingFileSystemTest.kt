/*
 * Writes through ForwardingFileSystem over the real file system into folders that do not exist
 * yet, reads a file back and lists a folder, expecting its names in code-point order.
 */
package io.forwarding

import okio.FileSystem
import okio.Path.Companion.toOkioPath
import okio.buffer
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder

class ForwardingFileSystemTest {
    @get:Rule
    val folder = TemporaryFolder()

    @Test
    fun sinkCreatesMissingParentsAndListsSorted() {
        val fs = ForwardingFileSystem(FileSystem.SYSTEM)
        val root = folder.root.toOkioPath()
        fs.sink(root / "a" / "b" / "c.txt").buffer().use { it.writeUtf8("hi") }
        fs.sink(root / "a" / "A.txt").buffer().use { it.writeUtf8("") }
        assertEquals("hi", fs.source(root / "a" / "b" / "c.txt").buffer().use { it.readUtf8() })
        // Uppercase letters sort before lowercase ones, so A.txt comes before b.
        assertEquals(listOf("A.txt", "b"), fs.list(root / "a").map { it.name })
    }
}
