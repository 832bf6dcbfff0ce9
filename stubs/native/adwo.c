/* Stand-in for the ZKMM offer wall's native library libadwo (the SDK maker's, not in the tree),
 * which com.obnovex.appoffer.AdwoKey copies from the resource libadwo.png and loads. It holds only
 * the function the SDK calls, AdwoKey.getKey(long): the value in the form the offer server reads,
 * "0x" and its hex digits (the callers drop the "0x" and upper-case the rest). The build compiles
 * it to com/obnovex/appoffer/libadwo.png in the main classes. */
#include <jni.h>
#include <stdio.h>

JNIEXPORT jstring JNICALL Java_com_obnovex_appoffer_AdwoKey_getKey(JNIEnv *env, jobject self, jlong key)
{
	char hex[19];
	snprintf(hex, sizeof hex, "0x%llx", (unsigned long long) key);
	return (*env)->NewStringUTF(env, hex);
}
