/*
 * The triangle solver behind TriangleRepository.Solver.solve (JNI glue in jni_solver.c).
 *
 * The unknowns are the six vertex coordinates (Ax, Ay, Bx, By, Cx, Cy). Every value the user
 * entered is one equation over them (eval() gives every slot of CoordinateId from a placement),
 * weighted by its tolerance, and solved by Levenberg-Marquardt from several starts: the closed
 * forms of the classic cases (SSS, SAS, ASA/AAS, both SSA solutions) first, so that those come
 * out exact, then spread pseudo-random placements. A value is determined when its gradient has no
 * part in the Jacobian's null space at every solution and it agrees across all solutions found;
 * where SSA leaves two solutions, the AAO category picks one and AAO's target names the angle.
 * Contradictions of the classic kinds (side sum, angle sum, altitude against side or apex angle)
 * get their own error codes before solving; any other failure is no_solution or overspecified.
 */
#include <math.h>
#include <string.h>
#include "solver.h"

#define N 6
#define NQ COORDINATE_COUNT
#define MAXROWS (NQ + 2)
#define RANDOM_STARTS 32
#define MAXSOL (RANDOM_STARTS + 4)
#define PI 3.14159265358979323846

struct problem {
    struct workspace *w;
    int rows, slot[MAXROWS];   /* the slot each equation comes from (SIE for the shape rule) */
    double tol[NQ];            /* tolerance per slot: equations are scaled by it */
    double scale, h, cx, cy;   /* triangle size, difference step, centre of the given points */
};

struct solution {
    double p[N], q[NQ], cost;
    unsigned char det[NQ];
    int rank;
};

static int is_direction(int k) { return k >= RT_VERTEX_A_R && (k - RT_VERTEX_A_R) % 2 == 1; }
static int is_angle(int k) { return (k >= ANGLE_A && k <= ANGLE_C) || is_direction(k); }
static int is_value(int k) { return k != SIE && k != ARO && k != AAO; }

static int given(const struct workspace *w, int k) { return w->user[k] && !isnan(w->value[k]); }

static double wrap(double d)   /* into (-pi, pi] */
{
    d = fmod(d, 2 * PI);
    return d > PI ? d - 2 * PI : d <= -PI ? d + 2 * PI : d;
}

/* ViewUtils.isApproxEqual: equal after rounding into buckets of the precision. */
static int approx_equal(double a, double b, double precision)
{
    if (a == b || fabs(a - b) < 1e-10) return 1;
    if (isnan(a) || isnan(b) || signbit(a) != signbit(b)) return 0;
    return llround(a / precision) == llround(b / precision);
}

/* Every slot from a placement: sides, angles, altitudes, perimeter, area, centres, polar forms. */
static void eval(const double *p, double *q)
{
    double ax = p[0], ay = p[1], bx = p[2], by = p[3], cx = p[4], cy = p[5];
    double a = hypot(bx - cx, by - cy), b = hypot(cx - ax, cy - ay), c = hypot(ax - bx, ay - by);
    double cross = (bx - ax) * (cy - ay) - (by - ay) * (cx - ax), k = fabs(cross) / 2, s = a + b + c;
    double la = ax * ax + ay * ay, lb = bx * bx + by * by, lc = cx * cx + cy * cy;
    double ox = (la * (by - cy) + lb * (cy - ay) + lc * (ay - by)) / (2 * cross);
    double oy = (la * (cx - bx) + lb * (ax - cx) + lc * (bx - ax)) / (2 * cross);
    int i;
    q[SIDE_A] = a; q[SIDE_B] = b; q[SIDE_C] = c;
    q[ANGLE_A] = atan2(fabs(cross), (bx - ax) * (cx - ax) + (by - ay) * (cy - ay));
    q[ANGLE_B] = atan2(fabs(cross), (cx - bx) * (ax - bx) + (cy - by) * (ay - by));
    q[ANGLE_C] = atan2(fabs(cross), (ax - cx) * (bx - cx) + (ay - cy) * (by - cy));
    q[SIE] = q[ARO] = q[AAO] = NAN;
    q[ALTITUDE_A] = 2 * k / a; q[ALTITUDE_B] = 2 * k / b; q[ALTITUDE_C] = 2 * k / c;
    q[PERIMETER] = s; q[AREA] = k;
    memcpy(q + XY_VERTEX_A_X, p, N * sizeof(double));
    q[XY_CENTROID_X] = (ax + bx + cx) / 3; q[XY_CENTROID_Y] = (ay + by + cy) / 3;
    q[XY_ORTHOCENTER_X] = ax + bx + cx - 2 * ox; q[XY_ORTHOCENTER_Y] = ay + by + cy - 2 * oy;
    q[XY_INCENTER_X] = (a * ax + b * bx + c * cx) / s; q[XY_INCENTER_Y] = (a * ay + b * by + c * cy) / s;
    q[XY_CIRCUMCENTER_X] = ox; q[XY_CIRCUMCENTER_Y] = oy;
    for (i = 0; i < 14; i += 2) {   /* the rt slots follow the xy slots in the same order */
        q[RT_VERTEX_A_R + i] = hypot(q[XY_VERTEX_A_X + i], q[XY_VERTEX_A_Y + i]);
        q[RT_VERTEX_A_T + i] = atan2(q[XY_VERTEX_A_Y + i], q[XY_VERTEX_A_X + i]);
    }
}

/* The equations, each scaled by its tolerance, so |r| <= 1 means "met". */
static void residuals(const struct problem *pr, const double *q, double *r)
{
    const struct workspace *w = pr->w;
    int i;
    for (i = 0; i < pr->rows; i++) {
        int k = pr->slot[i];
        double gt = pr->tol[SIDE_A];
        if (k != SIE) {
            double d = q[k] - w->value[k];
            r[i] = (is_direction(k) ? wrap(d) : d) / pr->tol[k];
        } else if (w->sie_value == SIE_EQUILATERAL) {
            r[i] = (i > 0 && pr->slot[i - 1] == SIE ? q[SIDE_B] - q[SIDE_C] : q[SIDE_A] - q[SIDE_B]) / gt;
        } else {   /* isosceles: the closest pair of sides is equal */
            double d = fmin(fabs(q[SIDE_A] - q[SIDE_B]), fmin(fabs(q[SIDE_B] - q[SIDE_C]), fabs(q[SIDE_C] - q[SIDE_A])));
            r[i] = d / gt;
        }
    }
}

static double cost_at(const struct problem *pr, const double *p, double *q, double *r)
{
    double c = 0;
    int i;
    eval(p, q);
    residuals(pr, q, r);
    for (i = 0; i < pr->rows; i++) c += r[i] * r[i];
    return isnan(c) ? INFINITY : c;
}

/* Central differences: jq for every slot, jr for the equations. */
static void jacobian(const struct problem *pr, const double *p, double jq[NQ][N], double jr[MAXROWS][N])
{
    double pp[N], qp[NQ], qm[NQ], rp[MAXROWS], rm[MAXROWS];
    int i, j, k;
    for (j = 0; j < N; j++) {
        memcpy(pp, p, sizeof pp);
        pp[j] = p[j] + pr->h; eval(pp, qp); residuals(pr, qp, rp);
        pp[j] = p[j] - pr->h; eval(pp, qm); residuals(pr, qm, rm);
        for (k = 0; k < NQ; k++) {
            double d = qp[k] - qm[k];
            jq[k][j] = (is_direction(k) ? wrap(d) : d) / (2 * pr->h);
        }
        for (i = 0; i < pr->rows; i++) {
            k = pr->slot[i];
            jr[i][j] = k == SIE ? (rp[i] - rm[i]) / (2 * pr->h) : jq[k][j] / pr->tol[k];
        }
    }
}

/* Solves m x = b (N x N) by elimination with partial pivoting; 0 when singular. */
static int linear_solve(double m[N][N], double *b, double *x)
{
    int i, j, k;
    for (i = 0; i < N; i++) {
        int best = i;
        for (k = i + 1; k < N; k++) if (fabs(m[k][i]) > fabs(m[best][i])) best = k;
        if (!(fabs(m[best][i]) > 1e-300)) return 0;
        for (j = 0; j < N; j++) { double t = m[i][j]; m[i][j] = m[best][j]; m[best][j] = t; }
        { double t = b[i]; b[i] = b[best]; b[best] = t; }
        for (k = i + 1; k < N; k++) {
            double f = m[k][i] / m[i][i];
            for (j = i; j < N; j++) m[k][j] -= f * m[i][j];
            b[k] -= f * b[i];
        }
    }
    for (i = N - 1; i >= 0; i--) {
        double s = b[i];
        for (j = i + 1; j < N; j++) s -= m[i][j] * x[j];
        x[i] = s / m[i][i];
    }
    return 1;
}

static void normal_equations(const struct problem *pr, double jr[MAXROWS][N], const double *r, double a[N][N], double *g)
{
    int i, j, k;
    for (i = 0; i < N; i++) {
        g[i] = 0;
        for (k = 0; k < pr->rows; k++) g[i] += jr[k][i] * (r ? r[k] : 0);
        for (j = 0; j < N; j++) {
            a[i][j] = 0;
            for (k = 0; k < pr->rows; k++) a[i][j] += jr[k][i] * jr[k][j];
        }
    }
}

/* Levenberg-Marquardt from p (changed in place); returns the final cost. */
static double levenberg_marquardt(const struct problem *pr, double *p)
{
    double q[NQ], r[MAXROWS], jq[NQ][N], jr[MAXROWS][N], a[N][N], m[N][N], g[N], b[N], d[N], pn[N];
    double lambda = 1e-3, cost = cost_at(pr, p, q, r);
    int it, i, j;
    for (it = 0; it < 200 && cost > 1e-24; it++) {
        double maxdiag = 0, step = 0, cn = INFINITY;
        jacobian(pr, p, jq, jr);
        normal_equations(pr, jr, r, a, g);
        for (i = 0; i < N; i++) maxdiag = fmax(maxdiag, a[i][i]);
        for (;;) {
            memcpy(m, a, sizeof m);
            for (i = 0; i < N; i++) { m[i][i] += lambda * (a[i][i] + 1e-9 * maxdiag) + 1e-300; b[i] = -g[i]; }
            if (linear_solve(m, b, d)) {
                for (i = 0; i < N; i++) pn[i] = p[i] + d[i];
                cn = cost_at(pr, pn, q, r);
                if (cn < cost) break;
            }
            lambda *= 8;
            if (lambda > 1e16) break;
        }
        if (!(cn < cost)) { cost_at(pr, p, q, r); break; }
        for (j = 0; j < N; j++) step = fmax(step, fabs(d[j]));
        memcpy(p, pn, sizeof pn);
        lambda = fmax(lambda / 5, 1e-15);
        if (step < 1e-15 * pr->scale && cost - cn < 1e-14 * cost) { cost = cn; break; }
        cost = cn;
    }
    return cost;
}

/* Eigenvalues e and eigenvectors (columns of v) of the symmetric a, by cyclic Jacobi. */
static void jacobi(double a[N][N], double v[N][N], double *e)
{
    int i, j, k, sweep;
    for (i = 0; i < N; i++) for (j = 0; j < N; j++) v[i][j] = i == j;
    for (sweep = 0; sweep < 60; sweep++) {
        double off = 0;
        for (i = 0; i < N; i++) for (j = i + 1; j < N; j++) off += a[i][j] * a[i][j];
        if (off < 1e-60) break;
        for (i = 0; i < N; i++) for (j = i + 1; j < N; j++) {
            double th, t, c, s;
            if (a[i][j] == 0) continue;
            th = (a[j][j] - a[i][i]) / (2 * a[i][j]);
            t = (th >= 0 ? 1 : -1) / (fabs(th) + sqrt(th * th + 1));
            c = 1 / sqrt(t * t + 1); s = t * c;
            for (k = 0; k < N; k++) {   /* a = J^T a J, columns then rows */
                double x = a[k][i], y = a[k][j];
                a[k][i] = c * x - s * y; a[k][j] = s * x + c * y;
            }
            for (k = 0; k < N; k++) {
                double x = a[i][k], y = a[j][k];
                a[i][k] = c * x - s * y; a[j][k] = s * x + c * y;
            }
            for (k = 0; k < N; k++) {
                double x = v[k][i], y = v[k][j];
                v[k][i] = c * x - s * y; v[k][j] = s * x + c * y;
            }
        }
    }
    for (i = 0; i < N; i++) e[i] = a[i][i];
}

/* Which slots a solution determines: their gradients have no part in the null space. */
static void analyse(const struct problem *pr, struct solution *s)
{
    double jq[NQ][N], jr[MAXROWS][N], a[N][N], g[N], v[N][N], e[N], emax = 0;
    int i, j, k;
    eval(s->p, s->q);
    jacobian(pr, s->p, jq, jr);
    normal_equations(pr, jr, NULL, a, g);
    jacobi(a, v, e);
    for (i = 0; i < N; i++) emax = fmax(emax, e[i]);
    s->rank = 0;
    for (i = 0; i < N; i++) if (emax > 0 && e[i] > 1e-14 * emax) s->rank++;
    for (k = 0; k < NQ; k++) {
        double norm = 0;
        for (j = 0; j < N; j++) norm += jq[k][j] * jq[k][j];
        s->det[k] = is_value(k) && isfinite(s->q[k]) && isfinite(norm);
        for (i = 0; s->det[k] && i < N; i++) {
            double dot = 0;
            if (emax > 0 && e[i] > 1e-14 * emax) continue;
            for (j = 0; j < N; j++) dot += jq[k][j] * v[j][i];
            if (fabs(dot) > 1e-5 * sqrt(norm)) s->det[k] = 0;
        }
    }
}

/* Closed forms of the classic cases; writes up to 2 side triples, returns their count. */
static int closed_forms(const struct workspace *w, double sides[2][3])
{
    double s[3], g[3];
    int ns = 0, ng = 0, i, n = 0;
    for (i = 0; i < 3; i++) {
        s[i] = w->user[SIDE_A + i] ? w->value[SIDE_A + i] : NAN;
        g[i] = w->user[ANGLE_A + i] ? w->value[ANGLE_A + i] : NAN;
        ns += !isnan(s[i]); ng += !isnan(g[i]);
    }
    if (ng >= 2) {   /* ASA / AAS (or AAA, scaled to any given side) */
        double k = NAN;
        for (i = 0; i < 3; i++) if (isnan(g[i])) g[i] = PI - g[(i + 1) % 3] - g[(i + 2) % 3];
        for (i = 0; i < 3 && isnan(k); i++) if (!isnan(s[i])) k = s[i] / sin(g[i]);
        if (isnan(k)) return 0;
        for (i = 0; i < 3; i++) sides[0][i] = k * sin(g[i]);
        return 1;
    }
    if (ns == 3) { memcpy(sides[0], s, sizeof s); return 1; }
    if (ns != 2 || ng != 1) return 0;
    for (i = 0; isnan(g[i]); i++) continue;
    {
        int j = (i + 1) % 3, k = (i + 2) % 3;
        if (isnan(s[i])) {   /* SAS */
            memcpy(sides[0], s, sizeof s);
            sides[0][i] = sqrt(s[j] * s[j] + s[k] * s[k] - 2 * s[j] * s[k] * cos(g[i]));
            return 1;
        }
        if (isnan(s[j])) { int t = j; j = k; k = t; }   /* SSA: s[i], s[j] given, s[k] sought */
        {
            double sj = s[j] * sin(g[i]) / s[i], gj[2];
            int m;
            if (!(sj <= 1)) return 0;
            gj[0] = asin(sj); gj[1] = PI - gj[0];
            for (m = 0; m < 2; m++) {
                double gk = PI - g[i] - gj[m];
                if (gk <= 0 || (m == 1 && gj[1] == gj[0])) continue;
                sides[n][i] = s[i]; sides[n][j] = s[j]; sides[n][k] = s[i] * sin(gk) / sin(g[i]);
                n++;
            }
        }
    }
    return n;
}

/* A placement of sides a, b, c with A at the centre and B along +x. */
static void place(const struct problem *pr, const double *sd, double *p)
{
    double a = sd[0], b = sd[1], c = sd[2], ca = (b * b + c * c - a * a) / (2 * b * c);
    double sa = sqrt(fmax(0, 1 - ca * ca));
    p[0] = pr->cx; p[1] = pr->cy; p[2] = pr->cx + c; p[3] = pr->cy;
    p[4] = pr->cx + b * ca; p[5] = pr->cy + b * sa;
}

static int first_in(const struct workspace *w, const int *set, int n, int fallback)
{
    int i;
    for (i = 0; i < n; i++) if (set[i] == w->edited) return w->edited;
    return fallback;
}

static int fail(struct workspace *w, int slot, int code) { w->error[slot] = code; return slot; }

/* The classic contradictions among the user's sides, angles and altitudes; returns the slot. */
static int precheck(struct workspace *w)
{
    const double *v = w->value;
    int i, j, n = 0, longest = 0, last = 0, set[3];
    double sum = 0, tiny = w->allow_negative_side ? 1e-12 : -1e-12;
    if (given(w, SIDE_A) && given(w, SIDE_B) && given(w, SIDE_C)) {
        for (i = 1; i < 3; i++) if (v[SIDE_A + i] > v[SIDE_A + longest]) longest = i;
        if (v[SIDE_A + longest] > (v[SIDE_A] + v[SIDE_B] + v[SIDE_C] - v[SIDE_A + longest]) * (1 + tiny)) {
            int sides[3] = { SIDE_A, SIDE_B, SIDE_C };
            return fail(w, first_in(w, sides, 3, SIDE_A + longest), ERR_SIDE_SUM);
        }
    }
    for (i = 0; i < 3; i++) if (given(w, ANGLE_A + i)) { set[n++] = ANGLE_A + i; sum += v[ANGLE_A + i]; last = ANGLE_A + i; }
    if ((n == 3 && fabs(sum - PI) > w->angle_tolerance) || (n == 2 && sum > PI * (1 + tiny)))
        return fail(w, first_in(w, set, n, last), ERR_ANGLE_SUM);
    for (i = 0; i < 3; i++) {
        int h = ALTITUDE_A + i, s = SIDE_A + i, g = ANGLE_A + i;
        if (!given(w, h)) continue;
        for (j = 1; j < 3; j++) {   /* an altitude is at most each adjacent side */
            int t = SIDE_A + (i + j) % 3;
            if (given(w, t) && v[h] > v[t] * (1 + 1e-12))
                return w->edited == t ? fail(w, t, ERR_DEFICIENT_ADJACENT_ALTITUDE) : fail(w, h, ERR_ALTITUDE_EXCEEDS_SIDE);
        }
        /* over base a with apex angle A, the altitude is at most a / (2 tan(A/2)) */
        if (given(w, s) && given(w, g) && v[h] > v[s] / (2 * tan(v[g] / 2)) * (1 + 1e-12))
            return w->edited == g ? fail(w, g, ERR_ANGLE_APEX_EXCESSIVE)
                 : w->edited == s ? fail(w, s, ERR_SIDE_BASE_DEFICIENT) : fail(w, h, ERR_ALTITUDE_EXCESSIVE);
    }
    return -1;
}

static unsigned int lcg(unsigned int *seed) { return (*seed = *seed * 1103515245u + 12345u) >> 8; }
static double uniform(unsigned int *seed) { return (lcg(seed) & 0xffffff) / (double) 0x800000 - 1; }

/* The equations, tolerances, size and centre of what the user gave. */
static void setup(struct problem *pr, struct workspace *w)
{
    const double *v = w->value;
    double size = 0, gt, n = 0, x, y;
    int k, i;
    memset(pr, 0, sizeof *pr);
    pr->w = w;
    for (k = 0; k < NQ; k++) {
        if (!is_value(k) || !given(w, k)) continue;   /* a user NaN stays the user's but is no equation */
        pr->slot[pr->rows++] = k;
        if (k <= ALTITUDE_C && !is_angle(k)) size = fmax(size, fabs(v[k]));
    }
    if (given(w, PERIMETER)) size = fmax(size, v[PERIMETER] / 3);
    if (given(w, AREA)) size = fmax(size, sqrt(fabs(v[AREA])));
    if (w->sie_user && (w->sie_value == SIE_EQUILATERAL || w->sie_value == SIE_ISOSCELES)) {
        pr->slot[pr->rows++] = SIE;
        if (w->sie_value == SIE_EQUILATERAL) pr->slot[pr->rows++] = SIE;
    }
    for (i = 0; i < 7; i++) {   /* the given points, xy or complete rt */
        int kx = XY_VERTEX_A_X + 2 * i, kr = RT_VERTEX_A_R + 2 * i;
        if (given(w, kx) && given(w, kx + 1)) { x = v[kx]; y = v[kx + 1]; }
        else if (given(w, kr) && given(w, kr + 1)) { x = v[kr] * cos(v[kr + 1]); y = v[kr] * sin(v[kr + 1]); }
        else continue;
        if (n > 0) size = fmax(size, hypot(x - pr->cx / n, y - pr->cy / n));
        pr->cx += x; pr->cy += y; n++;
    }
    if (n > 0) { pr->cx /= n; pr->cy /= n; }
    if (!(size > 0) || !isfinite(size)) size = 1;
    pr->scale = size;
    pr->h = 1e-6 * fmax(size, 1e-3 * hypot(pr->cx, pr->cy));
    gt = w->general_tolerance > 0 && isfinite(w->general_tolerance) ? w->general_tolerance : 1e-9 * size;
    if (!(w->angle_tolerance > 0 && isfinite(w->angle_tolerance))) w->angle_tolerance = 1e-9;
    if (!(w->general_tolerance > 0 && isfinite(w->general_tolerance))) w->general_tolerance = gt;
    for (k = 0; k < NQ; k++) pr->tol[k] = is_angle(k) ? w->angle_tolerance : gt;
}

static int same(const struct solution *a, const struct solution *b, const unsigned char *det, const double *tol)
{
    int k;
    for (k = 0; k < NQ; k++) {
        double d = a->q[k] - b->q[k];
        if (det[k] && fabs(is_direction(k) ? wrap(d) : d) > tol[k]) return 0;
    }
    return 1;
}

static int angle_type(double g, double tol)
{
    return isnan(g) ? ARO_UNKNOWN : approx_equal(g, PI / 2, tol) ? ARO_RIGHT : g < PI / 2 ? ARO_ACUTE : ARO_OBTUSE;
}

/* SIE from three equal-or-not values (sides, or else angles). */
static int shape_of(const double *x, double tol)
{
    int ab = approx_equal(x[0], x[1], tol), bc = approx_equal(x[1], x[2], tol), ca = approx_equal(x[2], x[0], tol);
    if (isnan(x[0]) || isnan(x[1]) || isnan(x[2])) return SIE_UNKNOWN;
    return ab && bc && ca ? SIE_EQUILATERAL : ab || bc || ca ? SIE_ISOSCELES : SIE_SCALENE;
}

static void write_results(struct workspace *w, const double *q, const unsigned char *det, const struct problem *pr)
{
    double out[NQ];
    int k, i, sie;
    for (k = 0; k < NQ; k++) {
        out[k] = q && det[k] ? q[k] : NAN;
        if (!is_angle(k) && fabs(out[k]) < 1e-12 * pr->scale) out[k] = 0;   /* round-off around 0 */
        if (is_direction(k)) {   /* no direction at the origin; 2 pi is 0 */
            if (q && !(q[k - 1] > 1e-12 * pr->scale)) out[k] = NAN;
            if (fabs(out[k]) < 1e-12 || fabs(out[k] - 2 * PI) < 1e-12 || fabs(out[k] + 2 * PI) < 1e-12) out[k] = 0;
            if (out[k] < 0 && !w->allow_negative_angle) out[k] += 2 * PI;
        }
        if (is_value(k) && !w->user[k]) w->value[k] = out[k];
    }
    for (i = 0; i < 3; i++) w->aro_angle[i] = angle_type(out[ANGLE_A + i], w->angle_tolerance);
    w->aro_type = ARO_UNKNOWN;
    for (i = 0; i < 3; i++) {
        int t = w->aro_angle[i];
        if (t == ARO_RIGHT || t == ARO_OBTUSE) w->aro_type = t;
    }
    if (w->aro_type == ARO_UNKNOWN && w->aro_angle[0] == ARO_ACUTE && w->aro_angle[1] == ARO_ACUTE && w->aro_angle[2] == ARO_ACUTE)
        w->aro_type = ARO_ACUTE;
    sie = shape_of(out + SIDE_A, w->general_tolerance);
    if (sie == SIE_UNKNOWN) sie = shape_of(out + ANGLE_A, w->angle_tolerance);
    if (!w->sie_user) w->sie_value = sie;
    else if (sie != SIE_UNKNOWN && (sie & w->sie_value) != w->sie_value && !w->error[SIE])
        w->error[SIE] = ERR_NO_SOLUTION;
}

/* Runs every start; keeps the solutions that meet all the equations, and the best attempt. */
static int search(const struct problem *pr, struct solution *sols, struct solution *best)
{
    struct workspace *w = pr->w;
    double sides[2][3], q[NQ], r[MAXROWS];
    unsigned int seed = 12345u;
    int n = closed_forms(w, sides), nsol = 0, start, i;
    for (start = 0; start < n + RANDOM_STARTS; start++) {   /* closed forms first */
        struct solution s;
        if (start < n) place(pr, sides[start], s.p);
        else for (i = 0; i < N; i++) s.p[i] = (i % 2 ? pr->cy : pr->cx) + pr->scale * uniform(&seed) * (1 + start % 3);
        s.cost = levenberg_marquardt(pr, s.p);
        if (start == 0 || s.cost < best->cost) *best = s;
        cost_at(pr, s.p, q, r);
        for (i = 0; i < pr->rows && fabs(r[i]) <= 1; i++) continue;
        if (i < pr->rows || !(q[AREA] > 1e-10 * pr->scale * pr->scale || (w->allow_negative_side && isfinite(q[AREA]))))
            continue;
        analyse(pr, &s);
        sols[nsol++] = s;
    }
    return nsol;
}

/* Overspecified: without the slot's equation the rest is solvable and already fixes the slot. */
static int overspecified(const struct problem *pr, int slot)
{
    struct problem rest = *pr;
    struct solution sols[MAXSOL], best;
    int i, n, det = 1;
    if (slot == SIE) return 0;
    for (i = rest.rows = 0; i < pr->rows; i++) if (pr->slot[i] != slot) rest.slot[rest.rows++] = pr->slot[i];
    pr->w->user[slot] = 0;
    n = search(&rest, sols, &best);
    pr->w->user[slot] = 1;
    for (i = 0; i < n; i++) det &= sols[i].det[slot];
    return n > 0 && det;
}

int solve_triangle(struct workspace *w)
{
    struct problem pr;
    struct solution sols[MAXSOL], *reps[MAXSOL], best;
    unsigned char det[NQ] = { 0 };
    double r[MAXROWS], q[NQ];
    int nsol, nrep = 0, k, i, j, result = -1;

    memset(w->error, 0, sizeof w->error);
    w->aao_target = -1;
    if (!w->aao_user || w->aao_category < AAO_OBTUSE || w->aao_category > AAO_ANY) w->aao_category = AAO_ANY;
    setup(&pr, w);
    if (pr.rows == 0) { write_results(w, NULL, det, &pr); return -1; }
    result = precheck(w);
    if (result >= 0) { write_results(w, NULL, det, &pr); return result; }

    nsol = search(&pr, sols, &best);
    reps[0] = &sols[0];
    if (nsol == 0) {   /* nothing meets every value: blame the edited one, else the worst */
        double worst = -1;
        cost_at(&pr, best.p, q, r);
        for (i = 0; i < pr.rows; i++) {
            if (pr.slot[i] == w->edited) { result = w->edited; break; }
            if (fabs(r[i]) > worst) { worst = fabs(r[i]); result = pr.slot[i]; }
        }
        w->error[result] = overspecified(&pr, result) ? ERR_OVERSPECIFIED : ERR_NO_SOLUTION;
        write_results(w, NULL, det, &pr);
        return result;
    }

    /* determined: locally at every solution, or the same at many; then the distinct solutions */
    for (k = 0; k < NQ; k++) {
        int agree = nsol >= 8 && is_value(k);
        for (det[k] = 1, i = 0; i < nsol; i++) {
            double d = sols[i].q[k] - sols[0].q[k];
            det[k] &= sols[i].det[k];
            agree &= isfinite(sols[i].q[k]) && fabs(is_direction(k) ? wrap(d) : d) <= pr.tol[k];
        }
        det[k] |= agree;
    }
    for (i = 0; i < nsol; i++) {
        for (j = 0; j < nrep && !same(&sols[i], reps[j], det, pr.tol); j++) continue;
        if (j == nrep) reps[nrep++] = &sols[i];
    }
    if (nrep > 1) {   /* SSA-like: an angle acute in one solution and obtuse in another */
        for (k = 0; k < 3 && w->aao_target < 0; k++) {
            int acute = 0, obtuse = 0;
            for (j = 0; j < nrep; j++) {
                int t = angle_type(reps[j]->q[ANGLE_A + k], w->angle_tolerance);
                acute |= t == ARO_ACUTE; obtuse |= t == ARO_OBTUSE;
            }
            if (acute && obtuse && det[ANGLE_A + k]) w->aao_target = k;
        }
        if (w->aao_target >= 0 && w->aao_category != AAO_ANY) {
            int want = w->aao_category == AAO_ACUTE ? ARO_ACUTE : ARO_OBTUSE;
            for (i = j = 0; j < nrep; j++)
                if (angle_type(reps[j]->q[ANGLE_A + w->aao_target], w->angle_tolerance) == want) reps[i++] = reps[j];
            nrep = i;
        }
        for (k = 0; k < NQ; k++) for (j = 1; j < nrep && det[k]; j++) {
            double d = reps[j]->q[k] - reps[0]->q[k];
            if (fabs(is_direction(k) ? wrap(d) : d) > pr.tol[k]) det[k] = 0;
        }
    }
    write_results(w, reps[0]->q, det, &pr);
    return w->error[SIE] ? SIE : -1;
}
