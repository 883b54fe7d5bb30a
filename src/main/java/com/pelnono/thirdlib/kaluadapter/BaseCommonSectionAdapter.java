/*
 * Drives a RecyclerView from a list of SectionModel entries supplied by a subclass. At each
 * position, isSection() picks the view type, the type picks which layout to inflate, and binding
 * is handed to onNext with the entry. The list is fetched through onData() on every call instead
 * of being stored, so the subclass owns it and must notify the adapter after changing it. When
 * attached to a GridLayoutManager, the adapter installs a span lookup so that section rows fill a
 * whole row.
 */
package com.pelnono.thirdlib.kaluadapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelnono.thirdlib.kaluadapter.holder.RecyclerHolder;
import com.pelnono.thirdlib.kaluadapter.model.SectionModel;

import java.util.List;

/**
 * Adapter of a sectioned list: section entries use the onHead() layout and span the whole row
 * of a grid, the others use the onView() layout.
 */
public abstract class BaseCommonSectionAdapter<T extends SectionModel> extends RecyclerView.Adapter<RecyclerHolder> {

    private static final int TYPE_HEAD = 1;
    private static final int TYPE_CELL = 0;

    public abstract int onView();

    public abstract List<T> onData();

    public abstract int onHead();

    public abstract void setShowPick(boolean showPick);

    public abstract void onNext(@NonNull RecyclerHolder holder, T model, int position);

    @Override
    public int getItemViewType(int position) {
        return onData().get(position).isSection() ? TYPE_HEAD : TYPE_CELL;
    }

    @NonNull
    @Override
    public RecyclerHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(viewType == TYPE_HEAD ? onHead() : onView(), parent, false);
        return new RecyclerHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerHolder holder, int position) {
        onNext(holder, onData().get(position), position);
    }

    @Override
    public int getItemCount() {
        List<T> data = onData();
        // A null list counts as empty, so RecyclerView asks for no positions and the other methods
        // are not reached.
        return data == null ? 0 : data.size();
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        // The lookup is installed only if the grid manager is already set on the RecyclerView when
        // this adapter is attached.
        if (manager instanceof GridLayoutManager) {
            final GridLayoutManager grid = (GridLayoutManager) manager;
            grid.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // With a span count of 3, a section row takes all 3 spans and each cell takes
                    // 1, so three cells share a row under each section title.
                    return getItemViewType(position) == TYPE_HEAD ? grid.getSpanCount() : 1;
                }
            });
        }
    }
}
