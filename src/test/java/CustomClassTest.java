/*
 * Runs CustomClass.main with user.dir pointed at a temporary folder and checks both files it
 * writes: master details joined by double dashes, and licence details.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

public class CustomClassTest {
	@Test
	public void writesLicenseAndMasterDetails(@TempDir Path dir) throws Exception {
		// The files are joined to user.dir with a backslash, so they land beside it.
		String userDir = System.getProperty("user.dir");
		System.setProperty("user.dir", dir.resolve("w").toString());
		try {
			CustomClass.main(new String[0]);
		} finally {
			// Restoring user.dir in finally keeps a failed run from changing the working directory
			// that later tests see.
			System.setProperty("user.dir", userDir);
		}
		assertEquals("B1--5--10", Files.readString(dir.resolve("w\\Masterdetails.txt")));
		assertEquals("L1", Files.readString(dir.resolve("w\\Licensedetails.txt")));
	}
}
