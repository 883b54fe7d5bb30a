/*
 * Serializable record of one detected object: box edges, centre point, class id and confidence,
 * returned in arrays by ObjectModule's native detection.
 */
package com.pelnono.hugou.ndk.object;

import java.io.Serializable;

public class ObjectLocation implements Serializable {

    public int left;
    public int top;
    public int right;
    public int bottom;

    /**
     * Stored separately from the box rather than computed here; toString prints every field for
     * logging.
     */
    public int center_x;// 中心点
    public int center_y;

    public int classify_id;
    public float confidence;

    @Override
    public String toString() {
        return "ObjectLocation{" +
                "left=" + left +
                ", top=" + top +
                ", right=" + right +
                ", bottom=" + bottom +
                ", center_x=" + center_x +
                ", center_y=" + center_y +
                ", classify_id=" + classify_id +
                ", confidence=" + confidence +
                '}';
    }
}
