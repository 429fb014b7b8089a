/*
 * AuthorUser plus a float awardCount, for listing users who gave awards.
 */
package com.garrofen.mocha.model.awards;

import com.garrofen.mocha.model.postphoto.AuthorUser;

import java.io.Serializable;

public class PraiseModel extends AuthorUser implements Serializable {
	private static final long serialVersionUID = -2109500295081032795L;
	public float awardCount;
}
