package bytestream;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;
import java.util.Base64;

import support.SegmentUtil;

/**
 * Immutable sequence of bytes held in one array. SegmentedByteString overrides every accessor to
 * read across several arrays instead.
 */
public class ByteString {
    public static final ByteString EMPTY = new ByteString(new byte[0]);

    private static final char[] HEX_DIGITS = "0123456789abcdef".toCharArray();

    public final byte[] data;
    // Cached hashCode; 0 means not computed yet.
    public transient int hash;

    /** The array is stored by reference and must not change afterwards. */
    public ByteString(byte[] data) {
        this.data = data;
    }

    public int size() {
        return this.data.length;
    }

    public byte getByte(int pos) {
        return this.data[pos];
    }

    public ByteString digest(String algorithm) {
        try {
            return new ByteString(MessageDigest.getInstance(algorithm).digest(this.data));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalArgumentException("unknown digest algorithm: " + algorithm, e);
        }
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        // Works against any ByteString, segmented ones included, by letting the other side
        // compare its bytes with this array.
        return other instanceof ByteString o
                && o.size() == this.data.length
                && o.rangeEquals(0, this.data, 0, this.data.length);
    }

    @Override
    public int hashCode() {
        int result = this.hash;
        if (result == 0) {
            result = Arrays.hashCode(this.data);
            this.hash = result;
        }
        return result;
    }

    public boolean regionMatches(int offset, ByteString other, int otherOffset, int byteCount) {
        // Bounds on both sides are checked by rangeEquals.
        return other.rangeEquals(otherOffset, this.data, offset, byteCount);
    }

    /** False when the range is out of bounds on either side. */
    public boolean rangeEquals(int offset, byte[] other, int otherOffset, int byteCount) {
        return byteCount >= 0
                && offset >= 0 && offset <= this.data.length - byteCount
                && otherOffset >= 0 && otherOffset <= other.length - byteCount
                && SegmentUtil.arrayRangeEquals(this.data, offset, other, otherOffset, byteCount);
    }

    /** Appends the range to buffer as one segment that shares this array. */
    public void write(Buffer buffer, int offset, int byteCount) {
        SegmentUtil.checkOffsetAndCount(this.data.length, offset, byteCount);
        if (byteCount == 0) {
            return;
        }
        Segment segment = new Segment(this.data, offset, offset + byteCount, true, false);
        if (buffer.head == null) {
            segment.next = segment;
            segment.prev = segment;
            buffer.head = segment;
        } else {
            buffer.head.prev.push(segment);
        }
        buffer.size += byteCount;
    }

    public String base64() {
        return Base64.getEncoder().encodeToString(this.data);
    }

    /** Lowercase hex, two digits per byte. */
    public String hex() {
        char[] result = new char[this.data.length * 2];
        int c = 0;
        for (byte b : this.data) {
            result[c++] = HEX_DIGITS[(b >> 4) & 0xf];
            result[c++] = HEX_DIGITS[b & 0xf];
        }
        return new String(result);
    }

    public byte[] toByteArray() {
        return this.data.clone();
    }

    /** Maps A-Z to a-z and keeps every other byte; returns this when nothing changes. */
    public ByteString toAsciiLowercase() {
        int i = 0;
        while (i < this.data.length && (this.data[i] < 'A' || this.data[i] > 'Z')) {
            i++;
        }
        if (i == this.data.length) {
            return this;
        }
        byte[] lowered = this.data.clone();
        for (; i < lowered.length; i++) {
            byte b = lowered[i];
            if (b >= 'A' && b <= 'Z') {
                lowered[i] = (byte) (b + ('a' - 'A'));
            }
        }
        return new ByteString(lowered);
    }

    @Override
    public String toString() {
        if (this.data.length == 0) {
            return "[size=0]";
        }
        return "[size=" + this.data.length + " hex=" + hex() + "]";
    }
}
