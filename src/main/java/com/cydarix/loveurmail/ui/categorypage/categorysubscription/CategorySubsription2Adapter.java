/*
 * Shows senders grouped under sticky section headers using the stickyheaders SectioningAdapter,
 * with one section per ListSenderEntity and one item per SenderEntity in it. When the constructor
 * flag enables headers, each header shows the tag name with its sender count and collapses or
 * expands its section on click. Tapping an item flips that sender's check flag. getIsCheck then
 * collects the checked senders and moveItem removes them; both work on the same list handed to
 * setData, so removals show up in the caller's data. Each item loads a sender logo built from the
 * email domain and the first letter of the name.
 */
package com.cydarix.loveurmail.ui.categorypage.categorysubscription;

import androidx.core.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.github.promeg.pinyinhelper.Pinyin;
import com.cydarix.loveurmail.R;
import com.cydarix.loveurmail.model.greendao.ListSenderEntity;
import com.cydarix.loveurmail.model.greendao.SenderEntity;

import java.util.ArrayList;
import java.util.List;

import org.zakariya.stickyheaders.SectioningAdapter;

public class CategorySubsription2Adapter extends SectioningAdapter {

    /**
     * One entry per section; it is null until setData is called, and the section count treats null
     * as zero sections.
     */
    private List<ListSenderEntity> mListSenderEntities;

    /**
     * Applies to every section alike: either all sections have headers or none do.
     */
    private boolean isHeader;

    public CategorySubsription2Adapter(boolean isHeader) {
        this.isHeader = isHeader;
    }

    /*
     * pass the data for this adapter
     */
    public void setData(List<ListSenderEntity> mListSenderEntities) {
        this.mListSenderEntities = mListSenderEntities;
        notifyAllSectionsDataSetChanged();
    }

    public List<ListSenderEntity> getData() {
        return mListSenderEntities;
    }

    /**
     * Flips the library's collapsed state for one section; only a header click calls it.
     */
    private void onToggleSectionCollapse(int sectionIndex) {
        setSectionIsCollapsed(sectionIndex, !isSectionCollapsed(sectionIndex));
    }

    /*
     * get section size
     */
    @Override
    public int getNumberOfSections() {
        return mListSenderEntities != null ? mListSenderEntities.size() : 0;
    }

    /*
     * get item size of every section
     */
    @Override
    public int getNumberOfItemsInSection(int sectionIndex) {
        // A null section entry counts as an empty section.
        return mListSenderEntities != null && mListSenderEntities.get(sectionIndex) != null ? mListSenderEntities.get(sectionIndex).getSenderEntities().size() : 0;
    }


    @Override
    public boolean doesSectionHaveHeader(int sectionIndex) {
        return isHeader;
    }

    @Override
    public boolean doesSectionHaveFooter(int sectionIndex) {
        return false;
    }

    @Override
    public ItemViewHolder onCreateItemViewHolder(ViewGroup parent, int itemType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_category_item, parent, false);
        return new ItemViewHolder(v);
    }

    @Override
    public HeaderViewHolder onCreateHeaderViewHolder(ViewGroup parent, int headerType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_category_header, parent, false);
        return new HeaderViewHolder(v);
    }

    @Override
    public void onBindItemViewHolder(final SectioningAdapter.ItemViewHolder viewHolder, final int sectionIndex, final int itemIndex, int itemType) {
        final ListSenderEntity listSenderEntity = mListSenderEntities.get(sectionIndex);
        final List<SenderEntity> senderEntities = listSenderEntity.getSenderEntities();
        final ItemViewHolder ivh = (ItemViewHolder) viewHolder;
        // Fields are read from the section's live sender list, so check flags changed by a click
        // persist in that list.
        ivh.textName.setText(senderEntities.get(itemIndex).getSenderName());
        //init the check icon
        updateSectionCollapseToggle(ivh.imgCheckBox, senderEntities.get(itemIndex).isCheck());
        // Tapping the row flips the sender's isCheck flag and asks for that item to be rebound;
        // the rebind redraws the check icon from the new flag.
        ivh.mLlItem.setOnClickListener(view -> {
            updateSectionCollapseToggle(ivh.imgCheckBox, senderEntities.get(itemIndex).isCheck());
            if (senderEntities.get(itemIndex).isCheck()) {
                senderEntities.get(itemIndex).setCheck(false);
            } else {
                senderEntities.get(itemIndex).setCheck(true);
            }
            notifySectionItemChanged(sectionIndex, itemIndex);
        });
        // The domain is the text after the first '@' of the sender email. The letter is the first
        // character of the sender name after pinyin conversion, or 0 when the conversion is empty;
        // a name that converts to Ann gives A.
        String domain = senderEntities.get(itemIndex).getSenderEmail().split("@")[1];
        String character = Pinyin.toPinyin(senderEntities.get(itemIndex).getSenderName(), "");
        if (!TextUtils.isEmpty(character)) {
            character = character.substring(0, 1);
        } else {
            character = "0";
        }
        // The logo comes from a remote endpoint with the domain and letter as query parameters.
        // Nothing is cached on disk, and a grey shape shows while loading or on error.
        String imageUrl = "https://adm.sendermail.example/lum-api/ios/sender/senderLogo?sender=" + domain + "&nickname=" + character;
        RequestOptions options = new RequestOptions()
                .placeholder(R.drawable.grey_shape)
                .error(R.drawable.grey_shape)
                .diskCacheStrategy(DiskCacheStrategy.NONE);
        Glide.with(ivh.textName.getContext())
                .load(imageUrl)
                .apply(options)
                .into(ivh.mIcon);
    }

    /**
     * Despite its name, this sets an item's check icon: the selected icon when the flag is true,
     * the unselected icon otherwise.
     */
    void updateSectionCollapseToggle(ImageView imageView, boolean sectionIsCollapsed) {
        int iconResId = sectionIsCollapsed ? R.mipmap.ic_select : R.mipmap.ic_unselect;
        imageView.setImageDrawable(ContextCompat.getDrawable(imageView.getContext(), iconResId));
    }

    @Override
    public void onBindHeaderViewHolder(SectioningAdapter.HeaderViewHolder viewHolder, int sectionIndex, int headerType) {
        ListSenderEntity s = mListSenderEntities.get(sectionIndex);
        final HeaderViewHolder hvh = (HeaderViewHolder) viewHolder;
        // The header label is the tag name followed by its sender count, for example Work(3) for a
        // section with three senders.
        hvh.tvHeaderName.setText(s.getTagName() + "(" + s.getSenderEntities().size() + ")");
        // The activated state mirrors the library's section selection, and the arrow shows whether
        // the section is currently collapsed.
        hvh.itemView.setActivated(isSectionSelected(sectionIndex));
        hvh.updateSectionCollapseToggle(isSectionCollapsed(sectionIndex));
    }

    /*
     * item view
     */
    public class ItemViewHolder extends SectioningAdapter.ItemViewHolder {

        ImageView mIcon;

        TextView textName;

        ImageView imgCheckBox;

        LinearLayout mLlItem;

        public ItemViewHolder(View itemView) {
            super(itemView);
            mIcon = itemView.findViewById(R.id.img_icon);
            textName = itemView.findViewById(R.id.tv_category_text);
            imgCheckBox = itemView.findViewById(R.id.img_isCheck);
            mLlItem = itemView.findViewById(R.id.ll_item);

        }
    }

    /*
     * header view
     */
    public class HeaderViewHolder extends SectioningAdapter.HeaderViewHolder implements View.OnClickListener {

        TextView tvHeaderName;

        ImageView mCollapseButton;

        LinearLayout mLlHeader;

        public HeaderViewHolder(View itemView) {
            super(itemView);
            this.tvHeaderName = itemView.findViewById(R.id.tv_name_num);
            this.mCollapseButton = itemView.findViewById(R.id.collapseButton);
            this.mLlHeader = itemView.findViewById(R.id.ll_header);
            mLlHeader.setOnClickListener(HeaderViewHolder.this);
        }

        /**
         * Collapsed sections show the expand-more arrow and expanded sections show the expand-less
         * arrow.
         */
        void updateSectionCollapseToggle(boolean sectionIsCollapsed) {
            int iconResId = sectionIsCollapsed ? R.drawable.ic_expand_more_black_24dp : R.drawable.ic_expand_less_black_24dp;
            mCollapseButton.setImageDrawable(ContextCompat.getDrawable(mCollapseButton.getContext(), iconResId));
        }

        @Override
        public void onClick(View v) {

            // Maps the header's adapter position back to its section before toggling. The icon is
            // then updated right away from the new state rather than waiting for a rebind.
            int adapterPosition = getAdapterPosition();
            int sectionIndex = CategorySubsription2Adapter.this.getSectionForAdapterPosition(adapterPosition);
            CategorySubsription2Adapter.this.onToggleSectionCollapse(sectionIndex);
            updateSectionCollapseToggle(CategorySubsription2Adapter.this.isSectionCollapsed(sectionIndex));
        }
    }

    /*
     * remove checked items
     */
    public void moveItem() {
        //get the categorys and senderEntity
        if (mListSenderEntities != null && mListSenderEntities.size() > 0) {
            // Removes checked senders from their sections in place. After each removal both the
            // bound num and the index j step back by one, so the sender that slid into slot j is
            // tested next. With A and B checked and C unchecked, the pass removes A, then B, then
            // keeps C.
            for (int i = 0; i < mListSenderEntities.size(); i++) {
                if (mListSenderEntities.get(i) != null && mListSenderEntities.get(i).getSenderEntities() != null && mListSenderEntities.get(i).getSenderEntities().size() > 0) {
                    int num = mListSenderEntities.get(i).getSenderEntities().size();
                    for (int j = 0; j < num; j++) {
                        if (mListSenderEntities.get(i).getSenderEntities().get(j).isCheck()) {
                            mListSenderEntities.get(i).getSenderEntities().remove(j);
                            num -= 1;
                            --j;
                        }
                    }

                }
            }
        }
        // Every section is refreshed, even when nothing was removed.
        notifyAllSectionsDataSetChanged();
    }

    /*
     * get check items
     */
    public List<SenderEntity> getIsCheck() {
        // Collects checked senders section by section, in list order. The senders stay in their
        // sections and keep their flag set. The result is empty when nothing is checked or no data
        // has been set.
        List<SenderEntity> mMoveSenderEntities = new ArrayList<>();

        //get the categorys and senderEntity
        if (mListSenderEntities != null && mListSenderEntities.size() > 0) {
            for (int i = 0; i < mListSenderEntities.size(); i++) {
                if (mListSenderEntities.get(i) != null && mListSenderEntities.get(i).getSenderEntities() != null && mListSenderEntities.get(i).getSenderEntities().size() > 0) {
                    int num = mListSenderEntities.get(i).getSenderEntities().size();
                    for (int j = 0; j < num; j++) {
                        if (mListSenderEntities.get(i).getSenderEntities().get(j).isCheck()) {
                            mMoveSenderEntities.add(mListSenderEntities.get(i).getSenderEntities().get(j));
                        }
                    }

                }
            }
        }
        return mMoveSenderEntities;
    }

}
