import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import com.tellavik.JChantSR;
import com.tellavik.JChantTTS;

/**
 * A window whose button, text field and combo box are driven by the phrases given on the command
 * line, each recognised from a "wave file" (a text file on the stand-in).
 */
public class Example {
	public static void main(String[] phrases) throws Exception {
		JTextField text = new JTextField(20);
		JButton ok = new JButton("OK");
		JComboBox<String> color = new JComboBox<>(new String[] { "Red", "Green", "Blue" });
		// A one-element array, so the listener lambda can raise the count; a plain local int could
		// not be changed from inside it.
		int[] clicks = { 0 };
		ok.addActionListener(e -> clicks[0]++);
		JFrame frame = new JFrame("Example");
		JPanel panel = new JPanel();
		panel.add(text);
		panel.add(ok);
		panel.add(color);
		frame.getContentPane().add(panel);
		frame.pack();

		JChantSR sr = new JChantSR(false);
		// The window's buttons become commands; the text field takes dictation, appended with a
		// space; the combo box's items become a vocabulary, and saying "Color" drops it down.
		sr.enableResource(46, sr.defineResource(46, "Example", 2, null, frame, 0, 0));
		sr.enableResource(17, sr.defineResource(17, "", 1, text, frame, 0, 0));
		sr.enableResource(5, sr.defineResource(5, "Color", 16, color, frame, 1, 0));
		sr.setCallbackFunction((what, unused) -> System.out.println(what), "Heard a phrase", null);
		sr.registerCallback(1);

		JChantTTS tts = new JChantTTS();
		tts.startPlayback("Say a command");

		frame.setVisible(true);
		// Phrases are fed only once the window is shown and the text field holds the focus,
		// because dictation goes to the focused control.
		while (!text.isFocusOwner())
			Thread.sleep(50);
		for (String phrase : phrases) {
			// Lets the focus settle between phrases, so that no call races the event thread's.
			SwingUtilities.invokeAndWait(() -> { });
			// Each phrase is written as one line to a temporary file of its own, which
			// startRecording then reads.
			File wave = File.createTempFile("phrase", ".txt");
			wave.deleteOnExit();
			Files.write(wave.toPath(), Arrays.asList(phrase));
			sr.startRecording(wave.getPath());
			// Gives each phrase time to be acted on before the next file is written.
			Thread.sleep(1500);
		}
		// Returns only after every event already queued has run, so the values printed below
		// include the last phrase's effect.
		SwingUtilities.invokeAndWait(() -> { });

		System.out.println("Button clicked: " + clicks[0]);
		System.out.println("Text field: " + text.getText());
		System.out.println("Combo box: " + color.getSelectedItem());
		tts.finalize();
		sr.finalize();
		System.exit(0);
	}
}
