/*
 * Contract for showing and removing profile tips and tracking their visibility.
 */
package com.garrofen.mocha.module.profile;

public interface IShowProfileTip {
    void setShowingTips(boolean showingTips);
    boolean isShowingTips() ;
    void showProfilesTips();
    void removeProfilesTips();
}
