package app.codec;

import java.nio.Buffer;
import java.nio.ByteBuffer;

import app.common.Utf8Helper;

/**
 * A {@link Utf8Processor} that reads and writes bytes through direct memory access.
 */
public final class UnsafeUtf8Processor extends Utf8Processor {

  /**
   * Returns 0 when bytes [index, limit) end on a character boundary, -1 on malformed input, or a
   * nonzero state for a sequence cut off at limit; that state is passed back in to resume on the
   * next chunk.
   */
  @Override
  public final int partialIsValidUtf8(int state, byte[] bytes, int index, int limit) {
    // Any negative operand makes the OR negative, so one test rejects a negative index, a negative
    // limit or a limit past the array end.
    if ((index | limit | bytes.length - limit) < 0) {
      throw new ArrayIndexOutOfBoundsException(String.format("Array length=%d, index=%d, limit=%d", bytes.length, index, limit));
    }
    long offset = (long) index;
    final long offsetLimit = (long) limit;

    // Process the partial character.
    if (state != 0) {
      // We are in the middle of an incomplete byte sequence.
      if (offset >= offsetLimit) {
        return state;
      }
      // The low byte of the state is always the lead byte of the unfinished sequence.
      final byte byte1 = (byte) state;
      if (byte1 < (byte) 0xE0) {
        // Two-byte form.
        if (byte1 < (byte) 0xC2
                // byte2 trailing-byte test
                || UnsafeMemory.getByte(bytes, offset++) > (byte) 0xBF) {
          return -1;
        }
      } else if (byte1 < (byte) 0xF0) {
        // Three-byte form.

        // The second byte is kept inverted in the state; zero means it has not been read yet.
        byte byte2 = (byte) ~(state >> 8);
        if (byte2 == 0) {
          byte2 = UnsafeMemory.getByte(bytes, offset++);
          // Still incomplete: report the new state.
          if (offset >= offsetLimit) {
            return Utf8Encoding.combine(byte1, byte2);
          }
        }

        if (byte2 > (byte) 0xBF
                // overlong? 5 most significant bits must not all be zero
                || (byte1 == (byte) 0xE0 && byte2 < (byte) 0xA0)
                // check for illegal surrogate codepoints
                || (byte1 == (byte) 0xED && byte2 >= (byte) 0xA0)
                // third byte trailing-byte test
                || UnsafeMemory.getByte(bytes, offset++) > (byte) 0xBF) {
          return -1;
        }
      } else {
        // Four-byte form.

        // The second byte is kept inverted and the third one above it; zero means not read yet.
        int byte2 = (byte) ~(state >> 8);
        byte byte3 = 0;
        if (byte2 == 0) {
          byte2 = UnsafeMemory.getByte(bytes, offset++);
          // Still incomplete: report the new state.
          if (offset >= offsetLimit) {
            return Utf8Encoding.combine(byte1, byte2);
          }
        } else {
          byte3 = (byte) (state >> 16);
        }

        if (byte3 == 0) {
          byte3 = UnsafeMemory.getByte(bytes, offset++);
          // Still incomplete: report the new state.
          if (offset >= offsetLimit) {
            return Utf8Encoding.combine(byte1, byte2, byte3);
          }
        }

        // The range test keeps only F0 with 90..BF, F1..F3 with 80..BF and F4 with 80..8F. For
        // example, F4 8F gives (0x40000000 - 1) >> 30 = 0 and passes, while F4 90 gives 0x40000000
        // >> 30 = 1 and fails.
        if (byte2 > (byte) 0xBF
                // Check the range of the code point.
                || (((byte1 << 28) + (byte2 + (byte) 0x70)) >> 30) != 0
                // Check that we have a valid 3rd byte.
                || byte3 > (byte) 0xBF
                // Check that we have a valid 4th byte.
                || UnsafeMemory.getByte(bytes, offset++) > (byte) 0xBF) {
          return -1;
        }
      }
    }

    int remaining = (int) (offsetLimit - offset);
    // Short inputs skip this pre-scan; the loop below handles ascii bytes as well.
    if (remaining >= 16) {
      // Skip a run of leading ascii bytes.
      int i = 0;
      for (; i < remaining; i++) {
        long curr = offset + i;
        if (UnsafeMemory.getByte(bytes, curr) < 0) {
          break;
        }
      }
      remaining -= i;
      offset += i;
    }

    for (; ; ) {
      // We have decoded all ascii characters. Look for multi-byte encoded characters.
      byte byte1 = 0;
      // On a non-ascii byte, offset is already past it but remaining still counts it; the
      // remaining-- below settles that.
      while (remaining > 0) {
        // Check for ascii.
        long curr = offset++;
        byte1 = UnsafeMemory.getByte(bytes, curr);
        if (byte1 < 0) {
          break;
        } else {
          remaining--;
        }
      }

      // When remaining reached zero, byte1 may hold a leftover ascii byte, so the count must be
      // tested before byte1 is read as a lead byte.
      if (remaining-- == 0) {
        // Have run out of bytes.
        return 0;
      } else if (byte1 < (byte) 0xE0) {
        // Two-byte form.
        if (remaining-- == 0) {
          // Only the first byte is there; it is the state of the truncated tail.
          return (int) (byte1);
        } else {
          // Simultaneously checks for illegal trailing-byte in leading position
          // and overlong 2-byte form.
          long leadingByte = byte1;
          if (leadingByte < (byte) 0xC2
                  // byte2 trailing-byte test
                  || UnsafeMemory.getByte(bytes, offset++) > (byte) 0xBF) {
            return -1;
          }
        }
      } else if (byte1 < (byte) 0xF0) {
        // Three-byte form.
        remaining -= 2;
        // A negative value means the sequence is cut off; remaining + 2 is then the number of
        // trailing bytes present, 0 or 1.
        if (remaining >= 0) {
          long leadingByte = byte1;
          byte byte2 = UnsafeMemory.getByte(bytes, offset++);
          if (byte2 > (byte) 0xBF
                  // overlong? 5 most significant bits must not all be zero
                  || (leadingByte == (byte) 0xE0 && byte2 < (byte) 0xA0)
                  // check for illegal surrogate codepoints
                  || (leadingByte == (byte) 0xED && byte2 >= (byte) 0xA0)
                  // third byte trailing-byte test
                  || UnsafeMemory.getByte(bytes, offset++) > (byte) 0xBF) {
            return -1;
          }
        } else {
          // remaining < 2 so no third byte.
          return partialTail(bytes, byte1, offset, remaining + 2);
        }
      } else {
        // Four-byte form.
        remaining -= 3;
        // A negative value means the sequence is cut off; remaining + 3 is then the number of
        // trailing bytes present, 0 to 2.
        if (remaining >= 0) {
          // byte2 first trailing-byte test
          int byte2 = UnsafeMemory.getByte(bytes, offset++);
          // Same code point range test as in the carried-over four-byte case.
          if (byte2 > (byte) 0xBF
                  // byte2 range test
                  || (((byte1 << 28) + (byte2 + (byte) 0x70)) >> 30) != 0
                  // byte3 trailing-byte test
                  || UnsafeMemory.getByte(bytes, offset++) > (byte) 0xBF
                  // byte4 trailing-byte test
                  || UnsafeMemory.getByte(bytes, offset++) > (byte) 0xBF) {
            return -1;
          }
        } else {
          // remaining < 3 so cannot be complete. Store state and finish truncated tail case.
          return partialTail(bytes, byte1, offset, remaining + 3);
        }
      }
    }
  }

  @Override
  public final void encodeUtf8Direct(final CharSequence in, final ByteBuffer out) {
    // Buffer positions become absolute native addresses, so out must be backed by native memory.
    final long address = UnsafeMemory.unsafe.getLong(out, UnsafeMemory.ADDRESS_OFFSET);
    final long outIx = address + out.position();
    final long outLim = address + out.limit();
    final int inLen = in.length();
    // Every char needs at least one byte, so fewer bytes than chars can never fit. Empty input
    // passes and writes nothing.
    if (inLen > outLim - outIx) {
      // Not even enough room for an ASCII-encoded string.
      throw new ArrayIndexOutOfBoundsException("Failed writing " + in.charAt(inLen - 1) + " at index " + out.limit());
    }
    long outIndex = outIx;

    int inIx = 0;
    // No per-byte bound test is needed here, because the check above guarantees one byte per char.
    for (char c; inIx < inLen && (c = in.charAt(inIx)) < 0x80; ++inIx) {
      UnsafeMemory.unsafe.putByte(outIndex++, (byte) c);
    }
    if (inIx == inLen) {
      // We're done, it was ASCII encoded.
      ((Buffer) out).position((int) (outIndex - address));
      return;
    }

    for (char c; inIx < inLen; ++inIx) {
      c = in.charAt(inIx);
      // Each branch writes only if its byte count still fits; a char that does not fit falls
      // through to the final else and throws.
      if (c < 0x80 && outIndex < outLim) {
        UnsafeMemory.unsafe.putByte(outIndex++, (byte) c);
      } else if (c < 0x800 && outIndex <= outLim - 2) { // 11 bits, two UTF-8 bytes
        // For example, U+00E9 gives 0x3C0 | 0x03, which truncates to 0xC3, then 0x80 | 0x29 =
        // 0xA9.
        UnsafeMemory.unsafe.putByte(outIndex++, (byte) ((0xF << 6) | (c >>> 6)));
        UnsafeMemory.unsafe.putByte(outIndex++, (byte) (0x80 | (0x3F & c)));
      } else if ((c < Character.MIN_SURROGATE || Character.MAX_SURROGATE < c) && outIndex <= outLim - 3) {
        // Maximum single-char code point is 0xFFFF, 16 bits, three UTF-8 bytes
        UnsafeMemory.unsafe.putByte(outIndex++, (byte) ((0xF << 5) | (c >>> 12)));
        UnsafeMemory.unsafe.putByte(outIndex++, (byte) (0x80 | (0x3F & (c >>> 6))));
        UnsafeMemory.unsafe.putByte(outIndex++, (byte) (0x80 | (0x3F & c)));
      } else if (outIndex <= outLim - 4) { // Minimum code point represented by a surrogate pair is 0x10000, 17 bits, four UTF-8 bytes
        final char low;
        // low is read only when a next char exists; ++inIx consumes it, so the loop increment
        // moves past the whole pair.
        if (inIx + 1 == inLen
                || !Character.isSurrogatePair(c, (low = in.charAt(++inIx)))) {
          throw new UnpairedSurrogateException(inIx - 1, inLen);
        }
        int codePoint = Character.toCodePoint(c, low);
        // For example, U+1F600 becomes F0 9F 98 80.
        UnsafeMemory.unsafe.putByte(outIndex++, (byte) ((0xF << 4) | (codePoint >>> 18)));
        UnsafeMemory.unsafe.putByte(outIndex++, (byte) (0x80 | (0x3F & (codePoint >>> 12))));
        UnsafeMemory.unsafe.putByte(outIndex++, (byte) (0x80 | (0x3F & (codePoint >>> 6))));
        UnsafeMemory.unsafe.putByte(outIndex++, (byte) (0x80 | (0x3F & codePoint)));
      } else {
        // If we are surrogates and we're not a surrogate pair, always throw an
        // UnpairedSurrogateException instead of an ArrayOutOfBoundsException.
        if ((Character.MIN_SURROGATE <= c && c <= Character.MAX_SURROGATE)
                && (inIx + 1 == inLen
                || !Character.isSurrogatePair(c, in.charAt(inIx + 1)))) {
          throw new UnpairedSurrogateException(inIx, inLen);
        }
        throw new ArrayIndexOutOfBoundsException("Failed writing " + c + " at index " + outIndex);
      }
    }

    // Publish the new position of the buffer.
    ((Buffer) out).position((int) (outIndex - address));
  }

  @Override
  public final String decodeUtf8(byte[] bytes, int index, int size) {
    try {
      // A negative index or size, or index + size past the array end, makes the OR negative.
      if ((index | size | bytes.length - index - size) < 0) {
        throw new ArrayIndexOutOfBoundsException(String.format("buffer length=%d, index=%d, size=%d", bytes.length, index, size));
      }

      int offset = index;
      final int limit = offset + size;

      // The longest possible resulting String is the same as the number of input bytes, when it is
      // all ASCII.  For other cases, this over-allocates and we will truncate in the end.
      char[] resultArr = new char[size];
      int resultPos = 0;

      // This simple loop stops when we encounter a byte >= 0x80 (i.e. non-ASCII).
      while (offset < limit) {
        byte b = UnsafeMemory.getByte(bytes, offset);
        if (!Utf8Helper.isAscii(b)) {
          break;
        }
        offset++;
        resultArr[resultPos++] = (char) b;
      }

      // A truncated multi-byte sequence throws here; unlike partialIsValidUtf8, no state is kept
      // between calls.
      while (offset < limit) {
        byte byte1 = UnsafeMemory.getByte(bytes, offset++);
        if (Utf8Helper.isAscii(byte1)) {
          resultArr[resultPos++] = (char) byte1;

          // Read the following bytes as long as they are also ASCII.
          while (offset < limit) {
            byte1 = UnsafeMemory.getByte(bytes, offset);
            if (!Utf8Helper.isAscii(byte1)) {
              break;
            }
            offset++;
            resultArr[resultPos++] = (char) byte1;
          }
        } else if (byte1 < (byte) 0xE0) {
          // Two-byte form.
          if (offset >= limit) {
            throw InvalidProtocolBufferException.truncatedMessage();
          }
          Utf8Helper.decodeUtf8Char2(byte1, UnsafeMemory.getByte(bytes, offset++), resultArr, resultPos++);
        } else if (byte1 < (byte) 0xF0) {
          // Three-byte form.
          if (offset + 1 >= limit) {
            throw InvalidProtocolBufferException.truncatedMessage();
          }
          Utf8Helper.decodeUtf8Char3(byte1, UnsafeMemory.getByte(bytes, offset++), UnsafeMemory.getByte(bytes, offset++), resultArr, resultPos++);
        } else {
          // Four-byte form.
          if (offset + 2 >= limit) {
            throw InvalidProtocolBufferException.truncatedMessage();
          }
          byte byte2 = UnsafeMemory.getByte(bytes, offset++);
          byte byte3 = UnsafeMemory.getByte(bytes, offset++);
          byte byte4 = UnsafeMemory.getByte(bytes, offset++);
          Utf8Helper.decodeUtf8Char4(byte1, byte2, byte3, byte4, resultArr, resultPos++);

          // 4-byte case requires two chars.
          ++resultPos;
        }
      }

      // resultPos never exceeds size, since each input byte yields at most one char; the unused
      // tail is dropped.
      return new String(resultArr, 0, resultPos);
    } catch (Throwable thrown) {
      // Passes checked exceptions on without declaring them.
      throw sneakyThrow(thrown);
    }
  }

  /**
   * Writes into out[offset, offset + length) and returns the absolute index after the last byte,
   * not the count written. For example, offset 10 with 3 bytes written returns 13.
   */
  @Override
  public final int encodeUtf8(final CharSequence in, final byte[] out, final int offset, final int length) {
    long outIx = offset;
    final long outLim = outIx + length;
    final int inLen = in.length();
    // The second test rejects a range running past the end of out.
    if (inLen > length || out.length - length < offset) {
      // Not even enough room for an ASCII-encoded string.
      throw new ArrayIndexOutOfBoundsException("Failed writing " + in.charAt(inLen - 1) + " at index " + (offset + length));
    }

    int inIx = 0;
    for (char c; inIx < inLen && (c = in.charAt(inIx)) < 0x80; ++inIx) {
      UnsafeMemory.putByte(out, outIx++, (byte) c);
    }
    if (inIx == inLen) {
      // We're done, it was ASCII encoded.
      return (int) outIx;
    }

    for (char c; inIx < inLen; ++inIx) {
      c = in.charAt(inIx);
      if (c < 0x80 && outIx < outLim) {
        UnsafeMemory.putByte(out, outIx++, (byte) c);
      } else if (c < 0x800 && outIx <= outLim - 2) { // 11 bits, two UTF-8 bytes
        UnsafeMemory.putByte(out, outIx++, (byte) ((0xF << 6) | (c >>> 6)));
        UnsafeMemory.putByte(out, outIx++, (byte) (0x80 | (0x3F & c)));
      } else if ((c < Character.MIN_SURROGATE || Character.MAX_SURROGATE < c) && outIx <= outLim - 3) {
        // Maximum single-char code point is 0xFFFF, 16 bits, three UTF-8 bytes
        UnsafeMemory.putByte(out, outIx++, (byte) ((0xF << 5) | (c >>> 12)));
        UnsafeMemory.putByte(out, outIx++, (byte) (0x80 | (0x3F & (c >>> 6))));
        UnsafeMemory.putByte(out, outIx++, (byte) (0x80 | (0x3F & c)));
      } else if (outIx <= outLim - 4) { // Minimum code point represented by a surrogate pair is 0x10000, 17 bits, four UTF-8 bytes
        final char low;
        if (inIx + 1 == inLen
                || !Character.isSurrogatePair(c, (low = in.charAt(++inIx)))) {
          throw new UnpairedSurrogateException(inIx - 1, inLen);
        }
        int codePoint = Character.toCodePoint(c, low);
        UnsafeMemory.putByte(out, outIx++, (byte) ((0xF << 4) | (codePoint >>> 18)));
        UnsafeMemory.putByte(out, outIx++, (byte) (0x80 | (0x3F & (codePoint >>> 12))));
        UnsafeMemory.putByte(out, outIx++, (byte) (0x80 | (0x3F & (codePoint >>> 6))));
        UnsafeMemory.putByte(out, outIx++, (byte) (0x80 | (0x3F & codePoint)));
      } else {
        // If we are surrogates and we're not a surrogate pair, always throw an
        // UnpairedSurrogateException instead of an ArrayOutOfBoundsException.
        if ((Character.MIN_SURROGATE <= c && c <= Character.MAX_SURROGATE)
                && (inIx + 1 == inLen
                || !Character.isSurrogatePair(c, in.charAt(inIx + 1)))) {
          throw new UnpairedSurrogateException(inIx, inLen);
        }
        throw new ArrayIndexOutOfBoundsException("Failed writing " + c + " at index " + outIx);
      }
    }

    // Return the index just past the last byte written.
    return (int) outIx;
  }

  /**
   * Packs a lead byte and the bytes present after it into a resume state; the callers above only
   * pass counts 0 to 2.
   */
  public static int partialTail(byte[] bytes, int byte1, long offset, int remaining) {
    switch (remaining) {
      case 0:
        return Utf8Encoding.combine(byte1);
      case 1:
        return Utf8Encoding.combine(byte1, UnsafeMemory.getByte(bytes, offset));
      case 2:
        return Utf8Encoding.combine(byte1, UnsafeMemory.getByte(bytes, offset), UnsafeMemory.getByte(bytes, offset + 1L));
      default:
        throw new AssertionError();
    }
  }

  /**
   * The cast to T is erased, so a checked exception gets past the compiler undeclared. The
   * RuntimeException return type lets callers write throw sneakyThrow(...), though the method
   * never returns.
   */
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
