/*
 * A ByteString whose bytes are spread over several arrays, described by a directory of end offsets
 * and start positions. getByte, comparisons, hashing and digest walk the segments in order,
 * mapping a logical position to a segment and an index inside it. write hands the arrays to a
 * Buffer as shared segments without copying, while text conversions and toByteArray first join the
 * bytes into one contiguous array. The parent is given empty data, so the overridden methods carry
 * all the content.
 */
package bytestream;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import arrays.ArrayUtil;
import support.SegmentUtil;

public final class SegmentedByteString extends ByteString {
    /**
     * Each array may hold bytes outside its described range; only the slice from its start
     * position for its length counts, and write shares these arrays, so their contents must stay
     * unchanged.
     */
    public final transient byte[][] segments;
    // First half: cumulative end offset of each segment; second half: start position inside each segment.
    public final transient int[] directory;

    public SegmentedByteString(byte[][] segments, int[] directory) {
        // The parent sees only empty data; every method that depends on content is overridden
        // here.
        super(ByteString.EMPTY.data);
        this.segments = segments;
        this.directory = directory;
    }

    @Override
    public ByteString digest(String algorithm) {
        try {
            MessageDigest digest = MessageDigest.getInstance(algorithm);
            int segmentCount = this.segments.length;
            int pos = 0;
            for (int s = 0; s < segmentCount; s++) {
                // Each slice is fed as limit minus the previous limit; in the example that is 3
                // bytes from A[2], then 5 from B[0].
                int segmentPos = this.directory[segmentCount + s];
                int limit = this.directory[s];
                digest.update(this.segments[s], segmentPos, limit - pos);
                pos = limit;
            }
            byte[] bs = digest.digest();
            return new ByteString(bs);
        } catch (NoSuchAlgorithmException e) {
            // An unknown algorithm's NoSuchAlgorithmException is thrown unchanged even though this
            // method does not declare it.
            throw rethrow(e);
        }
    }

    @Override
    public int size() {
        // The last cumulative end offset is the total length, so at least one segment is required.
        return this.directory[this.segments.length - 1];
    }

    @Override
    public boolean equals(Object other) {
        boolean result = true;
        if (other != this) {
            if (other instanceof ByteString) {
                ByteString o = (ByteString) other;
                // Compares against any ByteString by size and content, so equal bytes in a
                // single-array ByteString also compare equal.
                if (o.size() != size() || !regionMatches(0, o, 0, size())) {
                    result = false;
                }
            } else {
                result = false;
            }
        }
        return result;
    }

    @Override
    public byte getByte(int pos) {
        // The bounds check comes first, so an out-of-range pos throws before the segment lookup.
        // Example: pos 4 falls in segment 1, whose offset is 3 and start is 0, so it reads B[1].
        SegmentUtil.checkOffsetAndCount(this.directory[this.segments.length - 1], pos, 1L);
        int s = SegmentUtil.segmentIndex(this, pos);
        int segmentOffset = s == 0 ? 0 : this.directory[s - 1];
        int segmentPos = this.directory[this.segments.length + s];
        byte[] segment = this.segments[s];
        return segment[(pos - segmentOffset) + segmentPos];
    }

    @Override
    public boolean regionMatches(int offset, ByteString other, int otherOffset, int byteCount) {
        // Out-of-range positions on this side return false instead of throwing; the other side's
        // bounds are left to other.rangeEquals.
        if (offset < 0 || offset > size() - byteCount) {
            return false;
        }
        int segmentIndex = SegmentUtil.segmentIndex(this, offset);
        int pos = offset + byteCount;
        int i = segmentIndex;
        int segStartPos = offset;
        int segStartOffset = otherOffset;
        // Each pass compares the overlap of the range with segment i. Example: offset 2 and count
        // 4 compare 1 byte at A[4], then 3 bytes from B[0].
        while (segStartPos < pos) {
            int segmentOffset = i == 0 ? 0 : this.directory[i - 1];
            int segmentSize = this.directory[i] - segmentOffset;
            int segmentPos = this.directory[this.segments.length + i];
            int minPos = Math.min(pos, segmentOffset + segmentSize);
            int then = segmentPos + (segStartPos - segmentOffset);
            if (!other.rangeEquals(segStartOffset, this.segments[i], then, minPos - segStartPos)) {
                return false;
            }
            segStartOffset += minPos - segStartPos;
            segStartPos += minPos - segStartPos;
            i++;
        }
        return true;
    }

    @Override
    public boolean rangeEquals(int offset, byte[] other, int otherOffset, int byteCount) {
        // Both this range and the array range must fit, otherwise the result is false without
        // reading.
        if (offset >= 0 && offset <= size() - byteCount && otherOffset >= 0 && otherOffset <= other.length - byteCount) {
            int segmentIndex = SegmentUtil.segmentIndex(this, offset);
            int pos = offset + byteCount;
            int i = segmentIndex;
            int segStartPos = offset;
            int segStartOffset = otherOffset;
            while (segStartPos < pos) {
                int segmentOffset = i == 0 ? 0 : this.directory[i - 1];
                int segmentSize = this.directory[i] - segmentOffset;
                int segmentPos = this.directory[this.segments.length + i];
                int minPos = Math.min(pos, segmentOffset + segmentSize);
                if (!SegmentUtil.arrayRangeEquals(this.segments[i], segmentPos + (segStartPos - segmentOffset), other, segStartOffset, minPos - segStartPos)) {
                    return false;
                }
                segStartOffset += minPos - segStartPos;
                segStartPos += minPos - segStartPos;
                i++;
            }
            return true;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // The result is cached in hash, with 0 meaning not yet computed, so content whose hash
        // really is 0 is recomputed on every call.
        int result = this.hash;
        if (result == 0) {
            result = 1;
            int segmentCount = this.segments.length;
            int pos = 0;
            for (int s = 0; s < segmentCount; s++) {
                int segmentPos = this.directory[segmentCount + s];
                int limit = this.directory[s];
                byte[] segment = this.segments[s];
                for (int i = segmentPos; i < (limit - pos) + segmentPos; i++) {
                    // Starting at 1 and using 31 * result + byte matches Arrays.hashCode over the
                    // joined bytes.
                    result = (result * 31) + segment[i];
                }
                pos = limit;
            }
            this.hash = result;
        }
        return result;
    }

    @Override
    public void write(Buffer buffer, int offset, int byteCount) {
        int pos = offset + byteCount;
        int s = SegmentUtil.segmentIndex(this, offset);
        // Each pass appends a segment over the requested part of the next array, so a range that
        // crosses two arrays adds two segments.
        while (offset < pos) {
            int segmentOffset = s == 0 ? 0 : this.directory[s - 1];
            int segmentSize = this.directory[s] - segmentOffset;
            int segmentPos = this.directory[this.segments.length + s];
            int minPos = Math.min(pos, segmentOffset + segmentSize);
            int then = segmentPos + (offset - segmentOffset);
            // Shared segment that points into this byte string's data.
            Segment data = new Segment(this.segments[s], then, then + minPos - offset, true, false);
            Segment it = buffer.head;
            // An empty buffer makes the new segment its own prev and next, starting a circular
            // list; otherwise it is pushed after the tail.
            if (it == null) {
                data.prev = data;
                data.next = data;
                buffer.head = data;
            } else {
                Segment tail = it.prev;
                tail.push(data);
            }
            offset += (minPos - offset);
            s++;
        }
        // The buffer's size grows once by the total count, not per segment.
        buffer.size += (long) byteCount;
    }

    public byte[] joinSegments() {
        byte[] result = new byte[size()];
        int segmentCount = this.segments.length;
        int pos = 0;
        int destPos = 0;
        for (int s = 0; s < segmentCount; s++) {
            int segmentPos = this.directory[segmentCount + s];
            int limit = this.directory[s];
            byte[] segment = this.segments[s];
            // Copies each array slice in order into a fresh array; the example copies A[2..5) and
            // then B[0..5) into 8 bytes.
            ArrayUtil.copyInto(segment, result, destPos, segmentPos, (limit - pos) + segmentPos);
            destPos += limit - pos;
            pos = limit;
        }
        return result;
    }

    @Override
    public String base64() {
        // base64, hex, lowercasing and toString each build a full contiguous copy first, so each
        // call costs one join.
        return copy().base64();
    }

    @Override
    public String hex() {
        return copy().hex();
    }

    @Override
    public byte[] toByteArray() {
        return joinSegments();
    }

    @Override
    public ByteString toAsciiLowercase() {
        return copy().toAsciiLowercase();
    }

    public final ByteString copy() {
        return new ByteString(joinSegments());
    }

    @Override
    public String toString() {
        return copy().toString();
    }

    // Throws a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast is unchecked, so the original exception propagates as is; the declared
        // RuntimeException return lets callers write throw rethrow(e).
        throw (T) thrown;
    }
}
