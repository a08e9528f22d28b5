/*
 * Plain stand-in for the Leela Zero engine library (leela_agent) behind
 * com.alnolin.leelazero.GtpClient; not the real engine. It keeps the moves it is sent and answers
 * each GTP command ("=id result" or "?id error", then a blank line). lz-genmove_analyze picks a
 * legal point worked out from those moves (a capture first, else near the opponent's last stone,
 * away from the edge, never into its own eye) and passes after a pass or when no such point is left.
 */
#include <jni.h>
#include <pthread.h>
#include <stdarg.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>

#define MAXN 25
#define MAXMOVES 2048

typedef signed char Board[MAXN][MAXN];

static const char *COLS = "ABCDEFGHJKLMNOPQRSTUVWXYZ";
static const int DX[4] = {1, -1, 0, 0}, DY[4] = {0, 0, 1, -1};
static pthread_mutex_t lock = PTHREAD_MUTEX_INITIALIZER;
static int size = 19, nmoves;
static double komi = 7.5;
static int mc[MAXMOVES], mx[MAXMOVES], my[MAXMOVES];
static char *out;
static size_t olen, ocap, opos;
static int mark[MAXN][MAXN], stamp;

static void emit(const char *fmt, ...) {
    char buf[512];
    va_list ap;
    va_start(ap, fmt);
    int n = vsnprintf(buf, sizeof buf, fmt, ap);
    va_end(ap);
    if (n >= (int) sizeof buf) n = sizeof buf - 1;
    if (olen + n > ocap) {
        ocap = (olen + n) * 2;
        out = realloc(out, ocap);
    }
    memcpy(out + olen, buf, n);
    olen += n;
}

static int inside(int x, int y) {
    return x >= 0 && y >= 0 && x < size && y < size;
}

/* 1 if the group at (x, y) has a liberty; marks the group with stamp. */
static int alive(Board b, int x, int y) {
    int any = 0;
    mark[x][y] = stamp;
    for (int d = 0; d < 4; d++) {
        int nx = x + DX[d], ny = y + DY[d];
        if (!inside(nx, ny)) continue;
        if (!b[nx][ny]) any = 1;
        else if (b[nx][ny] == b[x][y] && mark[nx][ny] != stamp && alive(b, nx, ny)) any = 1;
    }
    return any;
}

/* Plays colour c (1 black, 2 white) at (x, y), x < 0 a pass: stones taken, or -1 if not legal. */
static int play(Board b, int c, int x, int y) {
    int taken = 0;
    if (x < 0) return 0;
    if (b[x][y]) return -1;
    b[x][y] = c;
    for (int d = 0; d < 4; d++) {
        int nx = x + DX[d], ny = y + DY[d];
        if (!inside(nx, ny) || b[nx][ny] != 3 - c) continue;
        stamp++;
        if (alive(b, nx, ny)) continue;
        for (int i = 0; i < size; i++)
            for (int j = 0; j < size; j++)
                if (mark[i][j] == stamp) b[i][j] = 0, taken++;
    }
    stamp++;
    if (!alive(b, x, y)) {
        b[x][y] = 0;
        return -1;
    }
    return taken;
}

static void replay(Board b, int n) {
    memset(b, 0, sizeof(Board));
    for (int i = 0; i < n; i++) play(b, mc[i], mx[i], my[i]);
}

static int stones(Board b, int c) {
    int n = 0;
    for (int i = 0; i < size; i++)
        for (int j = 0; j < size; j++) n += b[i][j] == c;
    return n;
}

static void vertex(char *s, int x, int y) {
    if (x < 0) strcpy(s, "pass");
    else sprintf(s, "%c%d", COLS[x], y + 1);
}

/* Best point for c as x * MAXN + y, or -1 to pass; *count gets the number of legal points. */
static int pick(int c, int *count) {
    Board b, prev, t;
    int best = -1, bestScore = -1;
    *count = 0;
    if (nmoves > 0 && mx[nmoves - 1] < 0) return -1;
    replay(b, nmoves);
    replay(prev, nmoves > 0 ? nmoves - 1 : 0);
    for (int x = 0; x < size; x++) {
        for (int y = 0; y < size; y++) {
            int eye = 1;
            for (int d = 0; d < 4; d++)
                if (inside(x + DX[d], y + DY[d]) && b[x + DX[d]][y + DY[d]] != c) eye = 0;
            memcpy(t, b, sizeof t);
            int taken = play(t, c, x, y);
            if (eye || taken < 0 || (nmoves > 0 && !memcmp(t, prev, sizeof t))) continue;
            (*count)++;
            int edge = x < y ? x : y;
            if (size - 1 - x < edge) edge = size - 1 - x;
            if (size - 1 - y < edge) edge = size - 1 - y;
            int score = taken * 1000 + (edge > 3 ? 3 : edge) * 10;
            if (nmoves > 0 && mx[nmoves - 1] >= 0 && abs(mx[nmoves - 1] - x) + abs(my[nmoves - 1] - y) <= 2) score += 50;
            if (score > bestScore) bestScore = score, best = x * MAXN + y;
        }
    }
    return best;
}

/* Prints the analysis lines for c and returns the chosen point's vertex in v. */
static void analyze(int c, char *v) {
    Board b;
    int count, p = pick(c, &count);
    vertex(v, p < 0 ? -1 : p / MAXN, p % MAXN);
    replay(b, nmoves);
    double eval = 0.5 + (stones(b, c) - stones(b, 3 - c) + (c == 2 ? komi : -komi)) / 100;
    eval = eval < 0.01 ? 0.01 : eval > 0.99 ? 0.99 : eval;
    emit("NN eval=%.6f\n", eval);
    emit("%4s ->       1 (V: %.2f%%) (N: %.2f%%) PV: %s\n", v, eval * 100, count ? 100.0 / count : 100.0, v);
}

static int colour(const char *s) {
    return *s == 'b' || *s == 'B' ? 1 : *s == 'w' || *s == 'W' ? 2 : 0;
}

static int record(int c, const char *v) {
    int x = -1, y = -1;
    Board b;
    if (!c || nmoves >= MAXMOVES) return 0;
    if (strcasecmp(v, "pass")) {
        const char *col = strchr(COLS, v[0] & ~0x20);
        if (!v[0] || !col) return 0;
        x = col - COLS;
        y = atoi(v + 1) - 1;
        if (!inside(x, y)) return 0;
        replay(b, nmoves);
        if (play(b, c, x, y) < 0) return 0;
    }
    mc[nmoves] = c, mx[nmoves] = x, my[nmoves] = y;
    nmoves++;
    return 1;
}

JNIEXPORT jint JNICALL Java_com_alnolin_leelazero_GtpClient_startEngine(JNIEnv *env, jobject obj, jstring weights) {
    pthread_mutex_lock(&lock);
    size = 19, nmoves = 0, olen = opos = 0;
    pthread_mutex_unlock(&lock);
    return 0;
}

JNIEXPORT jint JNICALL Java_com_alnolin_leelazero_GtpClient_stopEngine(JNIEnv *env, jobject obj) {
    return 0;
}

JNIEXPORT jint JNICALL Java_com_alnolin_leelazero_GtpClient_sendGTP(JNIEnv *env, jobject obj, jstring js) {
    char cmd[64] = "", a[32] = "", b[32] = "", v[8];
    const char *err = NULL, *res = "";
    int id = 0;
    const char *s = (*env)->GetStringUTFChars(env, js, NULL);
    sscanf(s, "%d %63s %31s %31s", &id, cmd, a, b);
    (*env)->ReleaseStringUTFChars(env, js, s);
    pthread_mutex_lock(&lock);
    if (!strcmp(cmd, "boardsize")) {
        int n = atoi(a);
        if (n < 2 || n > MAXN) err = "unacceptable size";
        else size = n, nmoves = 0;
    } else if (!strcmp(cmd, "clear_board")) {
        nmoves = 0;
    } else if (!strcmp(cmd, "komi")) {
        komi = atof(a);
    } else if (!strcmp(cmd, "name")) {
        res = "leela_agent stand-in";
    } else if (!strcmp(cmd, "play")) {
        if (!record(colour(a), b)) err = "illegal move";
    } else if (!strcmp(cmd, "undo")) {
        if (nmoves > 0) nmoves--;
        else err = "cannot undo";
    } else if (!strcmp(cmd, "lz-genmove_analyze") || !strcmp(cmd, "lz-analyze")) {
        if (!colour(a)) {
            err = "syntax error";
        } else {
            emit("=%d\n", id);
            analyze(colour(a), v);
            if (cmd[3] == 'g') {
                record(colour(a), v);
                emit("play %s\n", v);
            }
            emit("\n");
            cmd[0] = 0;
        }
    } else if (strcmp(cmd, "time_settings")) {
        err = "unknown command";
    }
    if (err) emit("?%d %s\n\n", id, err);
    else if (cmd[0]) emit("=%d%s%s\n\n", id, *res ? " " : "", res);
    pthread_mutex_unlock(&lock);
    return 0;
}

JNIEXPORT jstring JNICALL Java_com_alnolin_leelazero_GtpClient_readline(JNIEnv *env, jobject obj) {
    char line[512] = "";
    pthread_mutex_lock(&lock);
    char *nl = opos < olen ? memchr(out + opos, '\n', olen - opos) : NULL;
    if (nl) {
        size_t n = nl - (out + opos) + 1;
        memcpy(line, out + opos, n < sizeof line ? n : sizeof line - 1);
        opos += n;
        if (opos == olen) opos = olen = 0;
    }
    pthread_mutex_unlock(&lock);
    return (*env)->NewStringUTF(env, line);
}
