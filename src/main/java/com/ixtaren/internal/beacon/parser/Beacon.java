/*
 * Holds one beacon sighting: a list of identifiers, data fields, signal values, and metadata.
 * writeToParcel and the Parcel constructor share a fixed field order, and lists are written as a
 * count followed by their items. Equality, hashCode, and toString depend only on the identifiers
 * (toString also adds the type), so two sightings of the same beacon with different signal
 * readings compare equal.
 */
package com.ixtaren.internal.beacon.parser;

import android.os.Parcel;
import android.os.Parcelable;

import util.ApiPaths;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;

/**
 * Class representing a beacon, with IDs and data fields
 *
 */
public class Beacon implements Parcelable {

  public ArrayList<Identifier> identifiers;
  public ArrayList<Long> dataFields;
  public ArrayList<Long> extraDataFields;
  public int rssi = 0;
  public int txPower = 0;
  public Double runningAverageRssi = null;
  /**
   * -1 marks that no type code has been set.
   */
  public int beaconTypeCode = -1;
  public int dataFrameCount;
  public int manufacturerId;
  public String bluetoothAddress;
  public int packetType;
  public int serviceUuid;
  public String name;
  public String type;
  public boolean multiFrame = false;
  /**
   * Starts with empty lists, so the size-based code in writeToParcel and describeIdentifiers works
   * on a fresh beacon.
   */
  public Beacon() {
    this.identifiers = new ArrayList(1);
    this.dataFields = new ArrayList(1);
    this.extraDataFields = new ArrayList(1);
  }

  public Beacon(Parcel in) {
    // Every read below must match the order in writeToParcel exactly; a single read out of place
    // shifts every later field.
    int i = in.readInt();
    this.identifiers = new ArrayList(i);
    // The counter only counts down the remaining items; items are still added in parcel order, so
    // list order is kept.
    for (i--; i >= 0; i--) {
      this.identifiers.add(Identifier.parse(in.readString()));
    }
    this.dataFrameCount = in.readInt();
    this.manufacturerId = in.readInt();
    this.bluetoothAddress = in.readString();
    this.packetType = in.readInt();
    this.beaconTypeCode = in.readInt();
    i = in.readInt();
    this.dataFields = new ArrayList(i);
    for (i--; i >= 0; i--) {
      this.dataFields.add(Long.valueOf(in.readLong()));
    }
    i = in.readInt();
    this.extraDataFields = new ArrayList(i);
    for (i--; i >= 0; i--) {
      this.extraDataFields.add(Long.valueOf(in.readLong()));
    }
    this.serviceUuid = in.readInt();
    this.name = in.readString();
    this.type = in.readString();
    this.multiFrame = in.readByte() != 0;
    // readValue pairs with writeValue, which tags the value, so a null average survives the round
    // trip.
    this.runningAverageRssi = (Double) in.readValue(Double.class.getClassLoader());
    this.rssi = in.readInt();
    this.txPower = in.readInt();
  }

  static {
    // Builds two empty read-only lists at class load; neither result is kept
    Collections.unmodifiableList(new ArrayList<>());
    Collections.unmodifiableList(new ArrayList<>());
  }

  public static final Creator<Beacon> CREATOR = new Creator<Beacon>() {

    @Override
    public final Beacon createFromParcel(Parcel parcel) {
      return new Beacon(parcel);
    }

    @Override
    public final Beacon[] newArray(int size) {
      return new Beacon[size];
    }
  };
  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    // Each identifier travels as its string form, and the reader turns it back with
    // Identifier.parse.
    int j = this.identifiers.size();
    parcel.writeInt(j);
    for (int i = 0; i < j; i += 1)
      parcel.writeString(((Identifier) this.identifiers.get(i)) == null ? null : ((Identifier) identifiers.get(i)).toString());

    parcel.writeInt(this.dataFrameCount);
    parcel.writeInt(this.manufacturerId);
    parcel.writeString(this.bluetoothAddress);
    parcel.writeInt(this.packetType);
    parcel.writeInt(this.beaconTypeCode);
    j = this.dataFields.size();
    parcel.writeInt(j);
    Iterator dataIter = this.dataFields.iterator();
    while (dataIter.hasNext()) {
      parcel.writeLong((Long) dataIter.next());
    }
    j = this.extraDataFields.size();
    parcel.writeInt(j);
    dataIter = this.extraDataFields.iterator();
    while (dataIter.hasNext()) {
      parcel.writeLong((Long) dataIter.next());
    }
    parcel.writeInt(this.serviceUuid);
    parcel.writeString(this.name);
    parcel.writeString(this.type);
    // A boolean goes as one byte, 1 or 0; the reader treats any nonzero byte as true.
    parcel.writeByte((byte) (this.multiFrame ? 1 : 0));
    parcel.writeValue(this.runningAverageRssi);
    parcel.writeInt(this.rssi);
    parcel.writeInt(this.txPower);
  }
  public final Identifier getFirstIdentifier() {
    // Throws IndexOutOfBoundsException when the beacon has no identifiers; the second and third
    // getters need at least two and three.
    return (Identifier) identifiers.get(0);
  }
  public final Identifier getSecondIdentifier() {
    return (Identifier) identifiers.get(1);
  }
  public final Identifier getThirdIdentifier() {
    return (Identifier) identifiers.get(2);
  }
  public final StringBuilder describeIdentifiers() {
    // Numbers start at 1. For example, two identifiers A and B with type "x" give "id1: A id2: B
    // type x".
    int index = 1;
    StringBuilder builder = new StringBuilder();
    Iterator iter = identifiers.iterator();
    while (iter.hasNext()) {
      Identifier identifier = (Identifier) iter.next();
      // Puts a single space before each entry except the first.
      if (index > 1) {
        builder.append(" ");
      }
      builder.append("id");
      builder.append(index);
      builder.append(": ");
      // Null list entries print as "null" instead of throwing.
      builder.append(identifier == null ? "null" : identifier.toString());
      index += 1;
    }
    if (type != null) {
      builder.append(ApiPaths.newStringBuilder(" type ").append(type).toString());
    }
    return builder;
  }
  @Override
  public final String toString() {
    return describeIdentifiers().toString();
  }
  @Override
  public final boolean equals(Object obj) {
    boolean result = true;
    // A subclass such as AltBeacon can equal a plain Beacon that has the same identifiers.
    if (!(obj instanceof Beacon)) {
      result = false;
    } else {
      Beacon beacon = (Beacon) obj;
      if (!identifiers.equals(beacon.identifiers)) {
        result = false;
      }
    }
    return result;
  }

  @Override
  public final int hashCode() {
    // Hashes the list's text form, so it depends only on identifiers, like equals.
    return identifiers.toString().hashCode();
  }

}
