/*
 * Shows a fixed text label for each star rating from one to five and records the rating as the
 * MakeComment score.
 */
package com.garrofen.mocha.product.details;

import android.widget.TextView;

final class StarRatingListener implements StarView.OnStarChangedListener {
    final MakeComment makeComment;
    final TextView label;

    StarRatingListener(MakeComment makeComment, TextView label) {
        this.makeComment = makeComment;
        this.label = label;
    }

    @Override
    public void onStarChanged(int changed) {
        // Values outside 1 to 5 leave the label unchanged, but the score is still stored; a change
        // to 4 sets the fourth label and a score of 4.
        switch (changed) {
            case 1:
                label.setText("太难用了");
                break;
            case 2:
                label.setText("不喜欢啊");
                break;
            case 3:
                label.setText("一般般啦");
                break;
            case 4:
                label.setText("很喜欢哟");
                break;
            case 5:
                label.setText("强烈推荐");
                break;
        }

        makeComment.score = changed;
    }
}
