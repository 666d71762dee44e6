package bytestream;

/**
 * A slice data[pos..limit) of a Buffer, linked into the buffer's circular list.
 */
public final class Segment {
    final byte[] data;
    int pos;
    int limit;
    // True when another segment or a byte string reads the same array.
    boolean shared;
    // True when this segment owns the array and may write into it.
    boolean owner;
    Segment next;
    Segment prev;

    Segment(byte[] data, int pos, int limit, boolean shared, boolean owner) {
        this.data = data;
        this.pos = pos;
        this.limit = limit;
        this.shared = shared;
        this.owner = owner;
    }

    /** Inserts segment right after this one and returns it. */
    Segment push(Segment segment) {
        segment.prev = this;
        segment.next = this.next;
        this.next.prev = segment;
        this.next = segment;
        return segment;
    }

    /** Unlinks this segment and returns its successor, or null when it was the only one. */
    Segment pop() {
        Segment result = this.next != this ? this.next : null;
        this.prev.next = this.next;
        this.next.prev = this.prev;
        this.next = null;
        this.prev = null;
        return result;
    }
}
