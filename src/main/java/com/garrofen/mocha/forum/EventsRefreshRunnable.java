/*
 * Ends both the refresh and the load-more state of EventsFragment's list, reached through the
 * EventInfoLoader's outer reference, so one runnable closes either kind of load.
 */
package com.garrofen.mocha.forum;

final class EventsRefreshRunnable implements Runnable {

    final EventsFragment.EventInfoLoader owner;

    EventsRefreshRunnable(EventsFragment.EventInfoLoader theEventInfoLoader) {
        owner = theEventInfoLoader;
    }

    @Override
    public final void run() {
        owner.outer.mListView.stopRefresh();
        owner.outer.mListView.stopLoadMore();
    }

}
