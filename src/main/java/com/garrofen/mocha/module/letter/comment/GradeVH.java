/*
 * Shows one graded evaluation entry as a name plus a ProperRatingBar, and keeps the entry's grade
 * in step with the bar.
 */
package com.garrofen.mocha.module.letter.comment;

import android.support.annotation.NonNull;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.garrofen.mocha.R;
import com.garrofen.mocha.adapter.DataRecyclerViewHolder;
import com.garrofen.mocha.model.letter.CommentElementModel;
import com.garrofen.mocha.utils.ParseUtils;
import com.garrofen.mocha.widget.properratingbar.ProperRatingBar;
import com.garrofen.mocha.widget.properratingbar.RatingListener;

public class GradeVH extends DataRecyclerViewHolder<CommentElementModel> {
    @BindView(R.id.grade_txt_name)
    TextView mNameTxt;
    @BindView(R.id.grade_rating)
    ProperRatingBar mRating;

    public GradeVH(@NonNull ViewGroup parent) {
        super(parent, R.layout.letter_item_list_comment_grade);
    }

    @Override
    public void showViewContent(final CommentElementModel element) {
        super.showViewContent(element);
        mNameTxt.setText(element.evaluationName);
        // The stored value is a string, so ParseUtils turns it into an int before it becomes the
        // initial rating.
        mRating.setRating(ParseUtils.parseInt(element.evaluationValue));
        // The grade is copied back from the bar straight away, so an entry the user never touches
        // still carries whatever rating the bar reports after setRating.
        element.setGrade(mRating.getRating());
        // Later picks overwrite the grade. The listener is replaced on each bind, so a recycled
        // row writes only to its current element.
        mRating.setListener(new RatingListener() {
            @Override
            public void onRatePicked(ProperRatingBar ratingBar) {
                element.setGrade(ratingBar.getRating());
            }
        });
    }
}
