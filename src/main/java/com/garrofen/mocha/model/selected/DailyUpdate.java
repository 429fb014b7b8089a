/*
 * Date text and count of daily updates, carried in VideoListModel's dailyUpdate field.
 */
package com.garrofen.mocha.model.selected;

import java.io.Serializable;

public class DailyUpdate implements Serializable {
    private static final long serialVersionUID = -7647349586169868168L;

    public String dailyUpdateDate;
    public int dailyUpdateCount;
}
