/*
 * Stands in for the reactivesocket library's EventBase peer (com.facebook.reactivesocket.EventBase),
 * the live connection's event loop. loopForever runs the loop on the calling thread: it makes the
 * thread's Looper and loops it, so work posted to the thread's Handler runs there in order, for as
 * long as the thread lives. The loop's state is the Looper, made by the loop's own thread, so
 * initHybrid has none to make. Built for the host by the pom (gcc), loaded through SoLoader as
 * "reactivesocket".
 */
#include <jni.h>

JNIEXPORT void JNICALL Java_com_facebook_reactivesocket_EventBase_initHybrid(JNIEnv *env, jobject self) {
}

JNIEXPORT void JNICALL Java_com_facebook_reactivesocket_EventBase_loopForever(JNIEnv *env, jobject self) {
    jclass looper = (*env)->FindClass(env, "android/os/Looper");
    if (looper == NULL) {
        return;
    }
    (*env)->CallStaticVoidMethod(env, looper, (*env)->GetStaticMethodID(env, looper, "prepare", "()V"));
    if ((*env)->ExceptionCheck(env)) {
        return;
    }
    (*env)->CallStaticVoidMethod(env, looper, (*env)->GetStaticMethodID(env, looper, "loop", "()V"));
}
