/*
 * A pair of callbacks. SelectedVideoPlayer calls show when playback starts and hide when it pauses
 * or stops.
 */
package com.garrofen.mocha.module.selected.adapter;

public interface OnHighLightListener {

    void show();

    void hide();

}
