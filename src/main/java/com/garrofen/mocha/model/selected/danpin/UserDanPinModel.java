/*
 * Describes a user shown in an item's like list: user id, avatar address and role badge image,
 * plus a transient role id. Two static helpers turn a list of these into a lookup by id or into a
 * list of ids.
 */
package com.garrofen.mocha.model.selected.danpin;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.google.gson.annotations.Since;

import java.io.Serializable;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * 用户模型(单品E)
 *
 */
public class UserDanPinModel implements Serializable {
	@Expose
	private static final long serialVersionUID = 1L;

	@Since(4.0)
	@SerializedName("uid")
	private int id; // 用户唯一标识
	/**
	 * Transient, so the role never comes from JSON despite the version annotation. Set it through
	 * setRole.
	 */
	@Since(4.0)
	private transient int role; // 身份id
	@Since(4.0)
	@SerializedName("roleImg")
	private String roleImg; // 身份头像角标
	@Since(4.0)
	@SerializedName("headUrl")
	private String photoURL; // 头像地址
	
	/**
	 * Builds a HashMap keyed by user id and skips null entries. A null or empty list yields an
	 * empty map, and for duplicate ids the later entry wins: two users with id 7 leave only the
	 * second.
	 */
	public static final Map<Integer, UserDanPinModel> getMap(List<UserDanPinModel> list){
		Map<Integer, UserDanPinModel> map = new HashMap<Integer, UserDanPinModel>();
		if (list != null && list.size() > 0) {
			for(UserDanPinModel m:list){
				if(m != null){
					map.put(m.getId(), m);
				}
			}
		}
		
		return map;
	}
	
	/**
	 * Collects ids in list order into a LinkedList, skipping null entries and id 0. Duplicates are
	 * kept, so ids [5, 0, 5] yield [5, 5], and a null list yields an empty list.
	 */
	public static final List<Integer> getUserIDList(List<UserDanPinModel> list){
		List<Integer> ids = new LinkedList<Integer>();
        if (list != null && list.size() > 0) {
            for (UserDanPinModel m : list) {
            	if (m != null && m.getId() != 0) {
            		ids.add(m.getId());
            	}
            }
        }
        
        return ids;
	}
	
	public int getId() {
		return id;
	}

	public String getPhotoURL() {
		return photoURL;
	}

	public int getRole() {
		return role;
	}

	public String getRoleImg() {
		return roleImg;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setPhotoURL(String photoURL) {
		this.photoURL = photoURL;
	}

	public void setRole(int role) {
		this.role = role;
	}

	public void setRoleImg(String roleImg) {
		this.roleImg = roleImg;
	}
	
}
