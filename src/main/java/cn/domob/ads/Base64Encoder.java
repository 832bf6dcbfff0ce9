/*
 * Encodes a whole byte range to Base64 in one call. It writes into the output array the caller
 * supplies and records the length in outputLength. The caller must size that array for the
 * characters, padding and line breaks the flags produce.
 */
package cn.domob.ads;

/**
 * Base64 编码器，flags 与 android.util.Base64 相同：NO_PADDING=1，NO_WRAP=2，CRLF=4。
 * 每 57 个输入字节（76 个字符）换一次行，有输出时末尾也换行。
 */
class Base64Encoder extends Base64Coder {
	private static final byte[] ENCODE =
			"ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/".getBytes();

	final boolean doPadding;
	final boolean doNewline;
	final boolean doCr;

	Base64Encoder(int flags, byte[] output) {
		this.output = output;
		// Flag bits 1 and 2 turn their features off and bit 4 turns one on, so flags 0 gives
		// padding and LF-only newlines.
		doPadding = (flags & 1) == 0;
		doNewline = (flags & 2) == 0;
		doCr = (flags & 4) != 0;
	}

	/** 一次编码全部输入，finish 总是结束编码 */
	boolean process(byte[] input, int offset, int len, boolean finish) {
		int op = 0;
		int groups = 0;
		int p = offset;
		int end = offset + len;
		while (end - p >= 3) {
			// Three bytes make one 24-bit value; each 6-bit slice, from high to low, indexes
			// ENCODE.
			int v = (input[p] & 0xff) << 16 | (input[p + 1] & 0xff) << 8 | (input[p + 2] & 0xff);
			output[op++] = ENCODE[(v >> 18) & 63];
			output[op++] = ENCODE[(v >> 12) & 63];
			output[op++] = ENCODE[(v >> 6) & 63];
			output[op++] = ENCODE[v & 63];
			p += 3;
			// 19 groups of 3 bytes make 57 bytes, which is 76 characters per line.
			if (doNewline && ++groups == 19) {
				op = newline(op);
				groups = 0;
			}
		}
		int rest = end - p;
		if (rest > 0) {
			// A 1-byte tail gives 2 characters plus two '=', and a 2-byte tail gives 3 characters
			// plus one '='.
			int v = (input[p] & 0xff) << 16 | (rest == 2 ? (input[p + 1] & 0xff) << 8 : 0);
			output[op++] = ENCODE[(v >> 18) & 63];
			output[op++] = ENCODE[(v >> 12) & 63];
			if (rest == 2) {
				output[op++] = ENCODE[(v >> 6) & 63];
			}
			if (doPadding) {
				output[op++] = '=';
				if (rest == 1) {
					output[op++] = '=';
				}
			}
		}
		if (doNewline && (groups > 0 || rest > 0)) {
			op = newline(op);
		}
		outputLength = op;
		return true;
	}

	private int newline(int op) {
		if (doCr) {
			output[op++] = '\r';
		}
		output[op++] = '\n';
		return op;
	}
}
