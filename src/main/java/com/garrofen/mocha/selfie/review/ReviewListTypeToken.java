/*
 * Captures the generic type List<SelfieReviewModel> for Gson, so that ReviewListTask's
 * getResultType can supply it when parsing responses.
 */
package com.garrofen.mocha.selfie.review;

import com.google.gson.reflect.TypeToken;
import com.garrofen.mocha.model.selfie.review.SelfieReviewModel;

import java.util.List;

final class ReviewListTypeToken extends
        TypeToken<List<SelfieReviewModel>> {
    final SelfieReviewActivity.ReviewListTask task;

    ReviewListTypeToken (SelfieReviewActivity.ReviewListTask task) {
        this.task = task;
    }
}
