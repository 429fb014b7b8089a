/*
 * Adds nothing to FloorDataModel, so it carries only the inherited fields.
 */
package com.garrofen.mocha.model.danpin.details.reply.data;

import com.garrofen.mocha.model.danpin.details.reply.FloorDataModel;

public class FloorDataPicModel extends FloorDataModel {



	
}
