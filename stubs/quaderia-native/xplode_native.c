/*
 * Stand-in for the native engine behind com.quaderia.sdk.XplodeNativeListener: implements its six
 * native methods by recording each call, one line each, and lets every promotion be presented.
 * com.quaderia.stub.NativeEngine.drain() hands the record to Java and clears it.
 * Built by the Maven build with gcc against the JDK's JNI headers into target/libquaderia-native.so.
 */
#include <jni.h>
#include <pthread.h>
#include <stdio.h>
#include <string.h>

static char record[65536];
static size_t used;
static pthread_mutex_t lock = PTHREAD_MUTEX_INITIALIZER;

/* Appends "name(args)" and a newline; drops what no longer fits. */
static void note(const char *name, const char *args) {
    pthread_mutex_lock(&lock);
    int n = snprintf(record + used, sizeof record - used, "%s(%s)\n", name, args);
    if (n > 0 && (size_t) n < sizeof record - used) {
        used += (size_t) n;
    } else {
        record[used] = '\0';
    }
    pthread_mutex_unlock(&lock);
}

/* Records a call whose arguments are a breakpoint and, unless negative, an event code. */
static void note_breakpoint(JNIEnv *env, const char *name, jstring breakpoint, int event) {
    char args[512];
    const char *bp = breakpoint ? (*env)->GetStringUTFChars(env, breakpoint, NULL) : NULL;
    if (event < 0) {
        snprintf(args, sizeof args, "%s", bp ? bp : "null");
    } else {
        snprintf(args, sizeof args, "%s, %d", bp ? bp : "null", event);
    }
    if (bp) {
        (*env)->ReleaseStringUTFChars(env, breakpoint, bp);
    }
    note(name, args);
}

JNIEXPORT void JNICALL Java_com_quaderia_sdk_XplodeNativeListener_promotionClosed(
        JNIEnv *env, jclass cls, jstring breakpoint) {
    note_breakpoint(env, "promotionClosed", breakpoint, -1);
}

JNIEXPORT void JNICALL Java_com_quaderia_sdk_XplodeNativeListener_promotionFailed(
        JNIEnv *env, jclass cls, jstring breakpoint) {
    note_breakpoint(env, "promotionFailed", breakpoint, -1);
}

JNIEXPORT void JNICALL Java_com_quaderia_sdk_XplodeNativeListener_promotionCancelled(
        JNIEnv *env, jclass cls, jstring breakpoint) {
    note_breakpoint(env, "promotionCancelled", breakpoint, -1);
}

JNIEXPORT jboolean JNICALL Java_com_quaderia_sdk_XplodeNativeListener_promotionPresent(
        JNIEnv *env, jclass cls, jstring breakpoint) {
    note_breakpoint(env, "promotionPresent", breakpoint, -1);
    return JNI_TRUE;
}

JNIEXPORT void JNICALL Java_com_quaderia_sdk_XplodeNativeListener_sdkInitialized(
        JNIEnv *env, jclass cls, jboolean cachedInitializationSuccessful) {
    note("sdkInitialized", cachedInitializationSuccessful ? "true" : "false");
}

JNIEXPORT void JNICALL Java_com_quaderia_sdk_XplodeNativeListener_promotionNativeEvent(
        JNIEnv *env, jclass cls, jstring breakpoint, jint event) {
    note_breakpoint(env, "promotionNativeEvent", breakpoint, (int) event);
}

JNIEXPORT jstring JNICALL Java_com_quaderia_stub_NativeEngine_drain(JNIEnv *env, jclass cls) {
    pthread_mutex_lock(&lock);
    jstring calls = (*env)->NewStringUTF(env, record);
    used = 0;
    record[0] = '\0';
    pthread_mutex_unlock(&lock);
    return calls;
}
