package RY3jni;

/**
 * Stand-in for the Rockey3 dongle's JNI interface (a device): the calls Ry3JHandler makes.
 * Every call returns 0 on success or an error code.
 */
public interface IRY3 {
	int RY3_Find(char[] vendorId, int[] count);

	int RY3_Open(int index);

	int RY3_Close(boolean reset);

	int RY3_GetHardID(char[] hardId);

	int RY3_VerifyDevPin(char[] devPin, int[] remainCount);

	int RY3_SetVendorID(char[] seed, int seedLen, char[] vendorId);

	int RY3_Read(int offset, byte[] buffer, int len);

	int RY3_Write(int offset, byte[] buffer, int len);
}
