/*
 * Maps the one-byte acknowledgement codes to enum constants. Each constant answers exactly one of
 * isReceive, isOpen and isDelete with true, while UNKNOW answers all three with false.
 */
package com.alibaba.cpush.codec.enums;

public enum AckType {

	/**
	 * UNKNOW carries -1 and is also what valueOf returns when no code matches.
	 */
	UNKNOW((byte)-1){

		@Override
		public final boolean isReceive() {
			return false;
		}

		@Override
		public final boolean isOpen() {
			return false;
		}

		@Override
		public final boolean isDelete() {
			return false;
		}
	},
	OPEN((byte)4){

		@Override
		public final boolean isReceive() {
			return false;
		}

		@Override
		public final boolean isOpen() {
			return true;
		}

		@Override
		public final boolean isDelete() {
			return false;
		}
	},
	DELETED((byte)8){

		@Override
		public final boolean isReceive() {
			return false;
		}

		@Override
		public final boolean isOpen() {
			return false;
		}

		@Override
		public final boolean isDelete() {
			return true;
		}
	},
	
	RECEIVED((byte)3){

		@Override
		public final boolean isReceive() {
			return true;
		}

		@Override
		public final boolean isOpen() {
			return false;
		}

		@Override
		public final boolean isDelete() {
			return false;
		}
	};
	
	private byte value;
	private AckType(byte v){
		this.value = v;
	}
	
	/**
	 * Scans values() linearly for a matching code, so any byte other than 4, 8 or 3 (for example
	 * 5) yields UNKNOW rather than null.
	 */
	public static AckType valueOf(byte input){
		for(AckType ack : values()){
			if(ack.value == input){
				return ack;
			}
		}
		return UNKNOW;
	}
	
	/**
	 * The wire code, for example 3 for RECEIVED.
	 */
	public byte getValue(){
		return this.value;
	}
	
	public abstract boolean isReceive();
	
	public abstract boolean isOpen();
	
	public abstract boolean isDelete();
}
