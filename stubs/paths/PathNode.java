// Stand-in for androidx PathParser.PathDataNode: one SVG path command and its numbers.
package paths;

import android.graphics.Path;

public class PathNode {
    public char type;
    public float[] params;

    /** Draws the nodes into path (commands M L H V C S Q T A Z, absolute and relative). */
    public static void nodesToPath(PathNode[] nodes, Path path) {
        // current point, control point of the last curve, start of the subpath
        float[] c = new float[6];
        char previous = 'm';
        for (PathNode node : nodes) {
            addCommand(path, c, previous, node.type, node.params);
            previous = node.type;
        }
    }

    static void addCommand(Path path, float[] c, char previous, char cmd, float[] v) {
        float x = c[0], y = c[1], cx = c[2], cy = c[3], sx = c[4], sy = c[5];
        if (cmd == 'z' || cmd == 'Z') {
            path.close();
            path.moveTo(sx, sy);
            c[0] = c[2] = sx;
            c[1] = c[3] = sy;
            return;
        }
        int step = "mMlLtT".indexOf(cmd) >= 0 ? 2 : "hHvV".indexOf(cmd) >= 0 ? 1 : "sSqQ".indexOf(cmd) >= 0 ? 4 : "cC".indexOf(cmd) >= 0 ? 6 : 7;
        boolean rel = Character.isLowerCase(cmd);
        char k = Character.toLowerCase(cmd);
        for (int i = 0; i + step <= v.length; i += step) {
            float ox = rel ? x : 0, oy = rel ? y : 0;
            switch (k) {
                case 'm':
                    x = ox + v[i]; y = oy + v[i + 1];
                    if (i == 0) { path.moveTo(x, y); sx = x; sy = y; } else path.lineTo(x, y);
                    cx = x; cy = y;
                    break;
                case 'l': x = ox + v[i]; y = oy + v[i + 1]; path.lineTo(x, y); cx = x; cy = y; break;
                case 'h': x = ox + v[i]; path.lineTo(x, y); cx = x; cy = y; break;
                case 'v': y = (rel ? y : 0) + v[i]; path.lineTo(x, y); cx = x; cy = y; break;
                case 'c':
                    path.cubicTo(ox + v[i], oy + v[i + 1], ox + v[i + 2], oy + v[i + 3], ox + v[i + 4], oy + v[i + 5]);
                    cx = ox + v[i + 2]; cy = oy + v[i + 3]; x = ox + v[i + 4]; y = oy + v[i + 5];
                    break;
                case 's': {
                    boolean curve = "cCsS".indexOf(previous) >= 0;
                    float rx = curve ? 2 * x - cx : x, ry = curve ? 2 * y - cy : y;
                    path.cubicTo(rx, ry, ox + v[i], oy + v[i + 1], ox + v[i + 2], oy + v[i + 3]);
                    cx = ox + v[i]; cy = oy + v[i + 1]; x = ox + v[i + 2]; y = oy + v[i + 3];
                    break;
                }
                case 'q':
                    path.quadTo(ox + v[i], oy + v[i + 1], ox + v[i + 2], oy + v[i + 3]);
                    cx = ox + v[i]; cy = oy + v[i + 1]; x = ox + v[i + 2]; y = oy + v[i + 3];
                    break;
                case 't': {
                    boolean quad = "qQtT".indexOf(previous) >= 0;
                    cx = quad ? 2 * x - cx : x; cy = quad ? 2 * y - cy : y;
                    x = ox + v[i]; y = oy + v[i + 1];
                    path.quadTo(cx, cy, x, y);
                    break;
                }
                default: { // arc
                    float ex = ox + v[i + 5], ey = oy + v[i + 6];
                    arcTo(path, x, y, ex, ey, v[i], v[i + 1], v[i + 2], v[i + 3] != 0, v[i + 4] != 0);
                    x = cx = ex; y = cy = ey;
                }
            }
            previous = cmd;
        }
        c[0] = x; c[1] = y; c[2] = cx; c[3] = cy; c[4] = sx; c[5] = sy;
    }

    /** SVG endpoint arc to centre form (SVG 1.1 F.6.5), drawn with Path.arcTo. */
    static void arcTo(Path p, float x1, float y1, float x2, float y2, float rx, float ry, float angle, boolean large, boolean sweep) {
        if (rx == 0 || ry == 0) { p.lineTo(x2, y2); return; }
        double phi = Math.toRadians(angle), cos = Math.cos(phi), sin = Math.sin(phi);
        double dx = (x1 - x2) / 2.0, dy = (y1 - y2) / 2.0;
        double x1p = cos * dx + sin * dy, y1p = -sin * dx + cos * dy;
        double a = Math.abs(rx), b = Math.abs(ry);
        double lambda = x1p * x1p / (a * a) + y1p * y1p / (b * b);
        if (lambda > 1) { a *= Math.sqrt(lambda); b *= Math.sqrt(lambda); }
        double num = a * a * b * b - a * a * y1p * y1p - b * b * x1p * x1p;
        double coef = Math.sqrt(Math.max(0, num / (a * a * y1p * y1p + b * b * x1p * x1p))) * (large == sweep ? -1 : 1);
        double cxp = coef * a * y1p / b, cyp = -coef * b * x1p / a;
        double cx = cos * cxp - sin * cyp + (x1 + x2) / 2.0, cy = sin * cxp + cos * cyp + (y1 + y2) / 2.0;
        double start = Math.toDegrees(Math.atan2((y1p - cyp) / b, (x1p - cxp) / a));
        double end = Math.toDegrees(Math.atan2((-y1p - cyp) / b, (-x1p - cxp) / a));
        double sweepAngle = end - start;
        if (sweep && sweepAngle < 0) sweepAngle += 360;
        if (!sweep && sweepAngle > 0) sweepAngle -= 360;
        // Traced in short straight steps so the contour stays connected.
        int n = (int) Math.ceil(Math.abs(sweepAngle) / 5) + 1;
        // Each step covers at most 5 degrees, so a full 360-degree sweep gives ceil(360 / 5) + 1 =
        // 73 segments and the arc is drawn as a polyline, whereas androidx PathParser splits arcs
        // into cubic Bézier curves.
        for (int k = 1; k <= n; k++) {
            double t = Math.toRadians(start + sweepAngle * k / n);
            p.lineTo((float) (cx + a * Math.cos(t) * cos - b * Math.sin(t) * sin), (float) (cy + a * Math.cos(t) * sin + b * Math.sin(t) * cos));
        }
    }
}
