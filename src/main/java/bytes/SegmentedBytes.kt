package bytes

/**
 * Bytes held in segments; offsets[i] is the position just past segment i within the whole.
 */
class SegmentedBytes(
    @JvmField val segments: Array<ByteArray>,
    @JvmField val offsets: IntArray,
)
