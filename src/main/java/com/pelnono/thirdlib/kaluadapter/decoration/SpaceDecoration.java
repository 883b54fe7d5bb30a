/*
 * Pads every item by half the given space on each side, so two neighbours end up a full space
 * apart while the list edges get half. With 15 px, integer division gives 7 per side and 14
 * between items.
 */
package com.pelnono.thirdlib.kaluadapter.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Leaves the given space (px) around every item.
 */
public class SpaceDecoration extends RecyclerView.ItemDecoration {

    private final int space;

    public SpaceDecoration(float space) {
        // Fractional pixels are dropped, so 10.8 becomes 10.
        this.space = (int) space;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        outRect.set(space / 2, space / 2, space / 2, space / 2);
    }
}
