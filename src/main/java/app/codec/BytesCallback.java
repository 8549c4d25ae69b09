package app.codec;

/**
 * Has a single abstract method, so a lambda can implement it.
 */
public interface BytesCallback {

  /**
   * Receives a pair of byte arrays.
   *
   * @param bytes1 first byte array
   * @param bytes2 second byte array
   */
  void onBytesPair(byte[] bytes1, byte[] bytes2);
}
