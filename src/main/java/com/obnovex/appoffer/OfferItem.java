/*
 * Parcelable record for one offer, holding the app, its links, the reward and state flags. The
 * Parcel constructor reads the fields back in exactly the order writeToParcel writes them.
 * Booleans travel as ints: 1 is written for true, and any nonzero value is read as true. The tags
 * array is preceded by its length, so the reader can size the array before readStringArray fills
 * it, and CREATOR lets the framework rebuild items.
 */
package com.obnovex.appoffer;

import android.os.Parcel;
import android.os.Parcelable;

class OfferItem implements Parcelable {	

	
	public static final Parcelable.Creator CREATOR = new OfferItemCreator();

	int offerId;
	int offerType;
	String name;
	String appName;
	String iconUrl;
	String clickUrl;
	String apkUrl;
	String packageName;
	String rewardText;
	String category;
	/**
	 * writeToParcel reads tags.length, so this must not be null.
	 */
	String[] tags = new String[0];
	int points;
	String platform;
	String version;
	boolean credited=false;
	int minLevel;
	int sortOrder;
	boolean hidden;
	String extraInfo;
	boolean installed=false;
	int rank=0;
	
	/**
	 * Set by OfferMessageHandler: message 2 sets inProgress and clears completed, and message 6
	 * sets completed.
	 */
	boolean inProgress=false;
	boolean completed=false;
	OfferItem(){}
	
	OfferItem(Parcel in){
		offerId = in.readInt();
		offerType = in.readInt();
		name = in.readString();
		appName = in.readString();
		iconUrl = in.readString();
		clickUrl = in.readString();
		// packageName comes before apkUrl here and in writeToParcel, unlike the field declaration
		// order.
		packageName = in.readString();
		apkUrl = in.readString();
		rewardText = in.readString();
		category = in.readString();
		platform = in.readString();
		version = in.readString();
		// For example, tags {"a","b"} is written as 2 followed by the two strings, so a 2-slot
		// array is allocated and then filled.
		String[] m_strArray = new String[in.readInt()];
		in.readStringArray(m_strArray);
		tags = m_strArray;
		points = in.readInt();
		if(in.readInt()==0){
			credited = false;
		} else{
			credited = true;
		}
		minLevel = in.readInt();
		sortOrder = in.readInt();
		if(in.readInt()==0){
			hidden = false;
		} else {
			hidden = true;
		}
		extraInfo = in.readString();
		if(in.readInt()==0){
			installed = false;
		} else{
			installed = true;
		}
		rank = in.readInt();
		
		if(in.readInt()==0){
			inProgress = false;
		} else{
			inProgress = true;
		}
		
		if(in.readInt()==0){
			completed = false;
		} else{
			completed = true;
		}
		
	}
	@Override
	public int describeContents() {
		return 0;
	}
	/**
	 * Any new field must be written here and read in the Parcel constructor at the same position,
	 * or every later field is misread.
	 */
	@Override
	public void writeToParcel(Parcel p, int flags) {
		p.writeInt(offerId);
		p.writeInt(offerType);
		p.writeString(name);
		p.writeString(appName);
		p.writeString(iconUrl);
		p.writeString(clickUrl);
		p.writeString(packageName);
		p.writeString(apkUrl);
		p.writeString(rewardText);
		p.writeString(category);
		p.writeString(platform);
		p.writeString(version);
		p.writeInt(tags.length);
		p.writeStringArray(tags);
		p.writeInt(points);
		if(credited){
			p.writeInt(1);
		} else{
			p.writeInt(0);
		}
		p.writeInt(minLevel);
		p.writeInt(sortOrder);
		
		if(hidden){
			p.writeInt(1);
		} else{
			p.writeInt(0);
		}
		
		p.writeString(extraInfo);
		
		if(installed){
			p.writeInt(1);
		} else{
			p.writeInt(0);
		}
		
		p.writeInt(rank);
		
		if(inProgress){
			p.writeInt(1);
		} else{
			p.writeInt(0);
		}
		if(completed){
			p.writeInt(1);
		}else{
			p.writeInt(0);
		}
	}
	
}
