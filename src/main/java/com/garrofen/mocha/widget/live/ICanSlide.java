/*
 * Lets a parent turn a view's touch handling on or off.
 */
package com.garrofen.mocha.widget.live;

public interface ICanSlide {
    void setCanSlide(boolean canSlide);
}
