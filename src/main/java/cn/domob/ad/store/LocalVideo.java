/*
 * Immutable holder of a cached video's file path, created only within its package.
 */
package cn.domob.ad.store;

public class LocalVideo {
	private final String path;

	LocalVideo(String path) {
		this.path = path;
	}

	public String getPath() {
		return path;
	}
}
