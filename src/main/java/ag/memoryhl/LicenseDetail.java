package ag.memoryhl;

/**
 * JNI binding of the licence details held in the dongle's native library AG_JNI.
 */
public class LicenseDetail {
	static {
		System.loadLibrary("AG_JNI");
	}

	public native String getreturnLicensedetail();
}
