/*
 * STAND-IN for the native speech library that com.tellavik's JChantThread.Init loads
 * (libjspeechkit.so, and the same code as libdjspeechkit.so). It is NOT the real speech engine
 * or its native bridge: nothing is heard from a microphone and nothing is spoken aloud. It keeps
 * each object's resources, properties, grammar and calls in memory, keyed by the identifying
 * string that each call gets first, and answers only from what earlier calls stored. Audio is
 * text here: a "wave file" or audio buffer that is recognised holds the words spoken, one phrase
 * a line, and speech played back is printed on standard output or written to the file named.
 * Results go back in the public inbound fields of the object passed in; the int returned is 0 on
 * success and E_INVALIDARG for an unknown id or handle.
 */
#include <jni.h>
#include <pthread.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>
#include <strings.h>
#include <ctype.h>

#include "com_tellavik_JChantSR.h"
#include "com_tellavik_JChantTTS.h"

#define S_OK 0
#define E_INVALIDARG ((jint) 0x80070057)
#define FIRE_COMMAND_TABLE_EVENT 1054	/* JChantThread.ChantSRFireCommandTableEvent */

typedef struct { char **v; int n, cap; } StrList;
typedef struct { int *v; int n, cap; } IntList;

typedef struct { int id, kind, parent, enabled, invoked; char *name; StrList items; } Res;
typedef struct { int id, num; char *str; } Prop;
typedef struct { int handle, type; char *value; StrList attrs; IntList kids; } Elem;

typedef struct Obj {
	struct Obj *next;
	char *key;
	jobject ref;
	int tts;
	Res **res; int nres, nextId;
	Prop *props; int nprops;
	Elem **elems; int nelems, nextElem;
	StrList rules, pending, words;
	IntList calls, events;
	int callback, paused, micOff, muted, played, playPaused;
} Obj;

static pthread_mutex_t lock = PTHREAD_MUTEX_INITIALIZER;
static Obj *objects;

/* ---- small containers ---- */

static void sl_insert(StrList *l, int at, const char *s)
{
	if (l->n == l->cap) {
		l->cap = l->cap ? 2 * l->cap : 8;
		l->v = realloc(l->v, l->cap * sizeof(char *));
	}
	memmove(l->v + at + 1, l->v + at, (l->n - at) * sizeof(char *));
	l->v[at] = strdup(s);
	l->n++;
}

static void sl_add(StrList *l, const char *s)
{
	sl_insert(l, l->n, s);
}

static void sl_remove(StrList *l, int i)
{
	free(l->v[i]);
	memmove(l->v + i, l->v + i + 1, (l->n - i - 1) * sizeof(char *));
	l->n--;
}

static void sl_free(StrList *l)
{
	while (l->n > 0)
		sl_remove(l, l->n - 1);
	free(l->v);
	l->v = NULL;
	l->cap = 0;
}

static int sl_find(StrList *l, const char *s)
{
	for (int i = 0; i < l->n; i++)
		if (strcasecmp(l->v[i], s) == 0)
			return i;
	return -1;
}

static void il_insert(IntList *l, int at, int x)
{
	if (l->n == l->cap) {
		l->cap = l->cap ? 2 * l->cap : 8;
		l->v = realloc(l->v, l->cap * sizeof(int));
	}
	memmove(l->v + at + 1, l->v + at, (l->n - at) * sizeof(int));
	l->v[at] = x;
	l->n++;
}

static int il_find(IntList *l, int x)
{
	for (int i = 0; i < l->n; i++)
		if (l->v[i] == x)
			return i;
	return -1;
}

static int il_remove(IntList *l, int x)
{
	int i = il_find(l, x);
	if (i < 0)
		return E_INVALIDARG;
	memmove(l->v + i, l->v + i + 1, (l->n - i - 1) * sizeof(int));
	l->n--;
	return S_OK;
}

/* Splits text into lines (or into words when words is set), skipping empty ones. */
static void split(StrList *out, const char *text, int words)
{
	const char *p = text;
	while (*p) {
		while (*p && (words ? isspace((unsigned char) *p) : (*p == '\n' || *p == '\r')))
			p++;
		const char *e = p;
		while (*e && !(words ? isspace((unsigned char) *e) : (*e == '\n' || *e == '\r')))
			e++;
		if (e > p) {
			char *s = strndup(p, e - p);
			sl_add(out, s);
			free(s);
		}
		p = e;
	}
}

static char *read_file(const char *path)
{
	FILE *f = fopen(path, "rb");
	if (!f)
		return NULL;
	size_t n = 0, cap = 4096;
	char *buf = malloc(cap);
	size_t r;
	while ((r = fread(buf + n, 1, cap - n - 1, f)) > 0) {
		n += r;
		if (cap - n < 2)
			buf = realloc(buf, cap *= 2);
	}
	fclose(f);
	buf[n] = 0;
	return buf;
}

static int write_lines(const char *path, StrList *lines)
{
	FILE *f = fopen(path, "w");
	if (!f)
		return E_INVALIDARG;
	for (int i = 0; i < lines->n; i++)
		fprintf(f, "%s\n", lines->v[i]);
	fclose(f);
	return S_OK;
}

/* ---- JNI helpers ---- */

static char *jstr(JNIEnv *env, jstring s)
{
	if (s == NULL)
		return strdup("");
	const char *c = (*env)->GetStringUTFChars(env, s, NULL);
	char *r = strdup(c);
	(*env)->ReleaseStringUTFChars(env, s, c);
	return r;
}

static char *jbytes(JNIEnv *env, jbyteArray a)
{
	if (a == NULL)
		return strdup("");
	jsize n = (*env)->GetArrayLength(env, a);
	char *r = malloc(n + 1);
	(*env)->GetByteArrayRegion(env, a, 0, n, (jbyte *) r);
	r[n] = 0;
	return r;
}

/* A Java exception thrown back into the stand-in is printed and cleared. */
static void check(JNIEnv *env)
{
	if ((*env)->ExceptionCheck(env))
		(*env)->ExceptionDescribe(env);
}

static void set_field(JNIEnv *env, jobject o, const char *name, const char *sig, jvalue v)
{
	jclass c = (*env)->GetObjectClass(env, o);
	jfieldID f = (*env)->GetFieldID(env, c, name, sig);
	if (f == NULL) {
		check(env);
		return;
	}
	switch (sig[0]) {
	case 'I': (*env)->SetIntField(env, o, f, v.i); break;
	case 'J': (*env)->SetLongField(env, o, f, v.j); break;
	case 'Z': (*env)->SetBooleanField(env, o, f, v.z); break;
	default: (*env)->SetObjectField(env, o, f, v.l); break;
	}
}

static void set_int(JNIEnv *env, jobject o, int i) { jvalue v; v.i = i; set_field(env, o, "inboundint1", "I", v); }
static void set_long(JNIEnv *env, jobject o, jlong j) { jvalue v; v.j = j; set_field(env, o, "inboundlong1", "J", v); }
static void set_bool(JNIEnv *env, jobject o, int z) { jvalue v; v.z = z ? JNI_TRUE : JNI_FALSE; set_field(env, o, "inboundboolean1", "Z", v); }

static void set_string(JNIEnv *env, jobject o, const char *s)
{
	jvalue v;
	v.l = (*env)->NewStringUTF(env, s);
	set_field(env, o, "inboundstring1", "Ljava/lang/String;", v);
}

static void set_bytes(JNIEnv *env, jobject o, const char *s)
{
	jvalue v;
	jsize n = (jsize) strlen(s);
	v.l = (*env)->NewByteArray(env, n);
	(*env)->SetByteArrayRegion(env, (jbyteArray) v.l, 0, n, (const jbyte *) s);
	set_field(env, o, "inboundbytearray1", "[B", v);
}

/* Prints a line on standard output through System.out, so that it mixes with Java's output. */
static void out(JNIEnv *env, const char *text)
{
	jclass sys = (*env)->FindClass(env, "java/lang/System");
	jobject ps = (*env)->GetStaticObjectField(env, sys,
			(*env)->GetStaticFieldID(env, sys, "out", "Ljava/io/PrintStream;"));
	jclass psc = (*env)->GetObjectClass(env, ps);
	(*env)->CallVoidMethod(env, ps, (*env)->GetMethodID(env, psc, "println", "(Ljava/lang/String;)V"),
			(*env)->NewStringUTF(env, text));
	check(env);
	(*env)->CallVoidMethod(env, ps, (*env)->GetMethodID(env, psc, "flush", "()V"));
	check(env);
}

/* ---- per-object state ---- */

static Obj *get_obj(JNIEnv *env, jstring s, jobject o, int tts)
{
	char *key = jstr(env, s);
	Obj *ob;
	for (ob = objects; ob; ob = ob->next)
		if (strcmp(ob->key, key) == 0) {
			free(key);
			return ob;
		}
	ob = calloc(1, sizeof(Obj));
	ob->key = key;
	ob->ref = (*env)->NewGlobalRef(env, o);
	ob->tts = tts;
	ob->next = objects;
	objects = ob;
	return ob;
}

/* Every entry point takes the lock and finds its object this way. */
#define ENTER(tts) pthread_mutex_lock(&lock); Obj *ob = get_obj(env, s, o, tts)
#define LEAVE() pthread_mutex_unlock(&lock)

static Res *find_res(Obj *ob, int id)
{
	for (int i = 0; i < ob->nres; i++)
		if (ob->res[i]->id == id)
			return ob->res[i];
	return NULL;
}

static Prop *find_prop(Obj *ob, int id)
{
	for (int i = 0; i < ob->nprops; i++)
		if (ob->props[i].id == id)
			return &ob->props[i];
	ob->props = realloc(ob->props, (ob->nprops + 1) * sizeof(Prop));
	Prop *p = &ob->props[ob->nprops++];
	p->id = id;
	p->num = 0;
	p->str = NULL;
	return p;
}

static Elem *find_elem(Obj *ob, int handle)
{
	for (int i = 0; i < ob->nelems; i++)
		if (ob->elems[i]->handle == handle)
			return ob->elems[i];
	return NULL;
}

static void free_res(Res *r)
{
	free(r->name);
	sl_free(&r->items);
	free(r);
}

static void free_elem(Elem *e)
{
	free(e->value);
	sl_free(&e->attrs);
	free(e->kids.v);
	free(e);
}

static void delete_obj(JNIEnv *env, Obj *ob)
{
	Obj **pp = &objects;
	while (*pp != ob)
		pp = &(*pp)->next;
	*pp = ob->next;
	for (int i = 0; i < ob->nres; i++)
		free_res(ob->res[i]);
	for (int i = 0; i < ob->nelems; i++)
		free_elem(ob->elems[i]);
	for (int i = 0; i < ob->nprops; i++)
		free(ob->props[i].str);
	sl_free(&ob->rules);
	sl_free(&ob->pending);
	sl_free(&ob->words);
	free(ob->res);
	free(ob->elems);
	free(ob->props);
	free(ob->calls.v);
	free(ob->events.v);
	(*env)->DeleteGlobalRef(env, ob->ref);
	free(ob->key);
	free(ob);
}

/* ---- helpers shared by the SR and TTS twins ---- */

static jint define_res(JNIEnv *env, jstring s, jobject o, int tts, int kind, jstring name, int parent)
{
	ENTER(tts);
	Res *r = calloc(1, sizeof(Res));
	r->id = ++ob->nextId;
	r->kind = kind;
	r->parent = parent;
	r->name = jstr(env, name);
	ob->res = realloc(ob->res, (ob->nres + 1) * sizeof(Res *));
	ob->res[ob->nres++] = r;
	int id = r->id;
	LEAVE();
	set_int(env, o, id);
	return S_OK;
}

/* what: 1 enable, 0 disable, 2 enable exclusively, 3 ask, 4 invoke, 5 retain, 6 remove */
static jint res_op(JNIEnv *env, jstring s, jobject o, int tts, int what, int kind, int id)
{
	ENTER(tts);
	Res *r = find_res(ob, id);
	int hr = r ? S_OK : E_INVALIDARG, enabled = r && r->enabled;
	if (r) {
		switch (what) {
		case 2:
			for (int i = 0; i < ob->nres; i++)
				if (ob->res[i]->kind == kind)
					ob->res[i]->enabled = 0;
			/* fall through */
		case 1: r->enabled = 1; break;
		case 0: r->enabled = 0; break;
		case 4: r->invoked = 1; break;
		case 6:
			for (int i = 0; i < ob->nres; i++)
				if (ob->res[i] == r)
					memmove(ob->res + i, ob->res + i + 1, (--ob->nres - i) * sizeof(Res *));
			free_res(r);
			break;
		}
	}
	LEAVE();
	if (what == 3)
		set_bool(env, o, enabled);
	else if (what == 5 && hr == S_OK)
		set_int(env, o, id);
	return hr;
}

/* The number of items of a vocabulary (SR), or of resources of a kind (TTS). */
static jint res_count(JNIEnv *env, jstring s, jobject o, int tts, int id)
{
	ENTER(tts);
	int n = 0, hr = S_OK;
	if (tts) {
		for (int i = 0; i < ob->nres; i++)
			n += ob->res[i]->kind == id;
	} else {
		Res *r = find_res(ob, id);
		if (r)
			n = r->items.n;
		else
			hr = E_INVALIDARG;
	}
	LEAVE();
	set_int(env, o, n);
	return hr;
}

/*
 * A resource property: the item at the index (SR) or the resource's name (TTS) as a string,
 * its bytes as a byte array, and its length as a number or a large number.
 */
static jint res_prop(JNIEnv *env, jstring s, jobject o, int tts, int id, int index, char type)
{
	ENTER(tts);
	Res *r = find_res(ob, id);
	char *text = NULL;
	if (r && tts)
		text = strdup(r->name);
	else if (r && index >= 0 && index < r->items.n)
		text = strdup(r->items.v[index]);
	LEAVE();
	if (text == NULL)
		return E_INVALIDARG;
	switch (type) {
	case 'S': set_string(env, o, text); break;
	case 'B': set_bytes(env, o, text); break;
	case 'J': set_long(env, o, (jlong) strlen(text)); break;
	default: set_int(env, o, (int) strlen(text)); break;
	}
	free(text);
	return S_OK;
}

/* Writes (export) or reads (import) a resource's items, one a line. */
static jint res_file(JNIEnv *env, jstring s, jobject o, int tts, int id, jstring file, int import)
{
	char *path = jstr(env, file);
	ENTER(tts);
	Res *r = find_res(ob, id);
	int hr = E_INVALIDARG;
	if (r && !import) {
		hr = write_lines(path, &r->items);
	} else if (r) {
		char *text = read_file(path);
		if (text) {
			split(&r->items, text, 0);
			free(text);
			hr = S_OK;
		}
	}
	LEAVE();
	free(path);
	return hr;
}

/* what: 'n' set number, 's' set string, 'N' get number, 'S' get string */
static jint property(JNIEnv *env, jstring s, jobject o, int tts, char what, int id, int num, jstring str)
{
	char *value = what == 's' ? jstr(env, str) : NULL;
	ENTER(tts);
	Prop *p = find_prop(ob, id);
	if (what == 'n')
		p->num = num;
	if (what == 's') {
		free(p->str);
		p->str = value;
	}
	num = p->num;
	char *text = strdup(p->str ? p->str : "");
	LEAVE();
	if (what == 'N')
		set_int(env, o, num);
	if (what == 'S')
		set_string(env, o, text);
	free(text);
	return S_OK;
}

/* what: 1 answer, 0 disconnect */
static jint call_op(JNIEnv *env, jstring s, jobject o, int tts, int what, int id)
{
	ENTER(tts);
	int hr = S_OK;
	if (what)
		il_insert(&ob->calls, ob->calls.n, id);
	else
		hr = il_remove(&ob->calls, id);
	LEAVE();
	return hr;
}

/* what: 's' set callback function, 'r' register, 'u' unregister */
static jint callback_op(JNIEnv *env, jstring s, jobject o, int tts, char what, int id)
{
	ENTER(tts);
	int hr = S_OK;
	if (what == 's')
		ob->callback = 1;
	else if (what == 'r')
		il_insert(&ob->events, ob->events.n, id);
	else
		hr = il_remove(&ob->events, id);
	LEAVE();
	return hr;
}

static jint owner_handle(JNIEnv *env, jstring s, jobject o, jstring title)
{
	char *t = jstr(env, title);
	unsigned int h = 5381;
	for (char *p = t; *p; p++)
		h = h * 33 + (unsigned char) *p;
	free(t);
	set_int(env, o, (int) ((h & 0x7fffffff) | 1));
	return S_OK;
}

static jint show_dialog(JNIEnv *env, int type, int owner, jstring text, jstring more)
{
	char *t = jstr(env, text), *m = jstr(env, more);
	char *line = malloc(strlen(t) + strlen(m) + 64);
	sprintf(line, "dialog %d owner %d: %s%s%s", type, owner, t, *m ? " " : "", m);
	out(env, line);
	free(line);
	free(t);
	free(m);
	return S_OK;
}

static jint delete_op(JNIEnv *env, jstring s, jobject o, int tts)
{
	ENTER(tts);
	delete_obj(env, ob);
	LEAVE();
	return S_OK;
}

static jobject robot(JNIEnv *env)
{
	static jobject r;
	if (r == NULL) {
		jclass c = (*env)->FindClass(env, "java/awt/Robot");
		jobject o = c ? (*env)->NewObject(env, c, (*env)->GetMethodID(env, c, "<init>", "()V")) : NULL;
		check(env);
		if (o)
			r = (*env)->NewGlobalRef(env, o);
	}
	return r;
}

static void robot_call(JNIEnv *env, const char *name, int arg)
{
	jobject r = robot(env);
	if (r == NULL)
		return;
	jmethodID m = (*env)->GetMethodID(env, (*env)->GetObjectClass(env, r), name, "(I)V");
	(*env)->CallVoidMethod(env, r, m, arg);
	check(env);
}

/* Presses a Windows virtual key, with Shift (16), Ctrl (17) or Alt (18) held, or none (0). */
static jint post_key(JNIEnv *env, int key, int modifier)
{
	/* Java's key codes match the Windows ones but for these. */
	int code = key == 13 ? 10 : key == 46 ? 127 : key == 45 ? 155 : key;
	if (modifier)
		robot_call(env, "keyPress", modifier);
	robot_call(env, "keyPress", code);
	robot_call(env, "keyRelease", code);
	if (modifier)
		robot_call(env, "keyRelease", modifier);
	return S_OK;
}

/* Moves the pointer to (x, y) and clicks: 9 left, 10 right, 11 double. */
static jint post_mouse(JNIEnv *env, int action, int x, int y)
{
	jobject r = robot(env);
	if (r == NULL)
		return E_INVALIDARG;
	jmethodID m = (*env)->GetMethodID(env, (*env)->GetObjectClass(env, r), "mouseMove", "(II)V");
	(*env)->CallVoidMethod(env, r, m, x, y);
	check(env);
	int button = action == 10 ? 4096 : 1024;	/* BUTTON3_DOWN_MASK, BUTTON1_DOWN_MASK */
	for (int i = 0; i < (action == 11 ? 2 : 1); i++) {
		robot_call(env, "mousePress", button);
		robot_call(env, "mouseRelease", button);
	}
	return S_OK;
}

/* ---- recognition ---- */

/*
 * Hears text (NULL for the microphone, which these machines lack): each line is a phrase
 * awaiting delivery. A target file gets the heard text.
 */
static jint hear(JNIEnv *env, jstring s, jobject o, const char *text, jstring target)
{
	StrList lines = {0};
	if (text)
		split(&lines, text, 0);
	ENTER(0);
	for (int i = 0; i < lines.n; i++) {
		sl_add(&ob->pending, lines.v[i]);
		split(&ob->words, lines.v[i], 1);
	}
	LEAVE();
	int hr = S_OK;
	if (target) {
		char *path = jstr(env, target);
		if (*path)
			hr = write_lines(path, &lines);
		free(path);
	}
	sl_free(&lines);
	return hr;
}

static jint hear_file(JNIEnv *env, jstring s, jobject o, jstring file, jstring target)
{
	char *path = jstr(env, file);
	char *text = read_file(path);
	free(path);
	if (text == NULL)
		return E_INVALIDARG;
	jint hr = hear(env, s, o, text, target);
	free(text);
	return hr;
}

static jint hear_bytes(JNIEnv *env, jstring s, jobject o, jbyteArray a, jstring target)
{
	char *text = jbytes(env, a);
	jint hr = hear(env, s, o, text, target);
	free(text);
	return hr;
}

/* what: 'p' pause, 'r' resume, 'x' stop, 'm' microphone on or off (arg) */
static jint recording(JNIEnv *env, jstring s, jobject o, char what, int arg)
{
	ENTER(0);
	if (what == 'p' || what == 'r')
		ob->paused = what == 'p';
	if (what == 'm')
		ob->micOff = !arg;
	if (what == 'x')
		sl_free(&ob->pending);
	LEAVE();
	return S_OK;
}

typedef struct { jobject ref; char *phrase; int id, tts, callback; } Delivery;

/*
 * Delivers one phrase heard by each recognition object, and the end of playback of each
 * synthesis object. Called by the worker each pass.
 */
static jint dispatch(JNIEnv *env)
{
	Delivery d[64];
	int n = 0;
	pthread_mutex_lock(&lock);
	for (Obj *ob = objects; ob && n < 64; ob = ob->next) {
		int callback = ob->callback && ob->events.n > 0;
		if (!ob->tts && ob->pending.n > 0 && !ob->paused && !ob->micOff) {
			char *phrase = ob->pending.v[0];
			int id = 0;
			/* A word of an enabled vocabulary is passed spelled as that word, with its id. */
			for (int i = 0; i < ob->nres && id == 0; i++) {
				Res *r = ob->res[i];
				int w = r->enabled ? sl_find(&r->items, phrase) : -1;
				if (w >= 0) {
					id = r->id;
					phrase = r->items.v[w];
				}
			}
			d[n].phrase = strdup(phrase);
			d[n].id = id;
			sl_remove(&ob->pending, 0);
		} else if (ob->tts && ob->played && !ob->playPaused) {
			ob->played = 0;
			d[n].phrase = NULL;
		} else {
			continue;
		}
		d[n].ref = (*env)->NewLocalRef(env, ob->ref);
		d[n].tts = ob->tts;
		d[n].callback = callback;
		n++;
	}
	pthread_mutex_unlock(&lock);

	jclass threadClass = (*env)->FindClass(env, "com/tellavik/JChantThread");
	jobject thread = (*env)->GetStaticObjectField(env, threadClass,
			(*env)->GetStaticFieldID(env, threadClass, "oJChantThread", "Lcom/tellavik/JChantThread;"));
	jclass objectClass = (*env)->FindClass(env, "java/lang/Object");
	jclass integerClass = (*env)->FindClass(env, "java/lang/Integer");
	for (int i = 0; i < n; i++) {
		jclass c = (*env)->GetObjectClass(env, d[i].ref);
		if (!d[i].tts) {
			jobject table = (*env)->GetObjectField(env, d[i].ref,
					(*env)->GetFieldID(env, c, "jCommandTable", "Lcom/tellavik/JCommandTable;"));
			if (table && thread) {
				jobjectArray args = (*env)->NewObjectArray(env, 3, objectClass, NULL);
				(*env)->SetObjectArrayElement(env, args, 0, table);
				(*env)->SetObjectArrayElement(env, args, 1, (*env)->NewStringUTF(env, d[i].phrase));
				(*env)->SetObjectArrayElement(env, args, 2, (*env)->CallStaticObjectMethod(env, integerClass,
						(*env)->GetStaticMethodID(env, integerClass, "valueOf", "(I)Ljava/lang/Integer;"), d[i].id));
				(*env)->CallVoidMethod(env, thread, (*env)->GetMethodID(env, threadClass, "postJChantThreadNoWait",
						"(ILjava/lang/Object;[Ljava/lang/Object;)V"), FIRE_COMMAND_TABLE_EVENT, d[i].ref, args);
				check(env);
			}
			free(d[i].phrase);
		}
		if (d[i].callback) {
			(*env)->CallVoidMethod(env, d[i].ref, (*env)->GetMethodID(env, c, "hasEvent", "()V"));
			check(env);
		}
	}
	return S_OK;
}

/* ---- JChantSR ---- */

#define SR(name, ...) JNIEXPORT jint JNICALL Java_com_tellavik_JChantSR_##name(JNIEnv *env, jclass cls, jstring s, jobject o, ##__VA_ARGS__)
#define TTS(name, ...) JNIEXPORT jint JNICALL Java_com_tellavik_JChantTTS_##name(JNIEnv *env, jclass cls, jstring s, jobject o, ##__VA_ARGS__)

SR(AddResource, jint kind, jint parent, jstring text)
{
	char *t = jstr(env, text);
	ENTER(0);
	Res *r = find_res(ob, parent);
	if (r)
		sl_add(&r->items, t);
	LEAVE();
	free(t);
	return r ? S_OK : E_INVALIDARG;
}

SR(AnswerCall, jint id) { return call_op(env, s, o, 0, 1, id); }

SR(CorrectWords, jint session, jint first, jstring text, jint last)
{
	StrList words = {0};
	char *t = jstr(env, text);
	split(&words, t, 1);
	free(t);
	ENTER(0);
	int hr = E_INVALIDARG;
	if (first >= 0 && first < ob->words.n) {
		if (last < first)
			last = first;
		for (int i = first; i <= last && first < ob->words.n; i++)
			sl_remove(&ob->words, first);
		for (int i = 0; i < words.n; i++)
			sl_insert(&ob->words, first + i, words.v[i]);
		hr = S_OK;
	}
	LEAVE();
	sl_free(&words);
	return hr;
}

SR(DefineResource, jint kind, jstring name, jint parent, jint a, jint b, jint menuOptions, jint buttonOptions)
{
	return define_res(env, s, o, 0, kind, name, parent);
}

SR(DisableResource, jint kind, jint id) { return res_op(env, s, o, 0, 0, kind, id); }

static jint rule_op(JNIEnv *env, jstring s, jobject o, jstring name, int enable)
{
	char *n = jstr(env, name);
	ENTER(0);
	int i = sl_find(&ob->rules, n), hr = S_OK;
	if (enable && i < 0)
		sl_add(&ob->rules, n);
	else if (!enable && i >= 0)
		sl_remove(&ob->rules, i);
	else if (!enable)
		hr = E_INVALIDARG;
	LEAVE();
	free(n);
	return hr;
}

SR(DisableRule, jstring name, jint session) { return rule_op(env, s, o, name, 0); }
SR(DisconnectCall, jint id) { return call_op(env, s, o, 0, 0, id); }
SR(EnableResource, jint kind, jint id) { return res_op(env, s, o, 0, 1, kind, id); }
SR(EnableResourceExclusive, jint kind, jint id) { return res_op(env, s, o, 0, 2, kind, id); }
SR(EnableRule, jstring name, jint session) { return rule_op(env, s, o, name, 1); }

SR(ExportResource, jint id, jstring progID, jstring file, jstring prefix, jint lang)
{
	return res_file(env, s, o, 0, id, file, 0);
}

/* A plain spelling: each word's letters in lower case, spaced, the words parted by " - ". */
SR(GeneratePhonemes, jstring words, jint index, jint language)
{
	char *w = jstr(env, words);
	char *r = malloc(3 * strlen(w) + 1), *p = r;
	for (char *c = w; *c; c++) {
		if (isspace((unsigned char) *c))
			continue;
		if (p > r)
			*p++ = ' ';
		if (p > r && c > w && isspace((unsigned char) c[-1])) {
			*p++ = '-';
			*p++ = ' ';
		}
		*p++ = (char) tolower((unsigned char) *c);
	}
	*p = 0;
	set_string(env, o, r);
	free(r);
	free(w);
	return S_OK;
}

SR(GetNumberProperty, jint id) { return property(env, s, o, 0, 'N', id, 0, NULL); }
SR(GetResourceCount, jint kind, jint vocabID, jint index) { return res_count(env, s, o, 0, vocabID); }
SR(GetResourceByteArrayProperty, jint kind, jint vocabID, jint index, jint prop) { return res_prop(env, s, o, 0, vocabID, index, 'B'); }
SR(GetResourceLargeNumberProperty, jint kind, jint vocabID, jint index, jint prop) { return res_prop(env, s, o, 0, vocabID, index, 'J'); }
SR(GetResourceNumberProperty, jint kind, jint vocabID, jint index, jint prop) { return res_prop(env, s, o, 0, vocabID, index, 'I'); }
SR(GetResourceStringProperty, jint kind, jint vocabID, jint index, jint prop) { return res_prop(env, s, o, 0, vocabID, index, 'S'); }
SR(GetStringProperty, jint id) { return property(env, s, o, 0, 'S', id, 0, NULL); }

SR(GetVocabType, jint id)
{
	ENTER(0);
	Res *r = find_res(ob, id);
	int kind = r ? r->kind : 0;
	LEAVE();
	set_int(env, o, kind);
	return r ? S_OK : E_INVALIDARG;
}

/* Inserts child into parent's children before ref, or last when ref is not among them. */
static jint grammar_insert(JNIEnv *env, jstring s, jobject o, int parent, int child, int ref)
{
	ENTER(0);
	Elem *p = find_elem(ob, parent);
	int hr = p && find_elem(ob, child) ? S_OK : E_INVALIDARG;
	if (hr == S_OK) {
		int at = il_find(&p->kids, ref);
		il_insert(&p->kids, at < 0 ? p->kids.n : at, child);
	}
	LEAVE();
	return hr;
}

SR(GrammarElementAddChild, jint parent, jint child) { return grammar_insert(env, s, o, parent, child, 0); }

SR(GrammarElementCreate, jint type, jstring value)
{
	char *v = jstr(env, value);
	ENTER(0);
	Elem *e = calloc(1, sizeof(Elem));
	e->handle = ++ob->nextElem;
	e->type = type;
	e->value = v;
	ob->elems = realloc(ob->elems, (ob->nelems + 1) * sizeof(Elem *));
	ob->elems[ob->nelems++] = e;
	int handle = e->handle;
	LEAVE();
	set_int(env, o, handle);
	return S_OK;
}

SR(GrammarElementDelete, jint handle)
{
	ENTER(0);
	Elem *e = find_elem(ob, handle);
	if (e) {
		for (int i = 0; i < ob->nelems; i++)
			if (ob->elems[i] == e)
				memmove(ob->elems + i, ob->elems + i + 1, (--ob->nelems - i) * sizeof(Elem *));
		for (int i = 0; i < ob->nelems; i++)
			il_remove(&ob->elems[i]->kids, handle);
		free_elem(e);
	}
	LEAVE();
	return e ? S_OK : E_INVALIDARG;
}

SR(GrammarElementGetAttribute, jint handle, jstring name)
{
	char *n = jstr(env, name), *value = NULL;
	ENTER(0);
	Elem *e = find_elem(ob, handle);
	for (int i = 0; e && i < e->attrs.n; i += 2)
		if (strcmp(e->attrs.v[i], n) == 0)
			value = strdup(e->attrs.v[i + 1]);
	LEAVE();
	set_string(env, o, value ? value : "");
	free(value);
	free(n);
	return e ? S_OK : E_INVALIDARG;
}

SR(GrammarElementInsertBefore, jint container, jint child, jint ref) { return grammar_insert(env, s, o, container, child, ref); }

static void xml_text(FILE *f, const char *t)
{
	for (; *t; t++)
		switch (*t) {
		case '&': fputs("&amp;", f); break;
		case '<': fputs("&lt;", f); break;
		case '>': fputs("&gt;", f); break;
		case '"': fputs("&quot;", f); break;
		default: fputc(*t, f);
		}
}

static void save_elem(FILE *f, Obj *ob, Elem *e, int depth)
{
	fprintf(f, "%*s<element type=\"%d\" value=\"", 2 * depth, "", e->type);
	xml_text(f, e->value);
	fputc('"', f);
	for (int i = 0; i < e->attrs.n; i += 2) {
		fprintf(f, " %s=\"", e->attrs.v[i]);
		xml_text(f, e->attrs.v[i + 1]);
		fputc('"', f);
	}
	fputs(e->kids.n ? ">\n" : "/>\n", f);
	for (int i = 0; i < e->kids.n; i++) {
		Elem *k = find_elem(ob, e->kids.v[i]);
		if (k)
			save_elem(f, ob, k, depth + 1);
	}
	if (e->kids.n)
		fprintf(f, "%*s</element>\n", 2 * depth, "");
}

SR(GrammarElementSave, jint handle, jstring file)
{
	char *path = jstr(env, file);
	ENTER(0);
	Elem *e = find_elem(ob, handle);
	FILE *f = e ? fopen(path, "w") : NULL;
	if (f) {
		fputs("<?xml version=\"1.0\"?>\n", f);
		save_elem(f, ob, e, 0);
		fclose(f);
	}
	LEAVE();
	free(path);
	return f ? S_OK : E_INVALIDARG;
}

SR(GrammarElementSetAttribute, jint handle, jstring name, jstring value)
{
	char *n = jstr(env, name), *v = jstr(env, value);
	ENTER(0);
	Elem *e = find_elem(ob, handle);
	int i;
	for (i = 0; e && i < e->attrs.n; i += 2)
		if (strcmp(e->attrs.v[i], n) == 0)
			break;
	if (e && i < e->attrs.n) {
		free(e->attrs.v[i + 1]);
		e->attrs.v[i + 1] = strdup(v);
	} else if (e) {
		sl_add(&e->attrs, n);
		sl_add(&e->attrs, v);
	}
	LEAVE();
	free(n);
	free(v);
	return e ? S_OK : E_INVALIDARG;
}

SR(ImportResource, jint id, jstring progID, jstring file) { return res_file(env, s, o, 0, id, file, 1); }
SR(InvokeResource, jint kind, jint id) { return res_op(env, s, o, 0, 4, kind, id); }
SR(IsResourceEnabled, jint kind, jint id) { return res_op(env, s, o, 0, 3, kind, id); }

/* Supported are the kinds that the stand-in keeps a table of: vocabularies (7) and words (44). */
static jint is_supported(JNIEnv *env, jobject o, int category)
{
	set_bool(env, o, category == 7 || category == 44);
	return S_OK;
}

SR(IsSupported, jint category, jint item) { return is_supported(env, o, category); }
SR(PauseRecording) { return recording(env, s, o, 'p', 0); }

SR(PlaybackWords, jint count)
{
	ENTER(0);
	int first = count < ob->words.n ? ob->words.n - count : 0;
	size_t len = 1;
	for (int i = first; i < ob->words.n; i++)
		len += strlen(ob->words.v[i]) + 1;
	char *line = calloc(1, len);
	for (int i = first; i < ob->words.n; i++) {
		if (i > first)
			strcat(line, " ");
		strcat(line, ob->words.v[i]);
	}
	LEAVE();
	out(env, line);
	free(line);
	return S_OK;
}

SR(PostVirtualKeyEvent, jint key, jint modifier) { return post_key(env, key, modifier); }
SR(PostVirtualMouseEvent, jint action, jint x, jint y, jint option) { return post_mouse(env, action, x, y); }
SR(RegisterCallback, jint id) { return callback_op(env, s, o, 0, 'r', id); }

/* Removes the item text from resource id, or the resource itself when text is empty. */
SR(RemoveResource, jint kind, jint id, jstring text)
{
	char *t = jstr(env, text);
	if (*t == 0) {
		free(t);
		return res_op(env, s, o, 0, 6, kind, id);
	}
	ENTER(0);
	Res *r = find_res(ob, id);
	int i = r ? sl_find(&r->items, t) : -1;
	if (i >= 0)
		sl_remove(&r->items, i);
	LEAVE();
	free(t);
	return i >= 0 ? S_OK : E_INVALIDARG;
}

SR(ResumeRecording) { return recording(env, s, o, 'r', 0); }
SR(RetainResource, jint kind, jint id) { return res_op(env, s, o, 0, 5, kind, id); }
SR(SetCallbackFunction) { return callback_op(env, s, o, 0, 's', 0); }
SR(SetMicOn, jboolean on) { return recording(env, s, o, 'm', on); }
SR(SetNumberProperty, jint id, jint value) { return property(env, s, o, 0, 'n', id, value, NULL); }
SR(SetStringProperty, jint id, jstring value) { return property(env, s, o, 0, 's', id, 0, value); }
SR(ShowDialog, jint type, jint owner, jstring title, jstring description) { return show_dialog(env, type, owner, title, description); }

SR(StartRecording1, jint source, jint length, jint type, jint device, jint target, jint format, jint option1, jint option2)
{
	return hear(env, s, o, NULL, NULL);
}

SR(StartRecording2, jint source, jint length, jint type, jint device, jstring target, jint format, jint option1, jint option2)
{
	return hear(env, s, o, NULL, target);
}

SR(StartRecording3, jstring source, jint length, jint type, jint device, jint target, jint format, jint option1, jint option2)
{
	return hear_file(env, s, o, source, NULL);
}

SR(StartRecording4, jstring source, jint length, jint type, jint device, jstring target, jint format, jint option1, jint option2)
{
	return hear_file(env, s, o, source, target);
}

SR(StartRecording5, jbyteArray source, jint length, jint type, jint device, jint target, jint format, jint option1, jint option2)
{
	return hear_bytes(env, s, o, source, NULL);
}

SR(StartRecording6, jbyteArray source, jint length, jint type, jint device, jstring target, jint format, jint option1, jint option2)
{
	return hear_bytes(env, s, o, source, target);
}

SR(StopRecording) { return recording(env, s, o, 'x', 0); }
SR(UnregisterCallback, jint id) { return callback_op(env, s, o, 0, 'u', id); }
SR(Delete) { return delete_op(env, s, o, 0); }
SR(OSDispatchMessage) { return dispatch(env); }
SR(GetOwnerHandleFor, jstring title) { return owner_handle(env, s, o, title); }

/* ---- JChantTTS ---- */

/* Speaks text: printed on standard output unless muted, or written to the target file. */
static jint speak(JNIEnv *env, jstring s, jobject o, char *text, jstring target)
{
	ENTER(1);
	int muted = ob->muted;
	ob->played = 1;
	LEAVE();
	int hr = S_OK;
	if (target) {
		char *path = jstr(env, target);
		StrList lines = {0};
		sl_add(&lines, text);
		hr = write_lines(path, &lines);
		sl_free(&lines);
		free(path);
	} else if (!muted) {
		out(env, text);
	}
	free(text);
	return hr;
}

/* what: 'p' pause, 'r' resume, 'x' stop, 'm' mute on or off (arg) */
static jint playback(JNIEnv *env, jstring s, jobject o, char what, int arg)
{
	ENTER(1);
	if (what == 'p' || what == 'r')
		ob->playPaused = what == 'p';
	if (what == 'x')
		ob->playPaused = 0;
	if (what == 'm')
		ob->muted = arg;
	LEAVE();
	return S_OK;
}

TTS(AnswerCall, jint id) { return call_op(env, s, o, 1, 1, id); }

TTS(DefineResource, jint kind, jstring name, jint parent, jint a, jint b, jint vkey, jint context)
{
	return define_res(env, s, o, 1, kind, name, parent);
}

TTS(DisableResource, jint kind, jint id) { return res_op(env, s, o, 1, 0, kind, id); }
TTS(DisconnectCall, jint id) { return call_op(env, s, o, 1, 0, id); }
TTS(EnableResource, jint kind, jint id) { return res_op(env, s, o, 1, 1, kind, id); }

TTS(ExportResource, jint id, jstring context, jstring file, jstring region, jint flags)
{
	return res_file(env, s, o, 1, id, file, 0);
}

TTS(ImportResource, jint id, jstring context, jstring file) { return res_file(env, s, o, 1, id, file, 1); }
TTS(InvokeResource, jint kind, jint id) { return res_op(env, s, o, 1, 4, kind, id); }
TTS(IsResourceEnabled, jint kind, jint id) { return res_op(env, s, o, 1, 3, kind, id); }
TTS(IsSupported, jint category, jint item) { return is_supported(env, o, category); }
TTS(PausePlayback) { return playback(env, s, o, 'p', 0); }
TTS(PostVirtualKeyEvent, jint key, jint modifier) { return post_key(env, key, modifier); }
TTS(PostVirtualMouseEvent, jint action, jint x, jint y, jint option) { return post_mouse(env, action, x, y); }
TTS(RegisterCallback, jint id) { return callback_op(env, s, o, 1, 'r', id); }
TTS(ResumePlayback) { return playback(env, s, o, 'r', 0); }
TTS(RetainResource, jint kind, jint id) { return res_op(env, s, o, 1, 5, kind, id); }
TTS(SetCallbackFunction) { return callback_op(env, s, o, 1, 's', 0); }
TTS(SetMuteOn, jboolean on) { return playback(env, s, o, 'm', on); }
TTS(UnregisterCallback, jint id) { return callback_op(env, s, o, 1, 'u', id); }
TTS(Delete) { return delete_op(env, s, o, 1); }
TTS(GetOwnerHandleFor, jstring title) { return owner_handle(env, s, o, title); }
TTS(GetResourceStringProperty, jint kind, jint id, jint prop) { return res_prop(env, s, o, 1, id, -1, 'S'); }
TTS(ShowDialog, jint type, jint owner, jstring text) { return show_dialog(env, type, owner, text, NULL); }

TTS(StartPlayback1, jstring text, jint a, jint b, jint c, jint d, jint e, jint f, jint g)
{
	return speak(env, s, o, jstr(env, text), NULL);
}

TTS(StartPlayback2, jbyteArray text, jint a, jint b, jint c, jint d, jint e, jint f, jint g)
{
	return speak(env, s, o, jbytes(env, text), NULL);
}

TTS(StartPlayback3, jstring text, jint a, jint b, jint c, jstring target, jint e, jint f, jint g)
{
	return speak(env, s, o, jstr(env, text), target);
}

TTS(StartPlayback4, jbyteArray text, jint a, jint b, jint c, jstring target, jint e, jint f, jint g)
{
	return speak(env, s, o, jbytes(env, text), target);
}

TTS(StopPlayback) { return playback(env, s, o, 'x', 0); }
TTS(OSDispatchMessage) { return dispatch(env); }
TTS(RemoveResource, jint kind, jint id) { return res_op(env, s, o, 1, 6, kind, id); }
TTS(GetResourceCount, jint kind, jint flags) { return res_count(env, s, o, 1, kind); }
TTS(GetResourceLargeNumberProperty, jint kind, jint id, jint prop) { return res_prop(env, s, o, 1, id, -1, 'J'); }
TTS(GetResourceNumberProperty, jint kind, jint id, jint prop) { return res_prop(env, s, o, 1, id, -1, 'I'); }
TTS(GetResourceByteArrayProperty, jint kind, jint id, jint prop) { return res_prop(env, s, o, 1, id, -1, 'B'); }
TTS(SetStringProperty, jint id, jstring value) { return property(env, s, o, 1, 's', id, 0, value); }
TTS(SetNumberProperty, jint id, jint value) { return property(env, s, o, 1, 'n', id, value, NULL); }
TTS(GetStringProperty, jint id) { return property(env, s, o, 1, 'S', id, 0, NULL); }
TTS(GetNumberProperty, jint id) { return property(env, s, o, 1, 'N', id, 0, NULL); }
