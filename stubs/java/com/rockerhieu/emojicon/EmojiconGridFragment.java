/*
 * Stand-in for the Emojicon library's EmojiconGridFragment: one page of the emoji picker, a grid
 * (layout emojicon_grid, items emojicon_item) of the emoji handed to it. A click tells the host
 * (parent fragment or activity) that implements OnEmojiconClickedListener and adds the emoji to
 * the recent ones.
 */
package com.rockerhieu.emojicon;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.TextView;

import com.rockerhieu.emojicon.emoji.Emojicon;

import java.util.ArrayList;
import java.util.List;

public class EmojiconGridFragment extends Fragment {
    private static final String ARG_EMOJI = "emojicons";
    private static final String ARG_RECENTS = "recents";
    private static final String ARG_SYSTEM = "useSystemDefault";

    public interface OnEmojiconClickedListener {
        void onEmojiconClicked(Emojicon emojicon);
    }

    private ArrayAdapter<String> adapter;

    static EmojiconGridFragment newInstance(ArrayList<String> emojis, boolean recents, boolean useSystemDefault) {
        EmojiconGridFragment fragment = new EmojiconGridFragment();
        Bundle args = new Bundle();
        args.putStringArrayList(ARG_EMOJI, emojis);
        args.putBoolean(ARG_RECENTS, recents);
        args.putBoolean(ARG_SYSTEM, useSystemDefault);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(EmojiconResourceIds.LayoutResourceIds.emojicon_grid, container, false);
        GridView grid = (GridView) view.findViewById(EmojiconResourceIds.ViewResourceIds.Emoji_GridView);
        final boolean useSystemDefault = getArguments().getBoolean(ARG_SYSTEM);
        List<String> emojis = getArguments().getBoolean(ARG_RECENTS)
                ? EmojiconRecents.load(getContext()) : getArguments().getStringArrayList(ARG_EMOJI);
        adapter = new ArrayAdapter<String>(getContext(), EmojiconResourceIds.LayoutResourceIds.emojicon_item,
                EmojiconResourceIds.ViewResourceIds.emojicon_icon, new ArrayList<>(emojis)) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View item = super.getView(position, convertView, parent);
                TextView icon = (TextView) item.findViewById(EmojiconResourceIds.ViewResourceIds.emojicon_icon);
                if (icon instanceof EmojiconTextView) {
                    ((EmojiconTextView) icon).setUseSystemDefault(useSystemDefault);
                }
                return item;
            }
        };
        grid.setAdapter(adapter);
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                Emojicon emojicon = new Emojicon(adapter.getItem(position));
                EmojiconRecents.add(getContext(), emojicon.getEmoji());
                OnEmojiconClickedListener listener = findListener();
                if (listener != null) {
                    listener.onEmojiconClicked(emojicon);
                }
            }
        });
        return view;
    }

    /**
     * Searches the chain of parent fragments first and the activity last, and gives null when none
     * implements the listener, so the click is then only saved to the recent emoji. The Emojicon
     * library instead checks the activity before the parent fragment when the fragment is
     * attached, and throws IllegalArgumentException if neither implements the listener.
     */
    private OnEmojiconClickedListener findListener() {
        for (Fragment f = getParentFragment(); f != null; f = f.getParentFragment()) {
            if (f instanceof OnEmojiconClickedListener) {
                return (OnEmojiconClickedListener) f;
            }
        }
        Context host = getActivity();
        return host instanceof OnEmojiconClickedListener ? (OnEmojiconClickedListener) host : null;
    }

    /** The recent emoji, newest first, kept in the app's preferences. */
    static final class EmojiconRecents {
        private static final String PREFS = "emojicon";
        private static final String KEY = "recent_emojis";
        private static final int MAX = 40;

        static List<String> load(Context context) {
            String saved = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(KEY, "");
            List<String> list = new ArrayList<>();
            for (String s : saved.split("~")) {
                if (s.length() > 0) {
                    list.add(s);
                }
            }
            return list;
        }

        static void add(Context context, String emoji) {
            List<String> list = load(context);
            list.remove(emoji);
            list.add(0, emoji);
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < list.size() && i < MAX; i++) {
                if (i > 0) sb.append('~');
                sb.append(list.get(i));
            }
            context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putString(KEY, sb.toString()).apply();
        }
    }
}
