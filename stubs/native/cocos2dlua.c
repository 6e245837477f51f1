/* Stand-in for the game engine's native side (libcocos2dlua): collects each message ChannelManager sends and prints it, and the exit, through System.out. */
#include <jni.h>
#include <stdio.h>
#include <string.h>

static char message[8192];

static void println(JNIEnv *env, const char *text) {
	jclass system = (*env)->FindClass(env, "java/lang/System");
	jfieldID outId = (*env)->GetStaticFieldID(env, system, "out", "Ljava/io/PrintStream;");
	jobject out = (*env)->GetStaticObjectField(env, system, outId);
	jmethodID printlnId = (*env)->GetMethodID(env, (*env)->GetObjectClass(env, out), "println", "(Ljava/lang/String;)V");
	(*env)->CallVoidMethod(env, out, printlnId, (*env)->NewStringUTF(env, text));
}

static void add(JNIEnv *env, jstring key, const char *value) {
	const char *k = key ? (*env)->GetStringUTFChars(env, key, NULL) : NULL;
	size_t used = strlen(message);
	snprintf(message + used, sizeof message - used, " %s=%s", k ? k : "", value);
	if (k) (*env)->ReleaseStringUTFChars(env, key, k);
}

JNIEXPORT void JNICALL Java_com_veldavia_gcld_channel_ChannelManager_nativeMessageBegin(JNIEnv *env, jclass cls) {
	message[0] = '\0';
}

JNIEXPORT void JNICALL Java_com_veldavia_gcld_channel_ChannelManager_nativeAddInt(JNIEnv *env, jclass cls, jstring key, jint val) {
	char text[32];
	snprintf(text, sizeof text, "%d", (int) val);
	add(env, key, text);
}

JNIEXPORT void JNICALL Java_com_veldavia_gcld_channel_ChannelManager_nativeAddFloat(JNIEnv *env, jclass cls, jstring key, jfloat val) {
	char text[64];
	snprintf(text, sizeof text, "%g", (double) val);
	add(env, key, text);
}

JNIEXPORT void JNICALL Java_com_veldavia_gcld_channel_ChannelManager_nativeAddBoolean(JNIEnv *env, jclass cls, jstring key, jboolean val) {
	add(env, key, val ? "true" : "false");
}

JNIEXPORT void JNICALL Java_com_veldavia_gcld_channel_ChannelManager_nativeAddString(JNIEnv *env, jclass cls, jstring key, jstring val) {
	const char *v = val ? (*env)->GetStringUTFChars(env, val, NULL) : NULL;
	add(env, key, v ? v : "null");
	if (v) (*env)->ReleaseStringUTFChars(env, val, v);
}

JNIEXPORT void JNICALL Java_com_veldavia_gcld_channel_ChannelManager_nativeMessageEnd(JNIEnv *env, jclass cls) {
	char text[sizeof message + 32];
	snprintf(text, sizeof text, "engine message:%s", message);
	println(env, text);
	message[0] = '\0';
}

JNIEXPORT void JNICALL Java_com_veldavia_gcld_helper_MessageBox_nativeExitApp(JNIEnv *env, jclass cls) {
	println(env, "engine: exit app");
}
