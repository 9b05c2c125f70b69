/*
 * Stand-in for the dongle's native library AG_JNI (the dongle is a device and is not rebuilt).
 * No valid master dongle is ever attached, and the dongle's memory is the environment:
 * AG_DONGLE_<type> for AG_masterdetail(type), AG_DONGLE_license for the licence details.
 * AG_ProtectData only checks that both folders are given; it encrypts nothing.
 */
#include <jni.h>
#include <stdio.h>
#include <stdlib.h>

static jstring dongle_value(JNIEnv *env, const char *type)
{
	char name[256];
	const char *value;
	snprintf(name, sizeof name, "AG_DONGLE_%s", type);
	value = getenv(name);
	return (*env)->NewStringUTF(env, value ? value : "");
}

JNIEXPORT jint JNICALL Java_ag_memoryhl_AG_1JNI_AG_1CheckMaster(JNIEnv *env, jobject obj)
{
	return -1;
}

JNIEXPORT jint JNICALL Java_ag_memoryhl_AG_1JNI_AG_1ProtectData(JNIEnv *env, jobject obj, jstring first, jstring second)
{
	if ((*env)->GetStringLength(env, first) == 0)
		return 1;
	if ((*env)->GetStringLength(env, second) == 0)
		return 2;
	return 0;
}

JNIEXPORT jstring JNICALL Java_ag_memoryhl_AG_1JNI_AG_1masterdetail(JNIEnv *env, jobject obj, jstring type)
{
	const char *chars = (*env)->GetStringUTFChars(env, type, NULL);
	jstring value = dongle_value(env, chars);
	(*env)->ReleaseStringUTFChars(env, type, chars);
	return value;
}

JNIEXPORT jstring JNICALL Java_ag_memoryhl_LicenseDetail_getreturnLicensedetail(JNIEnv *env, jobject obj)
{
	return dongle_value(env, "license");
}
