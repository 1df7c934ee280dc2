/*
 * Four parallel arrays hold one slot per flat position: the section it belongs to, its index
 * inside that section, and whether it is a header or a footer. setupIndices rebuilds them only
 * when needed. An observer registered in the constructor marks them dirty on any change, and each
 * position lookup calls setupIndices first. The view type returned here decides which of the
 * subclass's create methods runs.
 */
package com.jallazo.aijia_1.SchemeView.scenetool;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

/**
 * A RecyclerView adapter made of sections, each laid out as a header, its items, then an optional
 * footer. Subclasses describe the sections; flat adapter positions are mapped to them here and
 * remapped whenever the data set changes.
 */
public abstract class SectionedRecyclerViewAdapter<H extends RecyclerView.ViewHolder, VH extends RecyclerView.ViewHolder, F extends RecyclerView.ViewHolder>
        extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Negative values keep the three kinds apart; onCreateItemViewHolder receives TYPE_ITEM as its
     * viewType.
     */
    private static final int TYPE_SECTION_HEADER = -1;
    private static final int TYPE_SECTION_FOOTER = -2;
    private static final int TYPE_ITEM = -3;

    private int[] sectionForPosition = new int[0];
    private int[] positionWithinSection = new int[0];
    private boolean[] isHeader = new boolean[0];
    private boolean[] isFooter = new boolean[0];
    /**
     * Starts true so that the first lookup builds the arrays.
     */
    private boolean dirty = true;

    public SectionedRecyclerViewAdapter() {
        // The mapping is marked dirty only by these notifications, so a subclass has to call a
        // notify method after changing its data, or the old mapping stays in use.
        registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                dirty = true;
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                dirty = true;
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                dirty = true;
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                dirty = true;
            }

            @Override
            public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                dirty = true;
            }
        });
    }

    /**
     * The sections are walked twice, first to size the arrays and then to fill them, so
     * getItemCountForSection and hasFooterInSection must answer the same in both passes. Two
     * sections, the first with 2 items and a footer and the second with 1 item and no footer, give
     * 6 positions: header 0, items 0 and 1, the footer, then header 1 and its item 0.
     */
    private void setupIndices() {
        if (!dirty) {
            return;
        }
        int count = 0;
        int sections = getSectionCount();
        for (int s = 0; s < sections; s++) {
            count += 1 + getItemCountForSection(s) + (hasFooterInSection(s) ? 1 : 0);
        }
        sectionForPosition = new int[count];
        positionWithinSection = new int[count];
        isHeader = new boolean[count];
        isFooter = new boolean[count];
        int index = 0;
        for (int s = 0; s < sections; s++) {
            isHeader[index] = true;
            sectionForPosition[index++] = s;
            int items = getItemCountForSection(s);
            for (int i = 0; i < items; i++) {
                sectionForPosition[index] = s;
                // Header and footer slots leave positionWithinSection at 0; only item slots carry
                // a real index.
                positionWithinSection[index++] = i;
            }
            if (hasFooterInSection(s)) {
                isFooter[index] = true;
                sectionForPosition[index++] = s;
            }
        }
        dirty = false;
    }

    @Override
    public int getItemCount() {
        // Each section adds one slot for its header, so a section with no items still takes one
        // row.
        setupIndices();
        return sectionForPosition.length;
    }

    public boolean isSectionHeaderPosition(int position) {
        setupIndices();
        return isHeader[position];
    }

    public boolean isSectionFooterPosition(int position) {
        setupIndices();
        return isFooter[position];
    }

    @Override
    public int getItemViewType(int position) {
        setupIndices();
        // Headers are tested before footers; no slot is marked as both.
        return isHeader[position] ? TYPE_SECTION_HEADER : isFooter[position] ? TYPE_SECTION_FOOTER : TYPE_ITEM;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_SECTION_HEADER) {
            return onCreateSectionHeaderViewHolder(parent, viewType);
        } else if (viewType == TYPE_SECTION_FOOTER) {
            return onCreateSectionFooterViewHolder(parent, viewType);
        }
        return onCreateItemViewHolder(parent, viewType);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The casts are unchecked, so each create method must return the holder type that its
        // matching bind method expects.
        setupIndices();
        int section = sectionForPosition[position];
        if (isHeader[position]) {
            onBindSectionHeaderViewHolder((H) holder, section);
        } else if (isFooter[position]) {
            onBindSectionFooterViewHolder((F) holder, section);
        } else {
            onBindItemViewHolder((VH) holder, section, positionWithinSection[position]);
        }
    }

    protected abstract int getSectionCount();

    protected abstract int getItemCountForSection(int section);

    protected abstract boolean hasFooterInSection(int section);

    protected abstract H onCreateSectionHeaderViewHolder(ViewGroup parent, int viewType);

    protected abstract F onCreateSectionFooterViewHolder(ViewGroup parent, int viewType);

    protected abstract VH onCreateItemViewHolder(ViewGroup parent, int viewType);

    protected abstract void onBindSectionHeaderViewHolder(H holder, int section);

    protected abstract void onBindSectionFooterViewHolder(F holder, int section);

    protected abstract void onBindItemViewHolder(VH holder, int section, int position);
}
