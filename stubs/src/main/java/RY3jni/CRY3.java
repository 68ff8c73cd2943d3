package RY3jni;

/**
 * Stand-in for the Rockey3 dongle's JNI binding (a device). No dongle is attached to this
 * machine: Find counts none, and every other call fails with NO_DEVICE and leaves the caller's
 * buffers untouched, so the licence checks built on the dongle stay refused.
 */
public class CRY3 implements IRY3 {
	public static final int NO_DEVICE = -1;

	public int RY3_Find(char[] vendorId, int[] count) {
		count[0] = 0;
		return NO_DEVICE;
	}

	public int RY3_Open(int index) {
		return NO_DEVICE;
	}

	public int RY3_Close(boolean reset) {
		return NO_DEVICE;
	}

	public int RY3_GetHardID(char[] hardId) {
		return NO_DEVICE;
	}

	public int RY3_VerifyDevPin(char[] devPin, int[] remainCount) {
		return NO_DEVICE;
	}

	public int RY3_SetVendorID(char[] seed, int seedLen, char[] vendorId) {
		return NO_DEVICE;
	}

	public int RY3_Read(int offset, byte[] buffer, int len) {
		return NO_DEVICE;
	}

	public int RY3_Write(int offset, byte[] buffer, int len) {
		return NO_DEVICE;
	}
}
