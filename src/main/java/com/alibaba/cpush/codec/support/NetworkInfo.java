/*
 * Describes a client's mobile carrier and network type, and packs both into one byte through
 * toByte. Each nested enum keeps a static code-to-constant map, filled once its constants exist,
 * for the reverse lookup.
 */
package com.alibaba.cpush.codec.support;

import java.util.HashMap;
import java.util.Map;

public final class NetworkInfo {
	
	public static enum NetworkSP{
	    UNKNOWN(1), CHINA_MOBILE(2), CHINA_UNICOM(3), CHINA_TELECOM(4);
	    
	    private int code;

	    private static Map<Integer, NetworkSP> map = new HashMap<Integer, NetworkInfo.NetworkSP>();

	    static {
	        for (NetworkSP type : NetworkSP.values()) {
	            map.put(type.code(), type);
	        }
	    }
	    
	    private NetworkSP(int code){
	    	this.code = code;
	    }
	    
	    public final int code(){
	    	return this.code;
	    }
	    
	    /**
	     * A code with no constant, such as 0, returns null because this is a plain HashMap lookup.
	     */
	    public static NetworkSP from(int code){
	    	return map.get(code);
	    }

	}
	
	public static enum NetworkType{
		UNKNOWN(1),//未知网络
		WIFI(2),//wifi接入
		G2(3),
		G3(4),
		G4(5);
		private int code;
		
		private static Map<Integer,NetworkType> map = new HashMap<Integer, NetworkType>();
		
		static{
			for(NetworkType networkType:NetworkType.values()){
				map.put(networkType.code(), networkType);
			}
		}
		
		private NetworkType(int code){
			this.code = code;
		}
		
		public final int code(){
			return this.code;
		}
		
		public static NetworkType from(int code){
			return map.get(code);
		}
	}
	
	public NetworkInfo(NetworkSP sp, NetworkType networkType){
		this.sp = sp;
		this.networkType = networkType;
	}
	
	public NetworkSP sp;
	
	public NetworkType networkType;
	
	/**
	 * Puts networkType's code in the high four bits and sp's code in the low four, so WIFI(2) with
	 * CHINA_UNICOM(3) gives 0x20 | 0x03 = 0x23. Both fields must be non-null or this throws
	 * NullPointerException.
	 */
	public final byte toByte(){
		byte by=(byte)(this.networkType.code() << 4);
		return (byte)(by | this.sp.code());
	}
}
