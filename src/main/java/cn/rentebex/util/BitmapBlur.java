package cn.rentebex.util;

import android.content.Context;
import android.graphics.Bitmap;

/**
 * A box blur in plain Java. The source bitmap is only read; the blur is drawn into a new bitmap.
 */
public class BitmapBlur {

    /**
     * @param scaleDown blur a quarter-size copy and scale it back up: faster, and softer for the
     *                  same radius
     */
    public static Bitmap blur(Context context, Bitmap src, int radius, boolean scaleDown) {
        Bitmap source = scaleDown
                ? Bitmap.createScaledBitmap(src, Math.max(1, src.getWidth() / 4), Math.max(1, src.getHeight() / 4), true)
                : src;
        int w = source.getWidth();
        int h = source.getHeight();
        int[] pixels = new int[w * h];
        source.getPixels(pixels, 0, w, 0, 0, w, h);
        int[] buffer = new int[w * h];
        boxBlur(pixels, buffer, w, h, radius, 1, w);
        boxBlur(buffer, pixels, h, w, radius, w, 1);
        Bitmap blurred = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        blurred.setPixels(pixels, 0, w, 0, 0, w, h);
        if (scaleDown) {
            return Bitmap.createScaledBitmap(blurred, src.getWidth(), src.getHeight(), true);
        }
        return blurred;
    }

    /**
     * Averages each pixel with the radius pixels either side of it along one direction (step) of
     * each line (lines apart by lineStep); edge pixels repeat past the border.
     */
    private static void boxBlur(int[] in, int[] out, int length, int lines, int radius, int step, int lineStep) {
        int window = radius * 2 + 1;
        for (int line = 0; line < lines; line++) {
            int start = line * lineStep;
            int a = 0, r = 0, g = 0, b = 0;
            for (int i = -radius; i <= radius; i++) {
                int p = in[start + clamp(i, length) * step];
                a += p >>> 24;
                r += (p >> 16) & 0xff;
                g += (p >> 8) & 0xff;
                b += p & 0xff;
            }
            for (int i = 0; i < length; i++) {
                out[start + i * step] = ((a / window) << 24) | ((r / window) << 16) | ((g / window) << 8) | (b / window);
                int leaving = in[start + clamp(i - radius, length) * step];
                int entering = in[start + clamp(i + radius + 1, length) * step];
                a += (entering >>> 24) - (leaving >>> 24);
                r += ((entering >> 16) & 0xff) - ((leaving >> 16) & 0xff);
                g += ((entering >> 8) & 0xff) - ((leaving >> 8) & 0xff);
                b += (entering & 0xff) - (leaving & 0xff);
            }
        }
    }

    private static int clamp(int i, int length) {
        return i < 0 ? 0 : (i >= length ? length - 1 : i);
    }
}
