/*
 * Stand-in for the app's native signing library "fx" (libfx.so, not in the tree), which
 * com.garrofen.mocha.utils.Fx loads. Its algorithm can't be had: this one answers the lower-case
 * hex MD5 of the text it is given (of text + "|web" for fx(text, true)), through the JVM's
 * java.security.MessageDigest. The build compiles it into target/native.
 */
#include <jni.h>
#include <string.h>

static jstring md5_hex(JNIEnv *env, jstring text, const char *suffix) {
    jclass string_class = (*env)->FindClass(env, "java/lang/String");
    jmethodID concat = (*env)->GetMethodID(env, string_class, "concat", "(Ljava/lang/String;)Ljava/lang/String;");
    jmethodID get_bytes = (*env)->GetMethodID(env, string_class, "getBytes", "(Ljava/lang/String;)[B");
    jclass digest_class = (*env)->FindClass(env, "java/security/MessageDigest");
    jmethodID get_instance = (*env)->GetStaticMethodID(env, digest_class, "getInstance", "(Ljava/lang/String;)Ljava/security/MessageDigest;");
    jmethodID digest = (*env)->GetMethodID(env, digest_class, "digest", "([B)[B");
    static const char hex[] = "0123456789abcdef";
    char out[33];
    jbyte sum[16];
    jobject md;
    jbyteArray bytes, result;
    int i;

    if (suffix != NULL) {
        text = (jstring) (*env)->CallObjectMethod(env, text, concat, (*env)->NewStringUTF(env, suffix));
    }
    bytes = (jbyteArray) (*env)->CallObjectMethod(env, text, get_bytes, (*env)->NewStringUTF(env, "UTF-8"));
    md = (*env)->CallStaticObjectMethod(env, digest_class, get_instance, (*env)->NewStringUTF(env, "MD5"));
    if ((*env)->ExceptionCheck(env)) {
        return NULL;
    }
    result = (jbyteArray) (*env)->CallObjectMethod(env, md, digest, bytes);
    (*env)->GetByteArrayRegion(env, result, 0, 16, sum);
    for (i = 0; i < 16; i++) {
        out[2 * i] = hex[(sum[i] >> 4) & 0xf];
        out[2 * i + 1] = hex[sum[i] & 0xf];
    }
    out[32] = '\0';
    return (*env)->NewStringUTF(env, out);
}

JNIEXPORT jstring JNICALL Java_com_garrofen_mocha_utils_Fx_fx__Ljava_lang_String_2Z(JNIEnv *env, jclass cls, jstring nonce, jboolean is_web) {
    return md5_hex(env, nonce, is_web ? "|web" : NULL);
}

JNIEXPORT jstring JNICALL Java_com_garrofen_mocha_utils_Fx_fx__Ljava_lang_String_2(JNIEnv *env, jclass cls, jstring nonce) {
    return md5_hex(env, nonce, NULL);
}
