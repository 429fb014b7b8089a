/*
 * Delete callback for UpdateInfoAdapter. It re-enables the button that adds an entry of the
 * removed type, removes that type from updateItems, and refreshes the list.
 */
package com.garrofen.mocha.danpin.upload;

final class ItemRemovedListener implements UpdateInfoAdapter.OnDeleteListener {
    final VideoUpload upload;

    ItemRemovedListener(VideoUpload upload) {
        this.upload = upload;
    }
	@Override
	public void onDelete(int type) {
		if(upload.updateItems!=null){
			// 1为单品  2为封面图片
			if(type==1){
				upload.productButton.setEnabled(true);
			}else{
				upload.coverButton.setEnabled(true);
			}
			for(int j=0;j<upload.updateItems.size();j++){
				if(upload.updateItems.get(j).getType()==type){
					upload.updateItems.remove(upload.updateItems.get(j));
				}
			}
		}
		upload.updateAdapter.notifyDataSetChanged();
	}
}
