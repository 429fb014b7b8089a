/*
 * Shows the users picked for an @ mention as name chips that wrap from line to line. Each chip is
 * tagged with its AuthorUser, which the screen reads back; tapping a chip's close button removes
 * it and tells the OnNameClose listener which user went.
 */
package com.garrofen.mocha.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.garrofen.mocha.R;
import com.garrofen.mocha.model.postphoto.AuthorUser;
import com.garrofen.mocha.view.tag.FlowLayout;

public class AtSelectNameView extends FlowLayout {
    private OnNameClose mOnNameClose;

    public AtSelectNameView(Context context) {
        super(context);
    }

    public AtSelectNameView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addName(final AuthorUser user) {
        final View item = LayoutInflater.from(getContext()).inflate(R.layout.selected_name_item, this, false);
        item.setTag(user);
        ((TextView) item.findViewById(R.id.selected_name)).setText(user.name);
        item.findViewById(R.id.selected_name_close).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                removeView(item);
                if (mOnNameClose != null) {
                    mOnNameClose.onNameClose(user.uid, user.name);
                }
            }
        });
        addView(item);
    }

    public void removeName(int uid) {
        for (int i = getChildCount() - 1; i >= 0; i--) {
            Object tag = getChildAt(i).getTag();
            if (tag instanceof AuthorUser && ((AuthorUser) tag).uid == uid) {
                removeViewAt(i);
            }
        }
    }

    public void setOnNameClose(OnNameClose onNameClose) {
        mOnNameClose = onNameClose;
    }

    public interface OnNameClose {
        void onNameClose(int uid, String name);
    }
}
