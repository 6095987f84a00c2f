/*
 * Gives ShapeImageView a rounded hexagon path sized to the requested width and height. Each call
 * parses a space- and comma-separated string of M, L, C and Z commands into a Path in a 138 by 144
 * coordinate box, then scales it to w by h. A parse that runs past the last token makes the method
 * throw a RuntimeException instead of returning a partial shape.
 */
package com.ixtaren.common.widget;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.Path;
import android.util.AttributeSet;

import app.util.ConfigFlags;

public class HexImageView extends ShapeImageView {
    public HexImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final Path createShapePath(float w, float h) {
        Path path;
        Boolean bool = ConfigFlags.useLayer;
        try {
            path = new Path();
            // Rounded hexagon outline drawn in a 138 x 144 box.
            String[] data = "M 131.677353,35.2893913 C 129.488161,31.9085217 126.442737,29.0723478 123.372223,26.4803478 C 115.189411,19.5808696 105.808503,13.9586087 96.2488215,9.13773913 C 89.3080158,5.63791304 79.8141981,0.885913043 71.5874772,0 L 68.999965,0 L 66.4124527,0 C 58.1857319,0.885913043 48.6950505,5.63791304 41.7542449,9.13773913 C 32.1914268,13.9586087 22.8105187,19.5808696 14.6308435,26.4803478 C 11.5603289,29.0723478 8.5149054,31.9085217 6.32257683,35.2893913 C 3.11406161,40.2542609 2.02887465,46.6153043 1.23537088,52.3753043 C 0.225457003,59.7443478 -0.0568170624,64.5683478 0.00904688631,72 C -0.0568170624,79.4316522 0.225457003,84.2556522 1.23537088,91.6246957 C 2.02887465,97.3846957 3.11406161,103.745739 6.32257683,108.710609 C 8.5149054,112.091478 11.5603289,114.927652 14.6308435,117.519652 C 22.8105187,124.41913 32.1914268,130.041391 41.7542449,134.862261 C 48.6950505,138.362087 58.1857319,143.114087 66.4124527,144 L 68.999965,144 L 71.5874772,144 C 79.8141981,143.114087 89.3080158,138.362087 96.2488215,134.862261 C 105.808503,130.041391 115.189411,124.41913 123.372223,117.519652 C 126.442737,114.927652 129.488161,112.091478 131.677353,108.710609 C 134.889005,103.745739 135.974192,97.3846957 136.764559,91.6246957 C 137.777609,84.2556522 138.056747,79.4316522 137.990883,72 C 138.056747,64.5683478 137.777609,59.7443478 136.764559,52.3753043 C 135.974192,46.6153043 134.889005,40.2542609 131.677353,35.2893913 Z"
                    .split("[ ,]");
            int index = 0;
            while (index < data.length) {
                // Each command token is followed by its numbers: two for M and L, six for C, none
                // for Z. Any other token falls to default and is skipped, and the index advances
                // by one.
                String command = data[index++];
                switch (command) {
                    case "M": {
                        float x = Float.valueOf(data[index++]);
                        float y = Float.valueOf(data[index++]);
                        path.moveTo(x, y);
                        break;
                    }
                    case "L": {
                        float x = Float.valueOf(data[index++]);
                        float y = Float.valueOf(data[index++]);
                        path.lineTo(x, y);
                        break;
                    }
                    case "C": {
                        float x1 = Float.valueOf(data[index++]);
                        float y1 = Float.valueOf(data[index++]);
                        float x2 = Float.valueOf(data[index++]);
                        float y2 = Float.valueOf(data[index++]);
                        float x3 = Float.valueOf(data[index++]);
                        float y3 = Float.valueOf(data[index++]);
                        path.cubicTo(x1, y1, x2, y2, x3, y3);
                        break;
                    }
                    case "Z":
                        path.close();
                        break;
                    default:
                        break;
                }
            }
        } catch (IndexOutOfBoundsException e) {
            // Running out of tokens mid-command lands here; a badly formed number instead raises
            // NumberFormatException from Float.valueOf, which propagates to the caller.
            path = null;
        }
        if (path == null) {
            throw new RuntimeException("HexImageView - Path is null.");
        }
        Matrix matrix = new Matrix();
        // Scales x and y independently, so the shape stretches to fill a box of any proportions;
        // for w 69 and h 72, the point 68.999965,144 becomes about 34.5,72.
        matrix.setScale(w / 138.0f, h / 144.0f);
        path.transform(matrix);
        return path;
    }
}
