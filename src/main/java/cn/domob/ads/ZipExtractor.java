/*
 * Extracts a zip archive into a folder. unzip splits the archive path at its last slash, rebuilds
 * it through resolveEntryFile and calls unzipEntries, turning any IO failure into false.
 * unzipEntries walks each entry: directory entries become folders, and file entries are copied in
 * 1024-byte chunks to paths resolved under the output folder.
 */
package cn.domob.ads;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipException;
import java.util.zip.ZipFile;

public class ZipExtractor {
	private static AdLogger logger = new AdLogger(
			ZipExtractor.class.getSimpleName());

	/**
	 * Directory entries are joined to outZipPath by plain concatenation, so that path needs a
	 * trailing separator; for example, "out/" plus "img/" gives "out/img/". The method returns 0
	 * on success, and failures surface as IOException.
	 */
	private int unzipEntries(File unzipPath, String outZipPath)
			throws IOException {
		ZipFile zfile = new ZipFile(unzipPath);
		Enumeration zList = zfile.entries();

		ZipEntry ze = null;
		byte[] buf = new byte[1024];
		File tmp = new File(outZipPath);
		if (!tmp.exists()) {
			tmp.mkdir();
		}
		while (zList.hasMoreElements()) {
			ze = (ZipEntry) zList.nextElement();
			if (ze.isDirectory()) {
				logger.debug("upZipFile", "ze.getName() = " + ze.getName());
				String str = outZipPath + ze.getName();

				str = new String(str.getBytes("UTF-8"), "UTF-8");
				logger.debug("upZipFile", "str = " + str);
				File f = new File(str);
				f.mkdir();

				continue;
			}
			logger.debug("upZipFile", "ze.getName() = " + ze.getName());
			// Each file entry's target is resolved three times: for the null check, for the
			// containment check and to open the stream. Resolving also creates missing parent
			// folders.
			if (resolveEntryFile(outZipPath, ze.getName()) == null)
				continue;
			// skip entries whose path would leave the output folder
			if (!resolveEntryFile(outZipPath, ze.getName()).getCanonicalPath()
					.startsWith(new File(outZipPath).getCanonicalPath() + File.separator))
				continue;
			// try-with-resources closes both streams for each entry, even when a copy fails.
			try (OutputStream os = new BufferedOutputStream(new FileOutputStream(
					resolveEntryFile(outZipPath, ze.getName())));
					InputStream is = new BufferedInputStream(zfile.getInputStream(ze))) {
				int readLen = 0;
				while ((readLen = is.read(buf, 0, 1024)) != -1) {
					os.write(buf, 0, readLen);
				}
			}

		}

		zfile.close();
		return 0;
	}

	/**
	 * Builds a File from a base path and a slash-separated relative path, one segment at a time,
	 * and creates missing parent folders on disk. For example, base "out" with "a/b/c.html"
	 * creates out/a/b and returns out/a/b/c.html, while "c.html" alone returns out/c.html with no
	 * folders created.
	 */
	private File resolveEntryFile(String basePath, String relPath) {
		String[] strArr = relPath.split("/");
		File ret = null;
		if (strArr.length < 2) {
			File baseFile = new File(basePath);
			ret = new File(baseFile, strArr[0]);
		} else {
			ret = new File(basePath);

			if (strArr.length > 1) {
				for (int i = 0; i < strArr.length - 1; i++) {

					String str = strArr[i];
					try {
						str = new String(str.getBytes("UTF-8"), "UTF-8");
					} catch (UnsupportedEncodingException e) {
						logger.logException(e);
					}
					ret = new File(ret, str);
				}
				logger.debug("upZipFile", "1ret = " + ret);
				if (!ret.exists()) {
					ret.mkdirs();
				}

				String subStr = strArr[strArr.length - 1];

				try {
					subStr = new String(subStr.getBytes("UTF-8"), "UTF-8");
					logger.debug("upZipFile", "substr = " + subStr);
				} catch (UnsupportedEncodingException e) {
					logger.logException(e);
				}

				ret = new File(ret, subStr);
				logger.debug("upZipFile", "2ret = " + ret);
			}
		}
		return ret;
	}

	public boolean unzip(String unzipPath, String outZipPath) {

		boolean result = false;
		int index = unzipPath.lastIndexOf("/");
		String zipFileName = unzipPath.substring(index);
		File zipFilePath = resolveEntryFile(unzipPath.substring(0, index),
				zipFileName);
		try {
			unzipEntries(zipFilePath, outZipPath);
			result = true;
		} catch (ZipException e) {
			logger.logException(e);
		} catch (IOException e) {
			logger.logException(e);
		}

		return result;
	}

}
