/*
 * Told when the user picks a rating on a ProperRatingBar.
 */
package com.garrofen.mocha.widget.properratingbar;

public interface RatingListener {
    void onRatePicked(ProperRatingBar ratingBar);
}
