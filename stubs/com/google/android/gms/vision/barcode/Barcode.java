package com.google.android.gms.vision.barcode;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Stand-in for Google Play services' vision Barcode, which no registry here serves: a Parcelable
 * value with the raw text and the format, and the format constants at their published values.
 */
public class Barcode implements Parcelable
{
	public static final int CODE_128 = 1;
	public static final int CODE_39 = 2;
	public static final int CODE_93 = 4;
	public static final int CODABAR = 8;
	public static final int DATA_MATRIX = 16;
	public static final int EAN_13 = 32;
	public static final int EAN_8 = 64;
	public static final int ITF = 128;
	public static final int QR_CODE = 256;
	public static final int UPC_A = 512;
	public static final int UPC_E = 1024;
	public static final int PDF417 = 2048;
	public static final int AZTEC = 4096;

	public static final Creator<Barcode> CREATOR = new Creator<Barcode>()
	{
		@Override
		public Barcode createFromParcel(Parcel pSource)
		{
			Barcode barcode = new Barcode();
			barcode.rawValue = pSource.readString();
			barcode.format = pSource.readInt();
			return barcode;
		}

		@Override
		public Barcode[] newArray(int pSize)
		{
			return new Barcode[pSize];
		}
	};

	/**
	 * Only rawValue and format travel; the library's Barcode carries more, such as displayValue.
	 */
	public String rawValue;

	public int format;

	@Override
	public int describeContents()
	{
		return 0;
	}

	@Override
	public void writeToParcel(Parcel pDest, int pFlags)
	{
		pDest.writeString(this.rawValue);
		pDest.writeInt(this.format);
	}
}
