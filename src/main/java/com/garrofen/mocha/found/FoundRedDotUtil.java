/*
 * Red-dot rules for discovery entries, which read and partly write AppPrefs: entry id 2 uses the
 * daily sign-in state, and other entries compare a server update ID with the last one stored for
 * that entry id.
 */
package com.garrofen.mocha.found;

import com.garrofen.mocha.model.found.FoundInfo;
import com.garrofen.mocha.session.AppPrefs;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public final class FoundRedDotUtil {
	/**
	 * -1 means no update. Otherwise, with 10 stored, a server value of 12 gives true and 10 gives
	 * false.
	 */
	static boolean hasNewUpdate(int typeID, int updateID, AppPrefs prefs) {
		if (updateID != -1
				&& (updateID > prefs.getFoundLastUpdateId(typeID))) {
			return true;
		}
		return false;
	}

	//判断有没有发现的更新
	public static boolean hasAnyNewUpdate(List<FoundInfo> infos, AppPrefs prefs) {
		if (prefs != null && infos != null) {
			for (FoundInfo info : infos) {
				if (info.getId() == 2) {
					if (canSignIn(info.isSignInToday(), prefs)) {
						return true;
					}
				} else {
					if (hasNewUpdate(info.getId(), info.getLastUpdateID(),
							prefs)) {
						return true;
					}
				}
			}
		}
		return false;
	}

	/**
	 * Returns false once the user has signed in today. On a new day the date is stored and the
	 * in-sign flag reset, so the first check each day returns true; later checks that day return
	 * true unless "is_in_sign" is "true".
	 */
	static boolean canSignIn(boolean isSignToday, AppPrefs prefs) {
		if (!isSignToday) {
			String now = new SimpleDateFormat("yyyy-MM-dd")
					.format(new Date());
			if (now.equals(prefs.getString("sign_date"))) {
				return !"true".equals(prefs.getString("is_in_sign"));
			} else {
				prefs.putString("sign_date", now);
				prefs.setInSign(false);
				return true;
			}
		}
		return false;
	}
}
