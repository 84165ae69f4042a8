/*
 * Carries one app's usage figures across a Parcel. writeToParcel writes the twelve fields in a
 * fixed order, and CREATOR reads them back in exactly that order into a new instance. A field that
 * is added, removed or moved must therefore change both lists together, or every later value lands
 * in the wrong field.
 */
package com.tools.appstatics.appusages;

import android.os.Parcel;
import android.os.Parcelable;

public class DataHolder implements Parcelable {
    /**
     * A Parcel stores no field names, so these reads succeed only because they mirror
     * writeToParcel's order, with readLong and readInt matching each write's type.
     */
    public static final Parcelable.Creator<DataHolder> CREATOR = new Parcelable.Creator() {
         @Override
         public final Object createFromParcel(Parcel parcelable) {

             DataHolder dataHolder = new DataHolder();
            dataHolder.packageName = parcelable.readString();
            dataHolder.appName = parcelable.readString();
            dataHolder.className = parcelable.readString();
            dataHolder.firstTimeStamp = parcelable.readLong();
            dataHolder.lastTimeStamp = parcelable.readLong();
            dataHolder.systemFlag = parcelable.readInt();
            dataHolder.foregroundTime = parcelable.readLong();
            dataHolder.wifiBytes = parcelable.readLong();
             dataHolder.mobileBytes = parcelable.readLong();
             dataHolder.eventType = parcelable.readInt();
             dataHolder.launchCount = parcelable.readInt();
            dataHolder.uid = parcelable.readInt();

             return dataHolder;
         }

         @Override
         public final Object[] newArray(int size) {
             // Lets the framework build a typed DataHolder array when it unparcels arrays or lists
             // of these objects.
             return new DataHolder[size];
         }
    };
    public String appName;
    public int eventType;
    public long firstTimeStamp;
    public long foregroundTime;
    public int launchCount;
    public long lastTimeStamp;
    public long mobileBytes;

    public String packageName;
    public int systemFlag;
    public int uid;
    public long wifiBytes;
    public String className;

    @Override
    public final int describeContents() {
        // No file descriptors are written, so no special content flags are reported.
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(this.packageName);
        parcel.writeString(this.appName);
        parcel.writeString(this.className);
        parcel.writeLong(this.firstTimeStamp);
        parcel.writeLong(this.lastTimeStamp);
        parcel.writeInt(this.systemFlag);
        parcel.writeLong(this.foregroundTime);
        parcel.writeLong(this.wifiBytes);
        parcel.writeLong(this.mobileBytes);
        parcel.writeInt(this.eventType);
        parcel.writeInt(this.launchCount);
        parcel.writeInt(this.uid);
    }
}
