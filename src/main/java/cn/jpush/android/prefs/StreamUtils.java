package cn.jpush.android.prefs;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;

final class StreamUtils {

	/** The lines of the stream, which is closed; a read error ends the list there. */
	static ArrayList<String> readLines(InputStream in) {
		ArrayList<String> lines = new ArrayList<String>();
		try (BufferedReader reader = new BufferedReader(new InputStreamReader(in))) {
			for (String line; (line = reader.readLine()) != null;) {
				lines.add(line);
			}
		} catch (IOException e) {
			Logger.logException();
		}
		return lines;
	}
}
