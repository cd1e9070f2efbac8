/*
 * Stand-in for sticky-headers-recyclerview org.zakariya.stickyheaders.StickyHeaderLayoutManager: only the members
 * LUM calls. A plain vertical list: section headers scroll with their items.
 */
package org.zakariya.stickyheaders;

import androidx.recyclerview.widget.LinearLayoutManager;

/**
 * Unlike the library's manager, which keeps the current section's header pinned at the top while
 * the list scrolls, this one draws no header of its own.
 */
public class StickyHeaderLayoutManager extends LinearLayoutManager {

    public StickyHeaderLayoutManager() {
        super(null);
    }
}
