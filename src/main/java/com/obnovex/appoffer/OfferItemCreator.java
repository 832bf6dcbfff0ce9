/*
 * Framework creator for OfferItem: createFromParcel and newArray forward to typed helpers that
 * build an item from a Parcel or allocate an empty array of the given size.
 */
package com.obnovex.appoffer;

import android.os.Parcel;
import android.os.Parcelable;

class OfferItemCreator implements Parcelable.Creator{
	public OfferItem parseOffer(Parcel in){
		return new OfferItem(in);
	}
	public OfferItem[] newOfferArray(int size){
		return new OfferItem[size];
	}
	@Override
	public Object createFromParcel(Parcel source) {
		return parseOffer(source);
	}
	@Override
	public Object[] newArray(int size) {
		return newOfferArray(size);
	}
	
}
