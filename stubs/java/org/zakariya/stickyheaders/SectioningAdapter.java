/*
 * Stand-in for sticky-headers-recyclerview org.zakariya.stickyheaders.SectioningAdapter: only the members LUM calls.
 * Sections of items with optional header and footer rows; a collapsed section shows only its header.
 * Nothing selects sections here, so no section is selected.
 */
package org.zakariya.stickyheaders;

import android.util.SparseBooleanArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public class SectioningAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_HEADER = 0;
    private static final int TYPE_ITEM = 1;
    private static final int TYPE_FOOTER = 2;

    private List<Section> sections;
    private int[] sectionIndicesByAdapterPosition;
    private int totalNumberOfItems;
    private final SparseBooleanArray collapsedSections = new SparseBooleanArray();

    public static class HeaderViewHolder extends RecyclerView.ViewHolder {
        public HeaderViewHolder(View itemView) {
            super(itemView);
        }
    }

    public static class ItemViewHolder extends RecyclerView.ViewHolder {
        public ItemViewHolder(View itemView) {
            super(itemView);
        }
    }

    public static class FooterViewHolder extends RecyclerView.ViewHolder {
        public FooterViewHolder(View itemView) {
            super(itemView);
        }
    }

    private static class Section {
        int adapterPosition;
        int numberOfItems;
        int length;
        boolean hasHeader;
        boolean hasFooter;
    }

    public int getNumberOfSections() {
        return 0;
    }

    public int getNumberOfItemsInSection(int sectionIndex) {
        return 0;
    }

    public boolean doesSectionHaveHeader(int sectionIndex) {
        return false;
    }

    public boolean doesSectionHaveFooter(int sectionIndex) {
        return false;
    }

    public ItemViewHolder onCreateItemViewHolder(ViewGroup parent, int itemType) {
        return null;
    }

    public HeaderViewHolder onCreateHeaderViewHolder(ViewGroup parent, int headerType) {
        return null;
    }

    public FooterViewHolder onCreateFooterViewHolder(ViewGroup parent, int footerType) {
        return null;
    }

    public void onBindItemViewHolder(ItemViewHolder viewHolder, int sectionIndex, int itemIndex, int itemType) {
    }

    public void onBindHeaderViewHolder(HeaderViewHolder viewHolder, int sectionIndex, int headerType) {
    }

    public void onBindFooterViewHolder(FooterViewHolder viewHolder, int sectionIndex, int footerType) {
    }

    public boolean isSectionCollapsed(int sectionIndex) {
        return collapsedSections.get(sectionIndex);
    }

    public void setSectionIsCollapsed(int sectionIndex, boolean collapsed) {
        if (collapsed == isSectionCollapsed(sectionIndex)) {
            return;
        }
        collapsedSections.put(sectionIndex, collapsed);
        buildSectionIndex();
        Section section = sections.get(sectionIndex);
        int start = section.adapterPosition + (section.hasHeader ? 1 : 0);
        int count = getNumberOfItemsInSection(sectionIndex);
        if (collapsed) {
            notifyItemRangeRemoved(start, count);
        } else {
            notifyItemRangeInserted(start, count);
        }
    }

    public boolean isSectionSelected(int sectionIndex) {
        return false;
    }

    public int getSectionForAdapterPosition(int adapterPosition) {
        if (sections == null) {
            buildSectionIndex();
        }
        return sectionIndicesByAdapterPosition[adapterPosition];
    }

    public void notifyAllSectionsDataSetChanged() {
        collapsedSections.clear();
        buildSectionIndex();
        notifyDataSetChanged();
    }

    public void notifySectionItemChanged(int sectionIndex, int itemIndex) {
        if (sections == null) {
            buildSectionIndex();
        }
        Section section = sections.get(sectionIndex);
        notifyItemChanged(section.adapterPosition + (section.hasHeader ? 1 : 0) + itemIndex);
    }

    private void buildSectionIndex() {
        sections = new ArrayList<>();
        int i = 0;
        for (int s = 0, ns = getNumberOfSections(); s < ns; s++) {
            Section section = new Section();
            section.adapterPosition = i;
            section.hasHeader = doesSectionHaveHeader(s);
            section.hasFooter = doesSectionHaveFooter(s);
            section.numberOfItems = isSectionCollapsed(s) ? 0 : getNumberOfItemsInSection(s);
            // Each section's length counts only its items, header and footer here, but the library
            // also adds a ghost-header row after every header, so adapter positions in this stub
            // differ from the library's once a section has a header.
            section.length = section.numberOfItems + (section.hasHeader ? 1 : 0) + (section.hasFooter ? 1 : 0);
            i += section.length;
            sections.add(section);
        }
        totalNumberOfItems = i;
        sectionIndicesByAdapterPosition = new int[i];
        for (int s = 0; s < sections.size(); s++) {
            Section section = sections.get(s);
            for (int p = 0; p < section.length; p++) {
                sectionIndicesByAdapterPosition[section.adapterPosition + p] = s;
            }
        }
    }

    @Override
    public int getItemCount() {
        if (sections == null) {
            buildSectionIndex();
        }
        return totalNumberOfItems;
    }

    @Override
    public int getItemViewType(int adapterPosition) {
        Section section = sections.get(getSectionForAdapterPosition(adapterPosition));
        int offset = adapterPosition - section.adapterPosition;
        if (section.hasHeader && offset == 0) {
            return TYPE_HEADER;
        }
        if (section.hasFooter && offset == section.length - 1) {
            return TYPE_FOOTER;
        }
        return TYPE_ITEM;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case TYPE_HEADER:
                // The type passed on is always 0 in this stub, while the library passes the user
                // type it gets from its getSectionHeaderUserType, getSectionFooterUserType and
                // getSectionItemUserType methods.
                return onCreateHeaderViewHolder(parent, 0);
            case TYPE_FOOTER:
                return onCreateFooterViewHolder(parent, 0);
            default:
                return onCreateItemViewHolder(parent, 0);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int adapterPosition) {
        int sectionIndex = getSectionForAdapterPosition(adapterPosition);
        Section section = sections.get(sectionIndex);
        switch (holder.getItemViewType()) {
            case TYPE_HEADER:
                onBindHeaderViewHolder((HeaderViewHolder) holder, sectionIndex, 0);
                break;
            case TYPE_FOOTER:
                onBindFooterViewHolder((FooterViewHolder) holder, sectionIndex, 0);
                break;
            default:
                int itemIndex = adapterPosition - section.adapterPosition - (section.hasHeader ? 1 : 0);
                onBindItemViewHolder((ItemViewHolder) holder, sectionIndex, itemIndex, 0);
                break;
        }
    }
}
