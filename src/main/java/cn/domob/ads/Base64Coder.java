package cn.domob.ads;

/**
 * Holds the output buffer and the count of bytes written to it.
 */
abstract class Base64Coder {

    // Buffer for returned data. After coding, the output is in
    // output[0..outputLength-1].
    public byte[] output;

    public int outputLength;

}
