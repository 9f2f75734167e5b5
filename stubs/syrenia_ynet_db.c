/*
 * Stand-in for the native syrenia_ynet_db library: implements the native methods of
 * syrenia.messaging.ynet.internal.NativeYnetDbImplJNI over a plain text database, the file named
 * by the environment variable YNET_DB_FILE, read once when the library is loaded.
 *
 * One entry a line, '#' starts a comment line, fields separated by '|':
 *    prefix|type|attrs|status|org|loc|ccode|desc|abuseExpiration|readCount|writeCount|writeTimestamp
 * prefix is an IPv4 or IPv6 address/length; numbers may be decimal or 0x hex. An address matches
 * the entry with the longest prefix that holds it.
 */
#include <jni.h>
#include <arpa/inet.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>

#define YNET_DB_TYPE_YAHOO        1
#define YNET_DB_TYPE_PARTNER      2
#define YNET_DB_ATTR_PRODUCTION   0x01
#define YNET_DB_ATTR_INTERNAL     0x08
#define YNET_DB_STATUS_ABUSE      0x02

typedef struct {
   int len;                     /* 4 or 16 address bytes */
   unsigned char addr[16];
   int bits;
   int type, attrs, status;
   char *org, *loc, *ccode, *desc;
   jlong abuseExpiration, writeTimestamp;
   int readCount, writeCount;
} entry_t;

static entry_t *entries;
static int entryCount;
static char loadError[512];

static char *field(char **s) {
   char *f = *s, *sep = strchr(f, '|');
   if (sep) { *sep = '\0'; *s = sep + 1; } else { *s = NULL; }
   return f;
}

static int parseEntry(char *line, entry_t *e) {
   char *s = line, *f[12], *slash;
   int i;
   for (i = 0; i < 12; i++) {
      if (!s) return 0;
      f[i] = field(&s);
   }
   if (s || !(slash = strchr(f[0], '/'))) return 0;
   *slash = '\0';
   e->bits = atoi(slash + 1);
   if (inet_pton(AF_INET, f[0], e->addr) == 1) e->len = 4;
   else if (inet_pton(AF_INET6, f[0], e->addr) == 1) e->len = 16;
   else return 0;
   if (e->bits < 0 || e->bits > e->len * 8) return 0;
   e->type = (int) strtol(f[1], NULL, 0);
   e->attrs = (int) strtol(f[2], NULL, 0);
   e->status = (int) strtol(f[3], NULL, 0);
   e->org = strdup(f[4]);
   e->loc = strdup(f[5]);
   e->ccode = strdup(f[6]);
   e->desc = strdup(f[7]);
   e->abuseExpiration = strtoll(f[8], NULL, 0);
   e->readCount = (int) strtol(f[9], NULL, 0);
   e->writeCount = (int) strtol(f[10], NULL, 0);
   e->writeTimestamp = strtoll(f[11], NULL, 0);
   return 1;
}

static void loadDb(void) {
   const char *path = getenv("YNET_DB_FILE");
   char line[4096];
   int lineNo = 0;
   FILE *in;
   if (!path || !(in = fopen(path, "r"))) {
      snprintf(loadError, sizeof loadError, "cannot read the ynet database YNET_DB_FILE=%s",
            path ? path : "(not set)");
      return;
   }
   while (fgets(line, sizeof line, in)) {
      lineNo++;
      line[strcspn(line, "\r\n")] = '\0';
      if (line[0] == '#' || line[strspn(line, " \t")] == '\0') continue;
      entries = realloc(entries, (entryCount + 1) * sizeof *entries);
      if (!parseEntry(line, &entries[entryCount])) {
         snprintf(loadError, sizeof loadError, "%s:%d: malformed ynet database entry", path, lineNo);
         break;
      }
      entryCount++;
   }
   fclose(in);
}

JNIEXPORT jint JNICALL JNI_OnLoad(JavaVM *vm, void *reserved) {
   loadDb();
   return JNI_VERSION_1_6;
}

static int prefixHolds(const entry_t *e, const unsigned char *addr) {
   int full = e->bits / 8, rest = e->bits % 8;
   if (memcmp(e->addr, addr, full) != 0) return 0;
   return rest == 0 || ((e->addr[full] ^ addr[full]) & (0xff << (8 - rest)) & 0xff) == 0;
}

/* The entry with the longest prefix holding the address, or NULL. Throws YnetDbException and
   returns NULL when the database could not be loaded. */
static const entry_t *lookup(JNIEnv *env, const unsigned char *addr, int len) {
   const entry_t *best = NULL;
   int i;
   if (loadError[0]) {
      (*env)->ThrowNew(env, (*env)->FindClass(env, "syrenia/messaging/ynet/db/YnetDbException"),
            loadError);
      return NULL;
   }
   for (i = 0; i < entryCount; i++) {
      const entry_t *e = &entries[i];
      if (e->len == len && prefixHolds(e, addr) && (!best || e->bits > best->bits)) best = e;
   }
   return best;
}

/* Copies the bytes of sa.getAddress().getAddress() into addr; returns their count, 0 on failure. */
static int socketAddressBytes(JNIEnv *env, jobject sa, unsigned char *addr) {
   jclass saClass = (*env)->GetObjectClass(env, sa);
   jobject ia = (*env)->CallObjectMethod(env, sa,
         (*env)->GetMethodID(env, saClass, "getAddress", "()Ljava/net/InetAddress;"));
   jbyteArray bytes;
   jsize len;
   if (!ia) return 0;
   bytes = (*env)->CallObjectMethod(env, ia, (*env)->GetMethodID(env,
         (*env)->GetObjectClass(env, ia), "getAddress", "()[B"));
   len = (*env)->GetArrayLength(env, bytes);
   if (len != 4 && len != 16) return 0;
   (*env)->GetByteArrayRegion(env, bytes, 0, len, (jbyte *) addr);
   return len;
}

static const entry_t *lookupSocketAddress(JNIEnv *env, jobject sa) {
   unsigned char addr[16];
   int len = socketAddressBytes(env, sa, addr);
   return len ? lookup(env, addr, len) : NULL;
}

static const entry_t *lookupInt(JNIEnv *env, jint packed) {
   unsigned char addr[4] = { (packed >> 24) & 0xff, (packed >> 16) & 0xff, (packed >> 8) & 0xff,
         packed & 0xff };
   return lookup(env, addr, 4);
}

/* The rules of DbInfo.isYahoo, isProduction, isInternal and isAnyYahoo. */
static int abuseOk(const entry_t *e) {
   return (e->status & YNET_DB_STATUS_ABUSE) == 0;
}

static jint isYahoo(const entry_t *e) {
   return e && e->type == YNET_DB_TYPE_YAHOO && abuseOk(e);
}

static jint isProduction(const entry_t *e) {
   return isYahoo(e)
         && (e->attrs & (YNET_DB_ATTR_PRODUCTION | YNET_DB_ATTR_INTERNAL)) == YNET_DB_ATTR_PRODUCTION;
}

static jint isInternal(const entry_t *e) {
   return isYahoo(e) && (e->attrs & YNET_DB_ATTR_INTERNAL) == YNET_DB_ATTR_INTERNAL;
}

static jint isAnyYahoo(const entry_t *e) {
   return isYahoo(e) || (e && e->type == YNET_DB_TYPE_PARTNER && strcmp(e->org, "yahoo") == 0
         && abuseOk(e));
}

#define JNI(name) Java_syrenia_messaging_ynet_internal_NativeYnetDbImplJNI_##name

JNIEXPORT jint JNICALL JNI(ynet_1db_1is_1yahoo_1addr)(JNIEnv *env, jclass c, jint addr) {
   return isYahoo(lookupInt(env, addr));
}

JNIEXPORT jint JNICALL JNI(ynet_1db_1is_1yahoo_1production_1addr)(JNIEnv *env, jclass c, jint addr) {
   return isProduction(lookupInt(env, addr));
}

JNIEXPORT jint JNICALL JNI(ynet_1db_1is_1yahoo_1internal_1addr)(JNIEnv *env, jclass c, jint addr) {
   return isInternal(lookupInt(env, addr));
}

JNIEXPORT jint JNICALL JNI(ynet_1db_1is_1any_1yahoo_1addr)(JNIEnv *env, jclass c, jint addr) {
   return isAnyYahoo(lookupInt(env, addr));
}

JNIEXPORT jint JNICALL JNI(ynet_1db_1is_1yahoo_1addr_1ds)(JNIEnv *env, jclass c, jobject sa) {
   return isYahoo(lookupSocketAddress(env, sa));
}

JNIEXPORT jint JNICALL JNI(ynet_1db_1is_1yahoo_1production_1addr_1ds)(JNIEnv *env, jclass c,
      jobject sa) {
   return isProduction(lookupSocketAddress(env, sa));
}

JNIEXPORT jint JNICALL JNI(ynet_1db_1is_1yahoo_1internal_1addr_1ds)(JNIEnv *env, jclass c,
      jobject sa) {
   return isInternal(lookupSocketAddress(env, sa));
}

JNIEXPORT jint JNICALL JNI(ynet_1db_1is_1any_1yahoo_1addr_1ds)(JNIEnv *env, jclass c, jobject sa) {
   return isAnyYahoo(lookupSocketAddress(env, sa));
}

/* An IPv4 address comes back as it is; an IPv6 address is folded into the XOR of its four 32-bit
   words. */
JNIEXPORT jobject JNICALL JNI(ynet_1db_1hash_16to4)(JNIEnv *env, jclass c, jobject sa) {
   unsigned char addr[16];
   int len = socketAddressBytes(env, sa, addr), i;
   jbyteArray bytes;
   jclass ia;
   if (!len) return NULL;
   for (i = 4; i < len; i++) addr[i % 4] ^= addr[i];
   bytes = (*env)->NewByteArray(env, 4);
   (*env)->SetByteArrayRegion(env, bytes, 0, 4, (jbyte *) addr);
   ia = (*env)->FindClass(env, "java/net/InetAddress");
   return (*env)->CallStaticObjectMethod(env, ia,
         (*env)->GetStaticMethodID(env, ia, "getByAddress", "([B)Ljava/net/InetAddress;"), bytes);
}

/* Only the default database, db 0, exists here. */
JNIEXPORT jobject JNICALL JNI(ynet_1db_1get_1info_1ds)(JNIEnv *env, jclass c, jlong db, jobject sa) {
   const entry_t *e = lookupSocketAddress(env, sa);
   jclass info;
   if (!e) return NULL;
   info = (*env)->FindClass(env, "syrenia/messaging/ynet/db/DbInfo");
   return (*env)->NewObject(env, info, (*env)->GetMethodID(env, info, "<init>",
         "(Ljava/net/InetSocketAddress;IIILjava/lang/String;Ljava/lang/String;Ljava/lang/String;"
         "Ljava/lang/String;JIIJ)V"),
         sa, e->type, e->attrs, e->status, (*env)->NewStringUTF(env, e->org),
         (*env)->NewStringUTF(env, e->loc), (*env)->NewStringUTF(env, e->ccode),
         (*env)->NewStringUTF(env, e->desc), e->abuseExpiration, e->readCount, e->writeCount,
         e->writeTimestamp);
}
