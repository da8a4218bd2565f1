/*
 * Okio file system that forwards operations to its delegate, except that directory listings come
 * back sorted, metadata with a symlink target is rebuilt, and opening a sink first creates any
 * missing parent directories. toString names this class and the delegate.
 */
package io.forwarding

import okio.FileHandle
import okio.FileMetadata
import okio.FileSystem
import okio.Path
import okio.Sink
import okio.Source

class ForwardingFileSystem(
    delegate: FileSystem,
) : okio.ForwardingFileSystem(delegate) {

    override fun appendingSink(file: Path, mustExist: Boolean): Sink = delegate.appendingSink(file, mustExist)

    override fun atomicMove(source: Path, target: Path) = delegate.atomicMove(source, target)

    override fun createDirectory(dir: Path, mustCreate: Boolean): Unit = delegate.createDirectory(dir, mustCreate)

    override fun delete(path: Path, mustExist: Boolean): Unit = delegate.delete(path, mustExist)

    /**
     * The delegate's list is copied and sorted, so callers get paths in ascending order whatever
     * order the delegate used.
     */
    override fun list(dir: Path): List<Path> = delegate.list(dir).toMutableList().apply { sort() }

    override fun metadataOrNull(path: Path): FileMetadata? {
        val metadata = delegate.metadataOrNull(path) ?: return null
        // Metadata without a symlink target is returned as is. Otherwise a new FileMetadata is
        // built from the same field values.
        val symlinkTarget = metadata.symlinkTarget ?: return metadata
        return FileMetadata(metadata.isRegularFile, metadata.isDirectory, symlinkTarget, metadata.size, metadata.createdAtMillis, metadata.lastModifiedAtMillis, metadata.lastAccessedAtMillis, metadata.extras)
    }

    override fun openReadOnly(file: Path): FileHandle = delegate.openReadOnly(file)

    // Creates the missing parent directories, outermost first, before opening the sink
    override fun sink(file: Path, mustCreate: Boolean): Sink {
        file.parent?.let { parentDir ->
            val pendingDirs = ArrayDeque<Path>()
            var dir: Path? = parentDir
            // The walk stops at the first existing directory or at the root; exists goes through
            // this class's metadataOrNull. For a file at a/b/c.txt where only a exists, a/b is
            // queued and a ends the walk.
            while (dir != null && !exists(dir)) {
                // Adding at the front puts outer directories before inner ones, so each is created
                // after its parent.
                pendingDirs.addFirst(dir)
                dir = dir.parent
            }
            pendingDirs.forEach { delegate.createDirectory(it) }
        }
        // mustCreate is passed on unchanged; only the parent creation happens here.
        return delegate.sink(file, mustCreate)
    }

    override fun source(file: Path): Source = delegate.source(file)

    fun describe(): String = "${ForwardingFileSystem::class.simpleName}($delegate)"

    override fun toString(): String = describe()

}
