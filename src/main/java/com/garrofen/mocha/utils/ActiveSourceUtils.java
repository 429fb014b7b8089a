/*
 * Source types under which the "already seen" records of AlreadyManager are kept. Feed and
 * activity items are keyed by the server's data type (2 post, 3 video, 14 post photo, ...);
 * cards of the selected feed carry their own sourceType, which is turned into that data type so
 * that a video seen in one list shows as seen in the others.
 */
package com.garrofen.mocha.utils;

public final class ActiveSourceUtils {

    /** A feed or activity item is keyed by its data type as it is. */
    public static int getSourceType(int dataType) {
        return dataType;
    }

    /**
     * The data type of a selected-feed card: videos (1, 2, 24) give 3, posts (4) 2, subjects (6)
     * 9, 10 and 15 give 22, 16 and 19 give 24; other types are kept as they are.
     */
    public static int convertSourceType(int sourceType) {
        switch (sourceType) {
            case 1:
            case 2:
            case 24:
                return 3;
            case 4:
                return 2;
            case 6:
                return 9;
            case 10:
            case 15:
                return 22;
            case 16:
            case 19:
                return 24;
            default:
                return sourceType;
        }
    }
}
