package io.forwarding

import bg.g0_2
import bg.i0_2
import bg.n_2
import bg.o_2
import bg.u_2
import bg.v_2
import bg.z_2
import zc.s_2

class ForwardingFileSystem(
    delegate: v_2,
) : o_2() {
    val delegate: o_2 = delegate

    override fun a(path: z_2): g0_2 = delegate.a(path)

    override fun b(source: z_2, target: z_2) = delegate.b(source, target)

    override fun c(dir: z_2): Unit = delegate.c(dir)

    override fun d(path: z_2): Unit = delegate.d(path)

    override fun g(dir: z_2): List<z_2> = delegate.g(dir).toMutableList().apply { s_2.m0(this) }

    override fun i(path: z_2): n_2? {
        val metadata = delegate.i(path) ?: return null
        // Metadata without c is returned as is. Otherwise a new n_2 is built from the same field
        // values.
        val symlinkTarget = metadata.c ?: return metadata
        return n_2(metadata.a_2, metadata.b, symlinkTarget, metadata.d, metadata.e, metadata.f, metadata.g, metadata.h)
    }

    override fun j(file: z_2): u_2 = delegate.j(file)

    // Creates the missing parent directories, outermost first, before opening the sink
    override fun k(file: z_2): g0_2 {
        // A file with no parent skips directory creation.
        file.b()?.let { parentDir ->
            val pendingDirs = ArrayDeque<z_2>()
            var dir: z_2? = parentDir
            // Stops at the first existing ancestor. For a/b/c/file with only a existing, this
            // creates a/b, then a/b/c.
            while (dir != null && !f(dir)) {
                pendingDirs.addFirst(dir)
                dir = dir.b()
            }
            pendingDirs.forEach(delegate::c)
        }
        return delegate.k(file)
    }

    override fun l(file: z_2): i0_2 = delegate.l(file)

    fun describe(): String = "${ForwardingFileSystem::class.simpleName}($delegate)"

    override fun toString(): String = describe()

}
