/*
 * Serializable pair of a jump type and a target id; UserMochaValueTaskModel holds it as jumpType.
 */
package com.garrofen.mocha.model.coin;

import java.io.Serializable;

public class TaskJumpModel implements Serializable {

	private static final long serialVersionUID = -2123403075940316754L;
	public int type;
	public int targetID;

	public int getType() {
		return type;
	}
}
