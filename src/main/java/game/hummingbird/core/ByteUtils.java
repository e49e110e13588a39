package game.hummingbird.core;

/**
 * Utility functions for converting data in byte arrays to other data formats.
 */
public final class ByteUtils {
	
	/**
	 * Converts a byte array to an integer.
	 * <p> The bytes in the array are in little endian order (i.e. bytes[0] is the lowest byte of the integer).
	 * @param bytes the bytes to convert.
	 * @return the converted integer.
	 */
	public static final int readInt(byte[] bytes) {
		int value=0;
		for (int i=0;i<3;i++) {
			if (bytes[3-i]>=0) {
				value+=bytes[3-i];
			} else {
				value+=256;
				value+=bytes[3-i];
			}
			value*=256;
		}
		if (bytes[0]>=0) {
			value+=bytes[0];
		} else {
			value+=256;
			value+=bytes[0];
		}
		return value;
	}
	
	/**
	 * Converts a byte array to a floating-point value.
	 * @param bytes the bytes to convert.
	 * @return the converted float.
	 */
	public static final float readFloat(byte[] bytes) {
		int bits=0;
		bits|=(int)bytes[3]&0xff;
		bits<<=8;
		bits|=(int)bytes[2]&0xff;
		bits<<=8;
		bits|=(int)bytes[1]&0xff;
		bits<<=8;
		bits|=(int)bytes[0]&0xff;
		return Float.intBitsToFloat(bits);
	}
}
