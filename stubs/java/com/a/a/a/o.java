// Stand-in for the obfuscated outside library com.a.a.a that the score wall SDK (com.dranero.escore)
// links against: only its logger o.b(tag, message), which writes the message as an error line.
package com.a.a.a;

import android.util.Log;

public class o {
    public static void b(String tag, String message) {
        Log.e(tag, message);
    }
}
