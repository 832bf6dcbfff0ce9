package com.sollero.local.util;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

public class FullySkippingInputStream extends FilterInputStream {
	protected FullySkippingInputStream(InputStream in) {
		super(in);
	}

	@Override
	public long skip(long n) throws IOException {
		long m = 0;
		long k;
		while (m < n) {
			k = in.skip(n - m);
			if (k == 0) {
				break;
			}
			m += k;
		}
		return m;
	}

}
