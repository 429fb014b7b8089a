/*
 * Maps a floor source type to the data type used in manage requests: types 1 to 3 keep their
 * value, 4 becomes 5, 5 becomes 7 and 6 becomes 9.
 */
package com.garrofen.mocha.module.community.manager;

public class ManageDataType {
    public static int toDataType(int type) {
        // Any unlisted type, including 0 and negatives, returns 0.
        int dataType = 0;
        switch (type) {
            case 1:
                dataType= 1;
                break;
            case 2:
                dataType = 2;
                break;
            case 3:
                dataType = 3;
                break;
            case 4:
                dataType= 5;
                break;
            case 5:
                dataType= 7;
                break;
            case 6:
                dataType= 9;
                break;
        }
        return dataType;
    }
}
