/*
 * Supplies the two floor lists that ResourceDetailResultProcessor flattens, top list first.
 */
package com.garrofen.mocha.web.resultprocess;

import com.garrofen.mocha.model.reply.FloorModel;

import java.util.List;

public interface IResourceDetail {
     List<FloorModel> getTopFloorList();
     List<FloorModel> getNormalFloorList();
}
