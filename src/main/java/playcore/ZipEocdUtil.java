package playcore;

import android.util.Pair;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * Helpers for locating and reading the ZIP End of Central Directory (EOCD) record.
 **/
public final class ZipEocdUtil {

  /**
   * Reads the unsigned 32-bit central directory offset stored 16 bytes into the EOCD record,
   * counted from the buffer's current position.
   */
  public static long readCentralDirectoryOffset(ByteBuffer eocdBuf) {
    checkLittleEndian(eocdBuf);
    return readUint32(eocdBuf, eocdBuf.position() + 16);
  }

  /**
   * The central directory size is stored 12 bytes into the record.
   */
  public static long readCentralDirectorySize(ByteBuffer eocdBuf) {
    checkLittleEndian(eocdBuf);
    return readUint32(eocdBuf, eocdBuf.position() + 12);
  }

  /**
   * Returns the EOCD record as a little-endian buffer starting at the record, paired with its
   * absolute file offset. Returns null for files shorter than 22 bytes or when no matching record
   * is found.
   */
  public static Pair<ByteBuffer, Long> findEndOfCentralDirectory(RandomAccessFile raf) throws IOException {

    if (raf.length() < 22) {
      return null;
    }
    // 22 is the minimum size of the EOCD record; first look for one without a comment
    Pair<ByteBuffer, Long> eocdWithoutCommentIndexPair = findEocdInRange(raf, 0);
    if (eocdWithoutCommentIndexPair != null) {
      return eocdWithoutCommentIndexPair;
    }

    // Only search a region the size of the maximum allowed comment length
    Pair<ByteBuffer, Long> eocdWithCommentIndexPair = findEocdInRange(raf, 0xffff);
    if (eocdWithCommentIndexPair != null) {
      return eocdWithCommentIndexPair;
    }

    // An EOCD wasn't found within the current range of search
    return null;
  }

  public static void writeCentralDirectoryOffset(ByteBuffer eocdBuf, long offset) {
    checkLittleEndian(eocdBuf);
    int position = eocdBuf.position() + 16;
    // The field holds 32 bits. putInt keeps the low bits, so 0xFFFFFFFF is stored as -1 and
    // readUint32 reads it back as 4294967295.
    if ((offset < 0) || (offset > 0xffff_ffffL)) {
      throw new IllegalArgumentException("uint32 value of out range: " + offset);
    }
    eocdBuf.putInt(position, (int) offset);
  }

  public static long readUint32(ByteBuffer source, int offset) {

    // The mask turns a negative int back into its unsigned value, e.g. -1 becomes 4294967295.
    return ((long) source.getInt(offset)) & 0xffff_ffffL;
  }

  public static Pair<ByteBuffer, Long> findEocdInRange(RandomAccessFile raf, int maxCommentLength) throws IOException {

    long length = raf.length();
    if (length < 22) {
      return null;
    }

    // Reads the last 22 + min(maxCommentLength, length - 22) bytes. For a 100-byte file with
    // 0xffff, that is all 100 bytes.
    ByteBuffer eocdBuf = ByteBuffer.allocate((int) Math.min(maxCommentLength, length - 22) + 22);
    eocdBuf.order(ByteOrder.LITTLE_ENDIAN);
    long readStart = length - eocdBuf.capacity();

    raf.seek(readStart);
    raf.readFully(eocdBuf.array(), eocdBuf.arrayOffset(),
        eocdBuf.capacity());

    checkLittleEndian(eocdBuf);
    int eocd = findEocd(eocdBuf, eocdBuf.capacity());
    if (eocd == -1) {
      return null;
    }
    ((Buffer) eocdBuf).position(eocd);
    eocdBuf = eocdBuf.slice();
    // slice() resets the byte order to big-endian, so it is set again here.
    eocdBuf.order(ByteOrder.LITTLE_ENDIAN);
    return Pair.create(eocdBuf, readStart + eocd);
  }

  /**
   * Returns the offset of the EOCD magic sequence in the provided buffer or {@code -1} if EOCD
   * magic sequence was not found inside the buffer.
   */

  private static int findEocd(ByteBuffer source, int capacity) {

    // The record is at least 22 bytes long; its comment length field must match the bytes that follow it.

    if (capacity >= 22) {
      final int firstEocdByteOffset = source.capacity() - 22;
      final int lowestEocdByteOffset = firstEocdByteOffset - Math.min(capacity - 22, 0xffff);
      // Scans backwards, so the candidate closest to the end of the file is tried first.
      for (int eocdOffset = firstEocdByteOffset; eocdOffset >= lowestEocdByteOffset; eocdOffset-- ) {
        if (source.getInt(eocdOffset) == 0x0605_4B50) { // "PK\5\6": ZIP format magic in little-endian

          int commentLength = source.getShort(eocdOffset + 22 - 2) & 0xffff;
          // A magic match counts only if its comment length equals the bytes after the record.
          // This rejects the magic bytes appearing inside a comment.
          if (commentLength == (capacity - (eocdOffset + 22))) {
            return eocdOffset;
          }
        }
      }
    }
    return -1;
  }

  public static void checkLittleEndian(final ByteBuffer buffer) {
    if (buffer.order() != ByteOrder.LITTLE_ENDIAN) {
      throw new IllegalArgumentException("ByteBuffer byte order must be little endian");
    }
  }
}
