/*
 * Stand-in for the native library JDiskSerial (cn.jalvotia.util.io.JDiskSerial), a device reader.
 * Drive i is the i-th block device (in name order) that Linux lists under /sys/block with a
 * hardware device behind it; its serial, model and revision are what Linux reports in sysfs.
 * A drive Linux does not report answers null, so Disk.available() is false for it.
 * Buffer size and geometry are not reported by Linux for modern drives: they answer 0.
 */
#include <jni.h>
#include <dirent.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>
#include <unistd.h>

static int by_name(const struct dirent **a, const struct dirent **b) {
    return strcmp((*a)->d_name, (*b)->d_name);
}

/* Name of drive i under /sys/block into name; 0 when there is no such drive. */
static int drive_name(int i, char *name, size_t size) {
    struct dirent **list;
    int n = scandir("/sys/block", &list, NULL, by_name), found = 0, k, seen = 0;
    for (k = 0; k < n; k++) {
        char path[512];
        snprintf(path, sizeof path, "/sys/block/%s/device", list[k]->d_name);
        if (!found && list[k]->d_name[0] != '.' && access(path, F_OK) == 0 && seen++ == i) {
            snprintf(name, size, "%s", list[k]->d_name);
            found = 1;
        }
        free(list[k]);
    }
    if (n >= 0) free(list);
    return found;
}

/* First non-empty value among the sysfs files of drive i, trimmed; NULL when none. */
static jstring read_attr(JNIEnv *env, int i, const char *file1, const char *file2) {
    char name[256], path[512], value[256];
    const char *files[2] = { file1, file2 };
    int f;
    if (i < 0 || !drive_name(i, name, sizeof name)) return NULL;
    for (f = 0; f < 2; f++) {
        FILE *in;
        size_t len;
        char *start = value;
        if (files[f] == NULL) continue;
        snprintf(path, sizeof path, "/sys/block/%s/%s", name, files[f]);
        if ((in = fopen(path, "r")) == NULL) continue;
        len = fread(value, 1, sizeof value - 1, in);
        fclose(in);
        value[len] = 0;
        while (len > 0 && (value[len - 1] == '\n' || value[len - 1] == ' ')) value[--len] = 0;
        while (*start == ' ') start++;
        if (*start) return (*env)->NewStringUTF(env, start);
    }
    return NULL;
}

JNIEXPORT jstring JNICALL Java_cn_jalvotia_util_io_JDiskSerial_getSerialNumber(JNIEnv *env, jclass c, jint i) {
    return read_attr(env, i, "serial", "device/serial");
}

JNIEXPORT jstring JNICALL Java_cn_jalvotia_util_io_JDiskSerial_getModelNumber(JNIEnv *env, jclass c, jint i) {
    return read_attr(env, i, "device/model", NULL);
}

JNIEXPORT jstring JNICALL Java_cn_jalvotia_util_io_JDiskSerial_getRevisionNumber(JNIEnv *env, jclass c, jint i) {
    return read_attr(env, i, "device/rev", "device/firmware_rev");
}

JNIEXPORT jint JNICALL Java_cn_jalvotia_util_io_JDiskSerial_getBufferSize(JNIEnv *env, jclass c, jint i) {
    return 0;
}

JNIEXPORT jint JNICALL Java_cn_jalvotia_util_io_JDiskSerial_getDiskCylinders(JNIEnv *env, jclass c, jint i) {
    return 0;
}

JNIEXPORT jint JNICALL Java_cn_jalvotia_util_io_JDiskSerial_getDiskHeads(JNIEnv *env, jclass c, jint i) {
    return 0;
}

JNIEXPORT jint JNICALL Java_cn_jalvotia_util_io_JDiskSerial_getSectorsOfTrack(JNIEnv *env, jclass c, jint i) {
    return 0;
}
