/*
 * Holds integer buffer indices in first-in order in a power-of-two ring that doubles instead of
 * refusing an add; clear empties it in place without shrinking the array.
 */
package media.codec

/** A growable ring of buffer indices: empty when head == tail; capacity is mask + 1 (a power of two). */
class IndexQueue {
    var elements = IntArray(16)
    var head = 0
    var tail = 0
    var mask = 15

    fun add(value: Int) {
        elements[tail] = value
        // Masking wraps tail to slot 0 after the last slot, which works only while the length
        // stays a power of two.
        tail = (tail + 1) and mask
        if (tail == head) {
            // Full: double the ring, oldest entry first.
            val size = elements.size
            val grown = IntArray(size * 2)
            // Example with size 16 and head 5: slots 5..15 (11 entries) move to 0..10, slots 0..4
            // move to 11..15, then head is 0, tail is 16 and mask is 31.
            elements.copyInto(grown, 0, head, size)
            elements.copyInto(grown, size - head, 0, head)
            elements = grown
            head = 0
            tail = size
            mask = size * 2 - 1
        }
    }

    fun clear() {
        head = 0
        tail = 0
    }
}
