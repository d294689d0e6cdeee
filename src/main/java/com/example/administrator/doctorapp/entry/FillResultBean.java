/*
 * Moves a chosen drug between screens as a Parcelable and prints it as one JSON object. The Parcel
 * constructor reads the fields in the same order writeToParcel writes them: id, name, qty, unit.
 */
package com.example.administrator.doctorapp.entry;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One chosen drug of a prescription, built locally and handed to FillAgreeActivity as a
 * Parcelable. qty is the count (getNum/setNum); toString() is the drug's element of the
 * Doctor/CreateOrder "drug" array, e.g. {"id":"12","qty":10}.
 */
public class FillResultBean implements Parcelable {

    public String id;
    public String name;
    public int qty;
    public String unit;

    public FillResultBean() {
    }

    /**
     * Reading in any other order than writeToParcel would assign values to the wrong fields.
     */
    protected FillResultBean(Parcel in) {
        id = in.readString();
        name = in.readString();
        qty = in.readInt();
        unit = in.readString();
    }

    /**
     * Android uses CREATOR to rebuild the bean, and arrays of it, from a Parcel.
     */
    public static final Creator<FillResultBean> CREATOR = new Creator<FillResultBean>() {
        @Override
        public FillResultBean createFromParcel(Parcel in) {
            return new FillResultBean(in);
        }

        @Override
        public FillResultBean[] newArray(int size) {
            return new FillResultBean[size];
        }
    };

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getNum() {
        return qty;
    }

    public void setNum(int num) {
        this.qty = num;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
        dest.writeInt(qty);
        dest.writeString(unit);
    }

    @Override
    public String toString() {
        // Only id and qty are written; name and unit stay out, and a null id comes out as the text
        // null inside the quotes.
        return "{\"id\":\"" + id + "\",\"qty\":" + qty + "}";
    }
}
