/*
 * Red-packet choice data: the available packets, a balance, and a total barrage count for the
 * current session.
 */
package com.garrofen.mocha.model.awards;

import com.garrofen.mocha.model.live.RedPacketModel;

import java.io.Serializable;
import java.util.List;

public class ChooseRedPacketModel implements Serializable {

	private static final long serialVersionUID = 6212888567789918129L;

	public List<RedPacketModel> redpacketList;

	public double balance;
	public int totalBarrageCount;
}
