package com.sollero.local.util;

/**
 * This class provides encode/decode for RFC 2045 Base64 as
 * defined by RFC 2045, N. Freed and N. Borenstein.
 * RFC 2045: Multipurpose Internet Mail Extensions (MIME)
 * Part One: Format of Internet Message Bodies. Reference
 * 1996 Available at: http://www.ietf.org/rfc/rfc2045.txt
 */
public final class Base64 {

    /**
     * The base length.
     */
    private static final int BASELENGTH = 128;

    /**
     * Lookup length.
     */
    private static final int LOOKUPLENGTH = 64;

    /**
     * Used to calculate the number of bits in a byte.
     */
    private static final int EIGHTBIT = 8;

    /**
     * Used when encoding something which has fewer than 24 bits.
     */
    private static final int SIXTEENBIT = 16;

    /**
     * Used to determine how many bits data contains.
     */
    private static final int TWENTYFOURBITGROUP = 24;

    /**
     * Used to get the number of Quadruplets.
     */
    private static final int FOURBYTE = 4;

    /**
     * Used to test the sign of a byte.
     */
    private static final int SIGN = -128;

    /**
     * Byte used to pad output.
     */
    private static final byte PAD = (byte) '=';

    /**
     * Contains all the base64 values.
     */
    private static final byte[] BASE_64_ALPHABET = new byte[BASELENGTH];

    /**
     * The base64 lookup table.
     */
    private static final char[] LOOKUP_BASE_64_ALPHABET = new char[LOOKUPLENGTH];




    /**
     * <p>
     * Encodes binary data using the base64 algorithm.
     * </p>
     * 
     * @param binaryData
     *            Array containing binary data to encode.
     * @return Base64-encoded data.
     */
	public static String encode(byte[] binaryData) {
		// Null input gives null and empty input gives "". Each started group of 3 bytes yields 4
		// chars: 5 bytes is 40 bits, one full triplet plus 16 bits, giving 8 chars ending in one
		// '='.
		String result;
        if (binaryData == null) {
        	result = null;
        }
        else {
            int lengthDataBits = binaryData.length * EIGHTBIT;
            if (lengthDataBits == 0) {
            	result = "";
            }
            else {
	            // The remainder is always 0, 8 or 16 bits.
	            int fewerThan24bits = lengthDataBits % TWENTYFOURBITGROUP;
	            int numberTriplets = lengthDataBits / TWENTYFOURBITGROUP;
	            int numberQuartet = fewerThan24bits != 0 ? numberTriplets + 1 : numberTriplets;
	            char encodedData[] = new char[FOURBYTE * numberQuartet];
	            byte k = 0, l = 0, b1 = 0, b2 = 0, b3 = 0;
	            int encodedIndex = 0;
	            int dataIndex = 0;
	            for (int i = 0; i < numberTriplets; i++) {
	                b1 = binaryData[dataIndex++];
	                b2 = binaryData[dataIndex++];
	                b3 = binaryData[dataIndex++];
	                // l keeps the low 4 bits of b2 and k the low 2 bits of b1. They become the
	                // high bits of the next 6-bit group.
	                l = (byte) (b2 & 0x0f);
	                k = (byte) (b1 & 0x03);
	                // >> sign-extends negative bytes, so the XOR clears the copied sign bits. For
	                // b1 = (byte) 0xFF, -1 >> 2 is -1, and ^0xc0 cast to byte gives 63.
	                byte val1 = ((b1 & SIGN) == 0) ? (byte) (b1 >> 2) : (byte) ((b1) >> 2 ^ 0xc0);
	                byte val2 = ((b2 & SIGN) == 0) ? (byte) (b2 >> 4) : (byte) ((b2) >> 4 ^ 0xf0);
	                byte val3 = ((b3 & SIGN) == 0) ? (byte) (b3 >> 6) : (byte) ((b3) >> 6 ^ 0xfc);
	                encodedData[encodedIndex++] = LOOKUP_BASE_64_ALPHABET[val1];
	                encodedData[encodedIndex++] = LOOKUP_BASE_64_ALPHABET[val2 | (k << 4)];
	                encodedData[encodedIndex++] = LOOKUP_BASE_64_ALPHABET[(l << 2) | val3];
	                // The low 6 bits are always 0..63, so no sign correction is needed.
	                encodedData[encodedIndex++] = LOOKUP_BASE_64_ALPHABET[b3 & 0x3f];
	            }
		
	            // form integral number of 6-bit groups
	            if (fewerThan24bits == EIGHTBIT) {
	                // One byte left gives two chars and two pads. 'M' (0x4D) encodes as "TQ==".
	                b1 = binaryData[dataIndex];
	                k = (byte) (b1 & 0x03);
	                byte val1 = ((b1 & SIGN) == 0) ? (byte) (b1 >> 2) : (byte) ((b1) >> 2 ^ 0xc0);
	                encodedData[encodedIndex++] = LOOKUP_BASE_64_ALPHABET[val1];
	                encodedData[encodedIndex++] = LOOKUP_BASE_64_ALPHABET[k << 4];
	                encodedData[encodedIndex++] = PAD;
	                encodedData[encodedIndex++] = PAD;
	            }
	            else if (fewerThan24bits == SIXTEENBIT) {
	                // Two bytes left give three chars and one pad. The third char holds the low 4
	                // bits of b2 shifted up by 2.
	                b1 = binaryData[dataIndex];
	                b2 = binaryData[dataIndex + 1];
	                l = (byte) (b2 & 0x0f);
	                k = (byte) (b1 & 0x03);
	                byte val1 = ((b1 & SIGN) == 0) ? (byte) (b1 >> 2) : (byte) ((b1) >> 2 ^ 0xc0);
	                byte val2 = ((b2 & SIGN) == 0) ? (byte) (b2 >> 4) : (byte) ((b2) >> 4 ^ 0xf0);
	                encodedData[encodedIndex++] = LOOKUP_BASE_64_ALPHABET[val1];
	                encodedData[encodedIndex++] = LOOKUP_BASE_64_ALPHABET[val2 | (k << 4)];
	                encodedData[encodedIndex++] = LOOKUP_BASE_64_ALPHABET[l << 2];
	                encodedData[encodedIndex++] = PAD;
	            }
	            result = new String(encodedData);
	        }
        }
        return result;
    }

    /**
     * Check whether the character is whitespace
     *
     * @param c
     *            target character to test
     * @return true for whitespace, false otherwise
     */
    private static boolean isWhitespace(char c) {
        // Only space, CR, LF and tab are skipped; any other stray character makes decoding fail.
        return (c == 0x20 || c == 0x0d || c == 0x0a || c == 0x09);
    }

    /**
     * Remove WhiteSpace From MimeCoder encoded String.
     * 
     * <p>
     * <a href="http://www.faqs.org/rfcs/rfc2045.html">RFC 2045</a>, section 6.8
     * states that the Base64 Alphabet consists of the following 65 ASCII characters:
     * </p>
     * <pre>
     * A-Z a-z 0-9 + / =
     * </pre>
     * <p>
     * No other characters are allowed within a MIME base64 encoded data, and there is no restriction against mixed upper and lower case values.
     * </p>
     * 
     * @param chars chars which will be pruned
     * @return the number of characters left at the start of the array.
     */
    private static int stripWhitespace(char[] chars) {
    	// Compacts in place over the caller's array. Entries past the returned count are
    	// leftovers.
    	int charsLength = 0;
    	if (chars != null) {
	    	for (char c : chars) {
	    		if (!isWhitespace(c)) {
	    			chars[charsLength++] = c;
	    		}
	    	}
    	}
    	return charsLength;
    }

    /**
     * Decodes Base64 data into octets
     * 
     * @param base64Data
     *            String containing Base64 data
     * @return Array containing decoded data, or null for invalid data.
     */
	public static byte[] decode(String base64Data) {
		// Returns null for null input, a length not a multiple of 4 after whitespace removal, any
		// invalid character, or bad padding. Empty or whitespace-only input gives an empty array.
		byte[] result = null;
        if (base64Data != null) {
        	char[] base64DataChars = base64Data.toCharArray();
            int base64DataLength = stripWhitespace(base64DataChars);
            if (base64DataLength % FOURBYTE == 0) {
                int numberQuadruple = (base64DataLength / FOURBYTE);
                if (numberQuadruple == 0) {
                	result = new byte[0];
                }
                else {
	                // Sized for full groups and trimmed at the end when padding shows 1 or 2 fewer
	                // bytes.
	                byte decodedData[] = new byte[(numberQuadruple) * 3];
	                char c1Char, c2Char, c3Char, c4Char;
	                byte b1, b2, b3, b4;
	                int decodedIndex = 0;
	                int dataIndex = 0;
	
	                // all groups but the last one
	                boolean finishDecoding = false;
	                // '=' maps to -1, so padding in any group but the last counts as invalid. That
	                // stops the loop and the result stays null.
	                for (int i = 0; i < numberQuadruple - 1 && !finishDecoding; i++) {
	                    c1Char = base64DataChars[dataIndex++];
	                    c2Char = base64DataChars[dataIndex++];
	                    c3Char = base64DataChars[dataIndex++];
	                    c4Char = base64DataChars[dataIndex++];
	                    if (!isBase64Char(c1Char) || !isBase64Char(c2Char) || !isBase64Char(c3Char) || !isBase64Char(c4Char)) {
	                    	finishDecoding = true;
	                    }
	                    else {
		                    b1 = BASE_64_ALPHABET[c1Char];
		                    b2 = BASE_64_ALPHABET[c2Char];
		                    b3 = BASE_64_ALPHABET[c3Char];
		                    b4 = BASE_64_ALPHABET[c4Char];
		                    // 24 bits split back into bytes as 6+2, 4+4 and 2+6 bits.
		                    decodedData[decodedIndex++] = (byte) (b1 << 2 | b2 >> 4);
		                    decodedData[decodedIndex++] = (byte) (((b2 & 0xf) << 4) | ((b3 >> 2) & 0xf));
		                    decodedData[decodedIndex++] = (byte) (b3 << 6 | b4);
	                    }
	                }
	
	                // last group of four, may contain padding
	                if (!finishDecoding) {
		                // Padding in the first two positions, or a pad before a data char, matches
		                // no branch and returns null.
		                c1Char = base64DataChars[dataIndex++];
		                c2Char = base64DataChars[dataIndex++];
		                if (isBase64Char(c1Char) && isBase64Char(c2Char)) {
			                b1 = BASE_64_ALPHABET[c1Char];
			                b2 = BASE_64_ALPHABET[c2Char];
			                c3Char = base64DataChars[dataIndex++];
			                c4Char = base64DataChars[dataIndex++];
			                if (isBase64Char(c3Char) && isBase64Char(c4Char)) {
				                b3 = BASE_64_ALPHABET[c3Char];
				                b4 = BASE_64_ALPHABET[c4Char];
				                decodedData[decodedIndex++] = (byte) (b1 << 2 | b2 >> 4);
				                decodedData[decodedIndex++] = (byte) (((b2 & 0xf) << 4) | ((b3 >> 2) & 0xf));
				                decodedData[decodedIndex++] = (byte) (b3 << 6 | b4);
				                result = decodedData;
			                }
			                else if (isPadding(c3Char) && isPadding(c4Char)) {
			                    // In "xx==" only 8 bits are data, so the low 4 bits of the second
			                    // char must be zero.
			                    if ((b2 & 0xf) != 0) {
			                        // illegal data, result stays null
			                    }
			                    else {
				                    // decodedIndex equals (numberQuadruple - 1) * 3 here, so the
				                    // single byte lands right after the copied groups.
				                    byte[] tmp = new byte[(numberQuadruple - 1) * 3 + 1];
				                    System.arraycopy(decodedData, 0, tmp, 0, (numberQuadruple - 1) * 3);
				                    tmp[decodedIndex] = (byte) (b1 << 2 | b2 >> 4);
				                    decodedData = tmp;
				                    result = decodedData;
			                    }
			                }
			                else if (!isPadding(c3Char) && isPadding(c4Char)) {
				                b3 = BASE_64_ALPHABET[c3Char];
				                // In "xxx=" 16 bits are data, so the low 2 bits of the third char
				                // must be zero.
				                if ((b3 & 0x3) != 0) {
				                	// illegal data, result stays null
				                }
				                else {
					                byte[] tmp = new byte[(numberQuadruple - 1) * 3 + 2];
					                System.arraycopy(decodedData, 0, tmp, 0, (numberQuadruple - 1) * 3);
					                tmp[decodedIndex++] = (byte) (b1 << 2 | b2 >> 4);
					                tmp[decodedIndex] = (byte) (((b2 & 0xf) << 4) | ((b3 >> 2) & 0xf));
					                decodedData = tmp;
					                result = decodedData;
				                }
			                }
		                }
	                }
                }
            }
        }
        return result;
    }

    /**
     * Check whether the character is pad
     * 
     * @param c
     *            target character to test
     * @return true for pad, false otherwise
     */
    private static boolean isPadding(char c) {
        return c == '=';
    }

    /**
     * Check whether the character is of Base64 Alphabet
     * 
     * @param c
     *            target character to test
     * @return true for base64 character, false otherwise
     */
    private static boolean isBase64Char(char c) {
        // Chars of 128 and above are rejected before indexing, so the table lookup stays in range.
        return c < 128 && BASE_64_ALPHABET[c] != -1;
    }

    static {
        // -1 marks every char outside the alphabet, including '='.
        for (int index = 0; index < BASELENGTH; index++) {
        	BASE_64_ALPHABET[index] = -1;
        }

        // A-Z map to 0-25, a-z to 26-51, 0-9 to 52-61, then '+' to 62 and '/' to 63.
        for (int index = 'Z'; index >= 'A'; index--) {
        	BASE_64_ALPHABET[index] = (byte) (index - 'A');
        }

        for (int index = 'z'; index >= 'a'; index--) {
        	BASE_64_ALPHABET[index] = (byte) (index - 'a' + 26);
        }

        for (int index = '9'; index >= '0'; index--) {
        	BASE_64_ALPHABET[index] = (byte) (index - '0' + 52);
        }

        BASE_64_ALPHABET['+'] = 62;
        BASE_64_ALPHABET['/'] = 63;

        // The inverse of BASE_64_ALPHABET. Both tables must stay consistent or encoded text will
        // not decode back.
        for (int index = 0; index <= 25; index++) {
        	LOOKUP_BASE_64_ALPHABET[index] = (char) ('A' + index);
        }

        for (int index = 26, o = 0; index <= 51; index++, o++) {
        	LOOKUP_BASE_64_ALPHABET[index] = (char) ('a' + o);
        }

        for (int index = 52, o = 0; index <= 61; index++, o++) {
        	LOOKUP_BASE_64_ALPHABET[index] = (char) ('0' + o);
        }
        LOOKUP_BASE_64_ALPHABET[62] = (char) '+';
        LOOKUP_BASE_64_ALPHABET[63] = (char) '/';

    }
    
}
