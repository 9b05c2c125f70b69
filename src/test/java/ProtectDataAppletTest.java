/*
 * Drives ProtectDataApplet.main through its dialog paths. A background thread plays the user by
 * reading each modal option pane's message and answering it, while main blocks on the test thread.
 * The collected messages are compared with the expected sequence. Bad arguments, the Unix refusal,
 * success, a missing output folder and declining the demo prompt are each covered.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.Window;
import java.nio.file.Path;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

public class ProtectDataAppletTest {
	private static final String WARNING = "No valid master dongle detected, continue with DEMO batch code?";

	@Test
	public void showsEachDialog(@TempDir Path dir) throws Exception {
		String folder = dir.toString();
		String output = dir.resolve("out").toString();
		// With a single argument, the only dialog is the missing-arguments message.
		assertEquals(List.of("Please provide all arguments"), run(JOptionPane.OK_OPTION, folder));
		// The Linux case comes first: it sets Swing up before os.name names Windows.
		assertEquals(List.of("ERROR : This operation not supported on Unix operating system"),
				run(JOptionPane.OK_OPTION, folder, output));
		// os.name is faked as Windows and restored in finally, so the remaining cases reach the
		// protection dialogs.
		String osName = System.getProperty("os.name");
		System.setProperty("os.name", "Windows 10");
		try {
			assertEquals(List.of(WARNING, "Data sucessfully Protected"), run(JOptionPane.YES_OPTION, folder, output));
			assertEquals(List.of(WARNING, "ERROR : Output Folder is not selected"), run(JOptionPane.YES_OPTION, folder, ""));
			// Answering NO to the demo prompt ends the run with no further dialog.
			assertEquals(List.of(WARNING), run(JOptionPane.NO_OPTION, folder, output));
		} finally {
			System.setProperty("os.name", osName);
		}
	}

	// Runs ProtectDataApplet as a user would: each dialog's message is read and answered in turn.
	private static List<String> run(int answer, String... args) throws Exception {
		// The list is written by the answering thread and read by the caller after join.
		List<String> messages = new CopyOnWriteArrayList<>();
		Thread user = new Thread(() -> {
			try {
				JOptionPane answered = null;
				while (true) {
					JOptionPane pane = showingPane();
					// A pane that was already answered can still be showing while it closes, so it
					// is skipped to avoid recording its message twice.
					if (pane == null || pane == answered) {
						Thread.sleep(50);
						continue;
					}
					// A pane resets its value when its dialog is shown, so answer once it has shown.
					Thread.sleep(300);
					messages.add(String.valueOf(pane.getMessage()));
					// The answer is set on the event dispatch thread, and that closes the modal
					// dialog so main can go on.
					SwingUtilities.invokeLater(() -> pane.setValue(answer));
					answered = pane;
				}
			} catch (InterruptedException e) {
			}
		});
		// As a daemon, the thread cannot keep the JVM alive if the interrupt is missed.
		user.setDaemon(true);
		user.start();
		ProtectDataApplet.main(args);
		// main returns only after its last dialog closes, so stopping the loop here loses no
		// message.
		user.interrupt();
		user.join();
		return messages;
	}

	/**
	 * Returns the first showing dialog's pane, which assumes its first content component is the
	 * JOptionPane.
	 */
	private static JOptionPane showingPane() {
		for (Window window : Window.getWindows())
			if (window instanceof JDialog && window.isShowing())
				return (JOptionPane) ((JDialog) window).getContentPane().getComponent(0);
		return null;
	}
}
