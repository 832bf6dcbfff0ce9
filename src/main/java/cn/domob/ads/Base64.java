/*
 * Static Base64 helpers. decode maps each character of the standard alphabet to its 6-bit value
 * and packs each group of four into three bytes. encode sizes the output from the input length and
 * the encoder's padding and newline settings, then lets Base64Encoder fill it.
 */
package cn.domob.ads;

import java.io.UnsupportedEncodingException;

public class Base64 {

    /**
     * Decode the Base64-encoded string.
     */
    public static byte[] decode(String encodedString)
            throws UnsupportedEncodingException {
        byte[] temp = null;

        // An empty string returns null rather than an empty array; a null string throws.
        if (encodedString.length() == 0) {
            temp = null;
        } else {
            byte[] bytes;
            bytes = encodedString.getBytes("iso-8859-1");
            // Upper bound: four characters give at most three bytes, and skipped whitespace only
            // lowers the count.
            temp = new byte[bytes.length * 3 / 4];
            int token = 0;
            byte[] base64 = new byte[4];
            int tempLen = 0;
            int pos = 0;
            int k = 0;
            for (int j = 0; j < bytes.length; j++) {
                // ASCII 'A'..'Z' map to 0..25, 'a'..'z' to 26..51, '0'..'9' to 52..61, '+' to 62
                // and '/' to 63.
                if (65 <= bytes[j] && bytes[j] < 91) {
                    base64[k] = (byte) (bytes[j] - 65);
                    k++;
                } else if (97 <= bytes[j] && bytes[j] < 123) {
                    base64[k] = (byte) (bytes[j] - 97 + 26);
                    k++;
                } else if (48 <= bytes[j] && bytes[j] < 58) {
                    base64[k] = (byte) (bytes[j] - 48 + 52);
                    k++;
                } else if (bytes[j] == 43) {
                    base64[k] = 62;
                    k++;
                } else if (bytes[j] == 47) {
                    base64[k] = 63;
                    k++;
                } else if (bytes[j] == 61) {
                    base64[k] = 0;
                    token++;
                    k++;
                } else if (bytes[j] == 10 || bytes[j] == 13 || bytes[j] == 32
                        || bytes[j] == 9) {
                    // whitespace is skipped
                    continue;
                } else {
                    throw new RuntimeException(
                            "Illegal character found in encoded string!");
                }

                // Four values give 24 bits, split into three bytes. Characters left after the last
                // full group of four are dropped.
                if (k == 4) {
                    int triplet = base64[0] << 18 | base64[1] << 12
                            | base64[2] << 6 | base64[3];
                    temp[pos++] = (byte) (triplet >> 16);
                    temp[pos++] = (byte) (triplet >> 8 & 255);
                    temp[pos++] = (byte) (triplet & 255);
                    tempLen += 3;
                    k = 0;
                }
            }

            // Example: a final group with one '=' yields three bytes, and token 1 trims the result
            // by one byte.
            byte[] ret = new byte[tempLen - token];

            System.arraycopy(temp, 0, ret, 0, tempLen - token);

            temp = ret;
        }

        return temp;
    }

    /**
     * Encode the byte data to Base64-encoded digits.
     */
    public static byte[] encode(byte[] source, int flags) {
        return encodeBytes(source, 0, source.length, flags);
    }

    public static byte[] encodeBytes(byte[] source, int off, int len, int flags) {
        Base64Encoder encoder = new Base64Encoder(flags, null);

        // Bytes needed for actual encoding
        int encLen = (len / 3) * 4;

        // Example: len 5 gives 4 characters for the full group, then 4 more with padding (8) or 3
        // without (7).
        if (encoder.doPadding) {
            if (len % 3 > 0)
                // Bytes needed for partial encoding
                encLen += 4;
        } else {
            switch (len % 3) {
            case 1:
                encLen += 2;
                break;
            case 2:
                encLen += 3;
                break;
            }
        }

        // Check for adding newline
        if (encoder.doNewline && len > 0) {
            // One line break per 57 input bytes, rounded up, so len 58 gives two lines. Each break
            // adds two characters when doCr is set, else one.
            int lineCount = ((len - 1) / 57) + 1;
            encLen += lineCount * (encoder.doCr ? 2 : 1);
        }

        encoder.output = new byte[encLen];

        encoder.process(source, off, len, true);

        assert encoder.outputLength == encLen;

        return encoder.output;
    }

    private Base64() {
    }
}
