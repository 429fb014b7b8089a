/*
 * Serializable holder for a single int, confirmListTotalNum, with no behavior.
 */
package com.garrofen.mocha.model.manager;

import java.io.Serializable;

public class ManagerBubbleModel implements Serializable {
	private static final long serialVersionUID = 5741128062566132730L;

	public int confirmListTotalNum;
}
