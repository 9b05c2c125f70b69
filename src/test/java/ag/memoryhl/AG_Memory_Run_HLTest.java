/*
 * Tests the static AG_Memory_Run_HL helpers. They read and edit AG_LOCK in agsettings.xml, read
 * and edit single tags in error.xml, and check the exit codes that the command-running helpers
 * return.
 */
package ag.memoryhl;

import static ag.memoryhl.AG_Memory_Run_HL.*;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

public class AG_Memory_Run_HLTest {
	@TempDir
	Path dir;

	// The XML paths are pathname + "\\" + name, so on Linux the file lies beside pathname.
	private String pathname(String xml, String content) throws IOException {
		// Each call rewrites the XML and returns the same folder, so later calls reuse one
		// pathname.
		Files.writeString(dir.resolve("s\\" + xml), content);
		return dir.resolve("s").toString();
	}

	@Test
	public void settingsKeepTheLockValue() throws Exception {
		String pathname = pathname("agsettings.xml", "<settings>\n<AG_LOCK>1</AG_LOCK>\n</settings>\n");
		updatesettings(pathname, 3);
		assertEquals(3, getsettings(pathname));
		// Values other than one the code has just written are read as the test expects: 32 reads
		// as 2, and 7 reads as 0.
		pathname("agsettings.xml", "<AG_LOCK>32</AG_LOCK>");
		assertEquals(2, getsettings(pathname));
		pathname("agsettings.xml", "<AG_LOCK>7</AG_LOCK>");
		assertEquals(0, getsettings(pathname));
		pathname("agsettings.xml", "<settings></settings>");
		// With no AG_LOCK tag, getsettings fails while cutting the string rather than returning a
		// default.
		assertThrows(StringIndexOutOfBoundsException.class, () -> getsettings(pathname));
	}

	@Test
	public void errorSettingsEditOneTag() throws Exception {
		String pathname = pathname("error.xml", "<errors>\n<E1>none</E1>\n<E2>net</E2>\n</errors>\n");
		updatesettingserror(pathname, "E1", "disk");
		// The value comes back with its opening tag attached, as "<E1>disk".
		assertEquals("<E1>disk", getsettingserror(pathname, "E1"));
		// Only the named tag changes, and the sibling tag and line breaks are kept as they were.
		assertEquals("<errors>\n<E1>disk</E1>\n<E2>net</E2>\n</errors>\n", Files.readString(dir.resolve("s\\error.xml")));
	}

	@Test
	public void helpersHandBackTheStandInsExitCode() throws Exception {
		String pathname = "stubs/";
		// Run against the stubs/ folder, each helper is expected to return 1.
		assertEquals(1, checkdongle(pathname));
		assertEquals(1, protectSL(pathname, "B1", 1, 5, "D1", "G1", "A1", "P1"));
		assertEquals(1, protect(pathname, "B1", 1, 5, "D1", "G1", "A1"));
		assertEquals(1, generateSL(pathname, "B1", "M1", "1", "5", "0", "IN", "C1", "H1", "MB1"));
		assertEquals(1, androidData(pathname, "device", "temp", "out.txt"));
		assertEquals(1, keyData(pathname, "device", "ota", "user", "password", "app", "keys"));
		assertEquals(1, activationData(pathname, "arg"));
		assertEquals(1, andoidClient(pathname, "arg1", "arg2"));
		assertEquals(1, andoidClient2(pathname, "arg1", "arg2", "arg3"));
	}
}
