/*
 * Turns a flat brand list into a two-column list split into letter sections, with a fast-scroll
 * index. The constructor groups brands under # and A to Z through ProductLib. Each nonempty letter
 * becomes a String header row, followed by BrandPair rows of up to two brands. getView draws
 * headers and pairs as two view types. Taps on a cell go to BrandLeftClickListener or
 * BrandRightClickListener. These share selectedView with this adapter to keep one tracked
 * highlight and pass the chosen brand to listener.
 */
package com.garrofen.mocha.product.list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.garrofen.mocha.R;
import com.garrofen.mocha.image.ProductImageLoader;
import com.garrofen.mocha.lib.level2.BrandSelectListener;
import com.garrofen.mocha.model.Brand;
import com.garrofen.mocha.model.ProductLib;

import java.util.ArrayList;
import java.util.List;

/**
 * 3级品牌列表的 adapter
 *
 */
public final class BrandListAdapter extends BaseAdapter implements SectionIndexer {

    /**
     * Fixed order of the index letters. Sections and rows follow this order, and letters with no
     * brands are left out.
     */
    String[] indexLetters = new String[]{"#", "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O",
            "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"};

    /**
     * Titles of the nonempty letters only, returned by getSections. Index i here matches index i
     * of sectionPositions.
     */
    private List<String> sectionTitles = new ArrayList<String>();

    /**
     * Adapter row index of each section's header, filled in step with sectionTitles.
     */
    private List<Integer> sectionPositions = new ArrayList<Integer>();

    private LayoutInflater inflater;

    /**
     * Mixed rows: a String is a section header, and a BrandPair is a row of one or two brands.
     */
    private List<Object> items;

    private ProductImageLoader imageLoader;

    /**
     * Receives the brand picked in a cell. It is called by the click listeners, never by the
     * adapter itself.
     */
    BrandSelectListener listener;

    /**
     * 选中的View
     */
    View selectedView;

    /**
     * Rows are built once here. The brands list is only read during buildSections, so later
     * changes to it are not shown.
     */
    public BrandListAdapter(List<Brand> brands, Context context, BrandSelectListener listener) {
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        buildSections(brands);
        imageLoader = ProductImageLoader.getInstance(context);
        this.listener = listener;
    }

    /**
     * 加载图片
     */
    private void loadPicture(ImageView icon, String url) {
        imageLoader.displayThumbnail200(icon, url);
    }

    /**
     * 根据brand分组
     */
    private void buildSections(List<Brand> brands) {
        items = new ArrayList<Object>();
        // idx counts the rows added so far, so it is always the header position of the next
        // section.
        int idx = 0;
        for (String letter : indexLetters) {
            List<Brand> sectionBrands = ProductLib.getBrandListByKey(letter, brands);
            // A letter with no brands gets no header, no section entry and no rows.
            if (sectionBrands.size() == 0) {
                continue;
            }
            items.add(letter);
            sectionTitles.add(letter);
            sectionPositions.add(idx);
            // A section takes one header row plus one row per pair, rounding up for an odd count.
            // For example, 4 brands give 4/2 + 1 = 3 rows, and 5 brands give 5/2 + 2 = 4 rows: the
            // header, then pairs of 2, 2 and 1.
            int count = sectionBrands.size();
            if (count % 2 == 0) {
                idx += count / 2 + 1;
            } else {
                idx += count / 2 + 2;
            }
            for (int i = 0; i < count; i += 2) {
                Brand left = sectionBrands.get(i);
                // With an odd count, the last brand sits alone on the left with right set to null,
                // and getView then hides the right cell.
                if ((i + 1) == count) {
                    items.add(new BrandPair(left, null));
                    break;
                }
                Brand right = sectionBrands.get(i + 1);
                items.add(new BrandPair(left, right));
            }
        }
    }

    /**
     * Restores the plain background on the tracked cell and forgets it, so the next focused brand
     * drawn in getView or the next tap can take the highlight. Brand focus flags are not changed
     * here.
     */
    public void clearSelection() {
        if (this.selectedView != null) {
            this.selectedView.setBackgroundResource(R.drawable.lib_3level_brand_box);
            this.selectedView = null;
        }
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // Type 0 is for header rows and type 1 for brand rows, matching getViewTypeCount. The
        // ListView therefore only hands getView a recycled view of the same layout, which keeps
        // the getTag casts below valid.
        super.getItemViewType(position);
        Object item = getItem(position);
        return item instanceof String ? 0 : 1;
    }

    @Override
    public int getPositionForSection(int section) {
        // Maps a section index from getSections to its header row. The index must be below the
        // number of nonempty letters.
        return sectionPositions.get(section);
    }

    @Override
    public int getSectionForPosition(int position) {
        return 0;
    }

    @Override
    public Object[] getSections() {
        String[] sections = new String[sectionTitles.size()];
        sectionTitles.toArray(sections);
        return sections;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        Object item = items.get(position);
        if (item instanceof String) {
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.activity_product_list_brand_right_list_title, viewGroup, false);
            }
            BrandTitleHolder holder = (BrandTitleHolder) convertView.getTag();
            if (holder == null) {
                holder = new BrandTitleHolder();
                holder.title = (TextView) convertView.findViewById(R.id.title);
                convertView.setTag(holder);
            }
            holder.title.setText((String) item);
        } else {
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.activity_product_list_brand_right_list_icons, viewGroup, false);
            }
            BrandIconHolder holder = (BrandIconHolder) convertView.getTag();
            if (holder == null) {
                holder = new BrandIconHolder();
                holder.leftTitle = (TextView) convertView.findViewById(R.id.left_title);
                holder.leftIcon = (ImageView) convertView.findViewById(R.id.left_icon);
                holder.rightTitle = (TextView) convertView.findViewById(R.id.right_title);
                holder.rightIcon = (ImageView) convertView.findViewById(R.id.right_icon);
                holder.rightLayout = convertView.findViewById(R.id.brand_right);
                holder.leftLayout = convertView.findViewById(R.id.brand_left);
                convertView.setTag(holder);
            }
            final BrandPair pair = (BrandPair) item;
            // New click listeners are set on every bind because a recycled row may now hold a
            // different pair.
            holder.rightLayout.setOnClickListener(new BrandRightClickListener(this, pair));
            holder.leftLayout.setOnClickListener(new BrandLeftClickListener(this, pair));
            if (pair.left != null) {
                if (pair.left.isLevel3Focus()) {
                    // Only the first focused brand drawn while selectedView is null becomes the
                    // tracked cell. Later focused brands still get the selected background but are
                    // not tracked.
                    if (selectedView == null) {
                        selectedView = holder.leftLayout;
                    }
                    holder.leftLayout.setBackgroundResource(R.drawable.lib_3level_brand_box_selected);
                } else {
                    holder.leftLayout.setBackgroundResource(R.drawable.lib_3level_brand_box);
                }
                holder.leftTitle.setText(pair.left.getName());
                String iconUrl = pair.left.getPicUrl();
                // A null picture URL skips loading.
                if (iconUrl != null) {
                    loadPicture(holder.leftIcon, iconUrl);
                }
            }
            if (pair.right != null) {
                if (pair.right.isLevel3Focus()) {
                    if (selectedView == null) {
                        selectedView = holder.rightLayout;
                    }
                    holder.rightLayout.setBackgroundResource(R.drawable.lib_3level_brand_box_selected);
                } else {
                    holder.rightLayout.setBackgroundResource(R.drawable.lib_3level_brand_box);
                }
                holder.rightLayout.setVisibility(View.VISIBLE);
                holder.rightTitle.setText(pair.right.getName());
                String iconUrl = pair.right.getPicUrl();
                if (iconUrl != null) {
                    loadPicture(holder.rightIcon, iconUrl);
                }
            } else {
                // INVISIBLE, unlike GONE, still reserves the right cell's space in the row.
                holder.rightLayout.setVisibility(View.INVISIBLE);
            }
        }
        return convertView;
    }

    final class BrandIconHolder {
        TextView leftTitle;

        ImageView leftIcon;

        TextView rightTitle;

        ImageView rightIcon;

        View leftLayout;

        View rightLayout;
    }

    /**
     * A fixed row of two brands. left is always the next brand of its section, and right is null
     * for a lone last brand.
     */
    final class BrandPair {
        public BrandPair(Brand left, Brand right) {
            this.left = left;
            this.right = right;
        }

        public final Brand left;

        public final Brand right;
    }

    final class BrandTitleHolder {
        TextView title;
    }
}
