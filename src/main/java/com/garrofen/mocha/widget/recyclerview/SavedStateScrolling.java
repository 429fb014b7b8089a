/*
 * Parcelable snapshot of a list's scroll state, holding first visible and selected positions,
 * scroll offset, item and span counts and per-position offsets, chained onto a parent view's saved
 * state.
 */
package com.garrofen.mocha.widget.recyclerview;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;

public class SavedStateScrolling implements Parcelable {
    /**
     * Sentinel for an absent parent state: the Parcel constructor stores it in place of null, and
     * the Parcelable constructor turns it back into null.
     */
    public static final SavedStateScrolling EMPTY_STATE=new SavedStateScrolling(){};
    public Parcelable superState;
    public int firstVisiblePosition;
    public int selectedPosition = RecyclerView.NO_POSITION;
    public int scrollOffset;
    public int itemCount;
    public int spanCount;
    public SparseIntArray positionOffsets;

    public SavedStateScrolling(){
        superState=null;
    }

    public SavedStateScrolling(Parcelable superState){
        this.superState=(superState==EMPTY_STATE)?null:superState;
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them, with the offset count before
     * its key/value pairs; positionOffsets is non-null afterwards, empty when the count was zero.
     */
    public SavedStateScrolling(Parcel out){
        Parcelable superState=out.readParcelable(RecyclerView.class.getClassLoader());
        this.superState=superState!=null?superState:EMPTY_STATE;
        this.firstVisiblePosition=out.readInt();
        this.selectedPosition=out.readInt();
        this.scrollOffset=out.readInt();
        this.itemCount=out.readInt();
        this.spanCount=out.readInt();
        this.positionOffsets=new SparseIntArray();
        int N=out.readInt();
        if(N>0){
            for(int i=0;i<N;i++){
                int key=out.readInt();
                int value=out.readInt();
                positionOffsets.put(key,value);
            }
        }
    }
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(superState,flags);
        dest.writeInt(firstVisiblePosition);
        dest.writeInt(selectedPosition);
        dest.writeInt(scrollOffset);
        dest.writeInt(itemCount);
        dest.writeInt(spanCount);
        // A null map is written as count 0; offsets {3→120, 7→40} are written as 2, 3, 120, 7, 40.
        int N=positionOffsets==null?0:positionOffsets.size();
        dest.writeInt(N);
        if(N>0){
            for(int i=0;i<N;i++){
                dest.writeInt(positionOffsets.keyAt(i));
                dest.writeInt(positionOffsets.valueAt(i));
            }
        }
    }

    public static final Creator<SavedStateScrolling> CREATOR=new Creator<SavedStateScrolling>(){

        @Override
        public SavedStateScrolling createFromParcel(Parcel source) {
            return new SavedStateScrolling(source);
        }

        @Override
        public SavedStateScrolling[] newArray(int size) {
            return new SavedStateScrolling[size];
        }
    };

    /**
     * After unparceling this returns EMPTY_STATE rather than null when no parent state was
     * written.
     */
    public Parcelable getSuperState() {
        return superState;
    }
}
