/*
 * Spaces out the cells of a grid with spanCount columns, so that each gap between neighbouring
 * columns adds up to spacing and each row after the first gets spacing above it.
 */
package com.pelnono.media.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class GridSpaceDecoration2 extends RecyclerView.ItemDecoration {
    private int spanCount;
    private int spacing;

    public GridSpaceDecoration2(int spanCount, int spacing) {
        this.spanCount = spanCount;
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int column = position % spanCount;
        // With spanCount 3 and spacing 30, columns 0, 1 and 2 get left 0, 10 and 20 and right 20,
        // 10 and 0, so each inner gap is 30 and the outer edges get 0.
        outRect.left = spacing * column / spanCount;
        outRect.right = spacing - (column + 1) * spacing / spanCount;
        if (position >= spanCount) {
            outRect.top = spacing;
        }
    }
}
