/*
 * Wraps the splash entries found under the JSON key "welcomeList"; the list is null when that key
 * is absent.
 */
package com.garrofen.mocha.model;

import java.io.Serializable;
import java.util.List;

public class SplashModel implements Serializable {
    private static final long serialVersionUID = 7044885300771645102L;
    public List<SplashListModel> welcomeList;

    public List<SplashListModel> getWelcomeList() {
        return welcomeList;
    }
}
