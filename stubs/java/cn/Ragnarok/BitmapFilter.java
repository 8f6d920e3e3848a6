// Stand-in for the Ragnarok BitmapFilter library: changeStyle returns a new bitmap with a per-pixel
// filter chosen by the style number, using the options given; the source is left untouched.
package cn.Ragnarok;

import android.graphics.Bitmap;

public class BitmapFilter {

	/**
	 * 1 grey, 3 relief, 4 mosaic (block size), 5 oil painting, 6 neon edges, 7 sharpen (amount),
	 * 8 soft glow (strength), 9 motion blur (length, 1 horizontal / else vertical), 10 old photo,
	 * 11 blur (radius), 12 pencil sketch, 13 lomo, 16 light spot (radius); other styles copy.
	 */
	public static Bitmap changeStyle(Bitmap src, int style, Object... options) {
		int w = src.getWidth(), h = src.getHeight();
		int[] p = new int[w * h], o = new int[w * h], b;
		src.getPixels(p, 0, w, 0, 0, w, h);
		switch (style) {
		case 1:
			for (int i = 0; i < p.length; i++)
				o[i] = argb(p[i], lum(p[i]), lum(p[i]), lum(p[i]));
			break;
		case 3:
			for (int y = 0; y < h; y++)
				for (int x = 0; x < w; x++) {
					int c = p[y * w + x], n = p[Math.min(y + 1, h - 1) * w + Math.min(x + 1, w - 1)];
					double d = 128 + lum(c) - lum(n);
					o[y * w + x] = argb(c, d, d, d);
				}
			break;
		case 4: {
			int n = (int) opt(options, 0, 10);
			for (int y = 0; y < h; y++)
				for (int x = 0; x < w; x++)
					o[y * w + x] = p[Math.min(y / n * n + n / 2, h - 1) * w + Math.min(x / n * n + n / 2, w - 1)];
			break;
		}
		case 5: {
			// each pixel takes the mean colour of the most common brightness level around it
			int[] cnt = new int[16], sr = new int[16], sg = new int[16], sb = new int[16];
			for (int y = 0; y < h; y++)
				for (int x = 0; x < w; x++) {
					java.util.Arrays.fill(cnt, 0);
					java.util.Arrays.fill(sr, 0);
					java.util.Arrays.fill(sg, 0);
					java.util.Arrays.fill(sb, 0);
					int best = 0;
					for (int j = Math.max(0, y - 2); j <= Math.min(h - 1, y + 2); j++)
						for (int i = Math.max(0, x - 2); i <= Math.min(w - 1, x + 2); i++) {
							int c = p[j * w + i], l = (int) lum(c) / 16;
							cnt[l]++;
							sr[l] += R(c);
							sg[l] += G(c);
							sb[l] += B(c);
							if (cnt[l] > cnt[best])
								best = l;
						}
					o[y * w + x] = argb(p[y * w + x], sr[best] / cnt[best], sg[best] / cnt[best], sb[best] / cnt[best]);
				}
			break;
		}
		case 6:
			for (int y = 0; y < h; y++)
				for (int x = 0; x < w; x++) {
					int c = p[y * w + x], r = p[y * w + Math.min(x + 1, w - 1)], d = p[Math.min(y + 1, h - 1) * w + x];
					o[y * w + x] = argb(c, 3 * (Math.abs(R(c) - R(r)) + Math.abs(R(c) - R(d))),
							3 * (Math.abs(G(c) - G(r)) + Math.abs(G(c) - G(d))),
							3 * (Math.abs(B(c) - B(r)) + Math.abs(B(c) - B(d))));
				}
			break;
		case 7: {
			double a = opt(options, 0, 1);
			b = blur(p, w, h, 1);
			for (int i = 0; i < p.length; i++)
				o[i] = argb(p[i], R(p[i]) + a * (R(p[i]) - R(b[i])), G(p[i]) + a * (G(p[i]) - G(b[i])),
						B(p[i]) + a * (B(p[i]) - B(b[i])));
			break;
		}
		case 8: {
			// screen blend of a blurred copy, weighted by the strength
			double k = opt(options, 0, 0.5);
			b = blur(p, w, h, 6);
			for (int i = 0; i < p.length; i++)
				o[i] = argb(p[i], 255 - (255 - R(p[i])) * (255 - k * R(b[i])) / 255,
						255 - (255 - G(p[i])) * (255 - k * G(b[i])) / 255,
						255 - (255 - B(p[i])) * (255 - k * B(b[i])) / 255);
			break;
		}
		case 9: {
			int n = (int) opt(options, 0, 10);
			o = opt(options, 1, 1) == 1 ? pass(p, w, h, n, 1, w) : pass(p, h, w, n, w, 1);
			break;
		}
		case 10:
			for (int i = 0; i < p.length; i++) {
				int r = R(p[i]), g = G(p[i]), bl = B(p[i]);
				o[i] = argb(p[i], .393 * r + .769 * g + .189 * bl, .349 * r + .686 * g + .168 * bl,
						.272 * r + .534 * g + .131 * bl);
			}
			break;
		case 11:
			o = blur(p, w, h, (int) opt(options, 0, 5));
			break;
		case 12: {
			// colour dodge of the grey image by its blurred negative
			for (int i = 0; i < p.length; i++)
				o[i] = 255 - (int) lum(p[i]);
			b = blur(o, w, h, 4);
			for (int i = 0; i < p.length; i++) {
				double l = lum(p[i]), d = Math.min(255, l * 255 / (256 - (b[i] & 255)));
				o[i] = argb(p[i], d, d, d);
			}
			break;
		}
		case 13:
		case 16: {
			// 13: stronger contrast, darker towards the corners; 16: brighter within the radius
			double cx = w / 2.0, cy = h / 2.0, rad = opt(options, 0, Math.hypot(cx, cy));
			for (int y = 0; y < h; y++)
				for (int x = 0; x < w; x++) {
					int c = p[y * w + x];
					double d = Math.hypot(x - cx, y - cy) / rad;
					if (style == 13) {
						double f = 1 - 0.7 * d * d;
						o[y * w + x] = argb(c, (1.3 * (R(c) - 128) + 128) * f, (1.3 * (G(c) - 128) + 128) * f,
								(1.3 * (B(c) - 128) + 128) * f);
					} else {
						double add = d < 1 ? 150 * (1 - d) : 0;
						o[y * w + x] = argb(c, R(c) + add, G(c) + add, B(c) + add);
					}
				}
			break;
		}
		default:
			o = p;
		}
		Bitmap out = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		out.setPixels(o, 0, w, 0, 0, w, h);
		return out;
	}

	private static double opt(Object[] options, int i, double def) {
		return options.length > i ? ((Number) options[i]).doubleValue() : def;
	}

	private static int R(int c) {
		return (c >> 16) & 255;
	}

	private static int G(int c) {
		return (c >> 8) & 255;
	}

	private static int B(int c) {
		return c & 255;
	}

	private static double lum(int c) {
		return .299 * R(c) + .587 * G(c) + .114 * B(c);
	}

	/** Keeps the alpha of src and clamps each channel to 0..255. */
	private static int argb(int src, double r, double g, double b) {
		return (src & 0xff000000) | clamp(r) << 16 | clamp(g) << 8 | clamp(b);
	}

	private static int clamp(double v) {
		return (int) Math.max(0, Math.min(255, v));
	}

	private static int[] blur(int[] p, int w, int h, int r) {
		return pass(pass(p, w, h, r, 1, w), h, w, r, w, 1);
	}

	/** Averages each pixel with r neighbours each side along lines of len pixels. */
	private static int[] pass(int[] p, int len, int lines, int r, int step, int lineStep) {
		int[] o = new int[p.length];
		for (int l = 0; l < lines; l++)
			for (int i = 0; i < len; i++) {
				int sr = 0, sg = 0, sb = 0, n = 0;
				for (int j = Math.max(0, i - r); j <= Math.min(len - 1, i + r); j++, n++) {
					int c = p[l * lineStep + j * step];
					sr += R(c);
					sg += G(c);
					sb += B(c);
				}
				int k = l * lineStep + i * step;
				o[k] = argb(p[k], sr / n, sg / n, sb / n);
			}
		return o;
	}
}
