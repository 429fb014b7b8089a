/*
 * Photo-post data that reuses every FeedPostModel field unchanged; FeedModel stores it in
 * dataPostPhoto.
 */
package com.garrofen.mocha.model.community;

import java.io.Serializable;

/** 
* @ClassName: FeedPoModel 
* @Description: PO数据
*  
*/
public class FeedPoModel extends FeedPostModel implements Serializable{

	private static final long serialVersionUID = -6518097850603695246L;
}
