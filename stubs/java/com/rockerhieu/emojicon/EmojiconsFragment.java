/*
 * Stand-in for the Emojicon library's EmojiconsFragment: the emoji picker (layout emojicons) with
 * a pager of EmojiconGridFragment pages (recent, people, nature, objects, places, symbols), tabs
 * that switch pages and a backspace button that tells the host implementing
 * OnEmojiconBackspaceClickedListener. input() and backspace() edit the reply EditText.
 */
package com.rockerhieu.emojicon;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.rockerhieu.emojicon.emoji.Emojicon;

import java.util.ArrayList;

public class EmojiconsFragment extends Fragment implements EmojiconGridFragment.OnEmojiconClickedListener {
    private static final String ARG_SYSTEM = "useSystemDefault";

    /** Code point ranges of the pages after the recent one. */
    private static final int[][] PAGES = {
            {0x1F600, 0x1F64F}, // people
            {0x1F400, 0x1F43F}, // nature
            {0x1F380, 0x1F3C4}, // objects
            {0x1F680, 0x1F6C5}, // places
            {0x1F500, 0x1F53D}, // symbols
    };

    public interface OnEmojiconBackspaceClickedListener {
        void onEmojiconBackspaceClicked(View v);
    }

    private View[] tabs;

    public static EmojiconsFragment newInstance(boolean useSystemDefault) {
        EmojiconsFragment fragment = new EmojiconsFragment();
        Bundle args = new Bundle();
        args.putBoolean(ARG_SYSTEM, useSystemDefault);
        fragment.setArguments(args);
        return fragment;
    }

    /** Puts the emoji in place of the selection, or at the cursor. */
    public static void input(EditText editText, Emojicon emojicon) {
        if (editText == null || emojicon == null) {
            return;
        }
        int start = editText.getSelectionStart();
        int end = editText.getSelectionEnd();
        if (start < 0) {
            editText.append(emojicon.getEmoji());
        } else {
            editText.getText().replace(Math.min(start, end), Math.max(start, end), emojicon.getEmoji(), 0,
                    emojicon.getEmoji().length());
        }
    }

    /** Deletes the character (or emoji) before the cursor as the delete key does. */
    public static void backspace(EditText editText) {
        KeyEvent event = new KeyEvent(0, 0, 0, KeyEvent.KEYCODE_DEL, 0, 0, 0, 0, KeyEvent.KEYCODE_ENDCALL);
        editText.dispatchKeyEvent(event);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(EmojiconResourceIds.LayoutResourceIds.emojicons, container, false);
        final boolean useSystemDefault = getArguments() != null && getArguments().getBoolean(ARG_SYSTEM);
        final ViewPager pager = (ViewPager) view.findViewById(EmojiconResourceIds.ViewResourceIds.emojis_pager);
        pager.setAdapter(new FragmentStatePagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                ArrayList<String> emojis = new ArrayList<>();
                // The library fills each category page from its own fixed lists of emoji, while
                // this stub lists every code point of one continuous range per page.
                if (position > 0) {
                    int[] range = PAGES[position - 1];
                    for (int cp = range[0]; cp <= range[1]; cp++) {
                        emojis.add(new String(Character.toChars(cp)));
                    }
                }
                return EmojiconGridFragment.newInstance(emojis, position == 0, useSystemDefault);
            }

            @Override
            public int getCount() {
                return PAGES.length + 1;
            }
        });
        tabs = new View[]{
                view.findViewById(EmojiconResourceIds.ViewResourceIds.emojis_tab_0_recents),
                view.findViewById(EmojiconResourceIds.ViewResourceIds.emojis_tab_1_people),
                view.findViewById(EmojiconResourceIds.ViewResourceIds.emojis_tab_2_nature),
                view.findViewById(EmojiconResourceIds.ViewResourceIds.emojis_tab_3_objects),
                view.findViewById(EmojiconResourceIds.ViewResourceIds.emojis_tab_4_cars),
                view.findViewById(EmojiconResourceIds.ViewResourceIds.emojis_tab_5_punctuation),
        };
        for (int i = 0; i < tabs.length; i++) {
            final int page = i;
            tabs[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    pager.setCurrentItem(page);
                }
            });
        }
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectTab(position);
            }
        });
        // the recent page is shown first only when there are recent emoji
        int first = EmojiconGridFragment.EmojiconRecents.load(getContext()).isEmpty() ? 1 : 0;
        pager.setCurrentItem(first);
        selectTab(first);
        // The library keeps deleting while the backspace button is held down, while this stub
        // tells the host once per click.
        view.findViewById(EmojiconResourceIds.ViewResourceIds.emojis_backspace).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Object host = getParentFragment() != null ? getParentFragment() : getActivity();
                if (host instanceof OnEmojiconBackspaceClickedListener) {
                    ((OnEmojiconBackspaceClickedListener) host).onEmojiconBackspaceClicked(v);
                }
            }
        });
        return view;
    }

    private void selectTab(int position) {
        for (int i = 0; i < tabs.length; i++) {
            tabs[i].setSelected(i == position);
        }
    }

    /** Passes a click on a page's emoji on to the host. */
    @Override
    public void onEmojiconClicked(Emojicon emojicon) {
        Object host = getParentFragment() != null ? getParentFragment() : getActivity();
        if (host instanceof EmojiconGridFragment.OnEmojiconClickedListener) {
            ((EmojiconGridFragment.OnEmojiconClickedListener) host).onEmojiconClicked(emojicon);
        }
    }
}
