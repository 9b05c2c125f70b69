package ag.memoryhl;

/**
 * JNI binding of the dongle's native library AG_JNI.
 */
public class AG_JNI {
	static {
		System.loadLibrary("AG_JNI");
	}

	public native int AG_CheckMaster();

	public native int AG_ProtectData(String first, String second);

	public native String AG_masterdetail(String type);
}
