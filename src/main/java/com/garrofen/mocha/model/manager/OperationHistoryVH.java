/*
 * RecyclerView holder that renders one operation history record as a time text plus a sentence
 * naming the admin, optionally the target title, and the operation, with the operation name
 * colored. The constructor flag decides whether the title part is included, and the operation name
 * comes from ManagerUtil.getOperationName, so codes unknown there give an empty name.
 */
package com.garrofen.mocha.model.manager;

import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.garrofen.mocha.R;
import com.garrofen.mocha.adapter.DataRecyclerViewHolder;

/**
 * 历史操作记录item
 *
 */
public class OperationHistoryVH extends DataRecyclerViewHolder<OperationHistoryModel> {

    @BindView(R.id.manager_record_time)
    TextView mTime;
    @BindView(R.id.manager_record_title)
    TextView mTitle;

    private boolean mIsFromHistoryPage;

    public OperationHistoryVH(@NonNull ViewGroup parent, boolean fromHistoryPage) {
        super(parent, R.layout.manager_history_item);
        mIsFromHistoryPage = fromHistoryPage;
    }

    @Override
    public void showViewContent(OperationHistoryModel data) {
        // A null record leaves both views unchanged.
        if (data != null) {
            mTime.setText(data.createTime);
            SpannableString title = getSpannableString(data);
            mTitle.setText(title);
        }
    }

    @NonNull
    private SpannableString getSpannableString(OperationHistoryModel data) {
        // adminUserInfo and its name must be non-null, since StringBuilder(String) throws
        // NullPointerException on a null string.
        StringBuilder sb = new StringBuilder(data.adminUserInfo.name);

        if (mIsFromHistoryPage) {
            // Type 10 puts the title straight after the prefix; every other type wraps it in
            // book-title marks.
            if (data.dataType == 10) {
                sb.append(" 对").append(data.title);
            } else {
                sb.append(" 对《").append(data.title).append("》");
            }
        }
        sb.append(" 执行了");
        String name = ManagerUtil.getOperationName(data.actionType);
        sb.append(name).append("操作");

        SpannableString str = new SpannableString(sb);
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(
                ContextCompat.getColor(mTitle.getContext(), R.color.profile_live_item_bg));
        // The text always ends with the name and then the two-character suffix, so the span runs
        // from length - name.length() - 2 to length - 2 and covers only the name. Example: a total
        // length of 20 and a 4-character name give a span from 14 to 18; an empty name gives an
        // empty span.
        str.setSpan(colorSpan, sb.length() - name.length() - 2, sb.length() - 2,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return str;
    }
}
