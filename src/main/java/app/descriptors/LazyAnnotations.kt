/*
 * Defers building the annotation list to a LockedLazyValue on the given storage manager; emptiness
 * checks and iteration both read the value it yields.
 */
package app.descriptors

import app.annotations.AnnotationDescriptor
import app.annotations.Annotations
import app.storage.LockedLazyValue
import app.storage.LockingStorageManager
import app.storage.StorageManager
import app.storage.getValue

open class LazyAnnotations(
    storageManager: StorageManager,
    compute: () -> List<AnnotationDescriptor>
) : Annotations {
    /**
     * The cast requires a LockingStorageManager; any other StorageManager throws
     * ClassCastException at construction.
     */
    private val annotations by LockedLazyValue(storageManager as LockingStorageManager, compute)

    override fun isEmpty(): Boolean {
        return annotations.isEmpty()
    }

    override fun iterator(): Iterator<AnnotationDescriptor> {
        return annotations.iterator()
    }
}
