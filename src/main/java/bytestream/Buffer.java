package bytestream;

import java.io.EOFException;

/**
 * Bytes held in a circular list of segments, starting at head.
 */
public final class Buffer implements Source {
    public Segment head;
    public long size;

    /** Drops byteCount bytes from the front; throws EOFException when fewer are buffered. */
    public void skip(long byteCount) throws EOFException {
        if (byteCount > this.size) {
            throw new EOFException();
        }
        while (byteCount > 0) {
            Segment s = this.head;
            if (s == null) {
                throw new EOFException();
            }
            int toSkip = (int) Math.min(byteCount, s.limit - s.pos);
            s.pos += toSkip;
            this.size -= toSkip;
            byteCount -= toSkip;
            if (s.pos == s.limit) {
                this.head = s.pop();
            }
        }
    }

    /** Moves up to byteCount bytes to the end of sink; returns -1 when this buffer is empty. */
    @Override
    public long read(Buffer sink, long byteCount) {
        if (byteCount < 0) {
            throw new IllegalArgumentException("byteCount < 0: " + byteCount);
        }
        if (this.size == 0) {
            return -1L;
        }
        long toMove = Math.min(byteCount, this.size);
        long remaining = toMove;
        while (remaining > 0) {
            Segment s = this.head;
            Segment moved;
            if (s.limit - s.pos <= remaining) {
                // The whole head segment fits, so it is relinked into sink.
                this.head = s.pop();
                moved = s;
            } else {
                // Only a prefix fits: sink gets a segment sharing the same array.
                moved = new Segment(s.data, s.pos, s.pos + (int) remaining, true, false);
                s.shared = true;
                s.pos += (int) remaining;
            }
            remaining -= moved.limit - moved.pos;
            if (sink.head == null) {
                moved.next = moved;
                moved.prev = moved;
                sink.head = moved;
            } else {
                sink.head.prev.push(moved);
            }
        }
        this.size -= toMove;
        sink.size += toMove;
        return toMove;
    }

    @Override
    public Timeout timeout() {
        return Timeout.NONE;
    }

    @Override
    public void close() {
    }
}
