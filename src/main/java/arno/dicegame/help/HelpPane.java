/*
 * Builds the help window: an uneditable HTML pane filled from a UTF-8 resource, shown in a sized
 * scroll pane with a close button below it.
 */
package arno.dicegame.help;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import javax.swing.JButton;
import javax.swing.JEditorPane;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

/**
 * The rules of the game (? > Aide...), read from the resource regles.html beside this class. Closing
 * only hides the window, so it can be shown again.
 */
public class HelpPane extends JFrame {

	JEditorPane rulesPane = new JEditorPane();

	public HelpPane() {
		super("YAYG - Aide");
		rulesPane.setContentType("text/html");
		rulesPane.setEditable(false);
		try (InputStream in = HelpPane.class.getResourceAsStream("regles.html")) {
			rulesPane.setText(new String(in.readAllBytes(), StandardCharsets.UTF_8));
		} catch (IOException e) {
			e.printStackTrace();
		}
		// Reset after setText so the window opens at the start of the rules rather than wherever
		// the caret landed.
		rulesPane.setCaretPosition(0);
		JScrollPane scrollPane = new JScrollPane(rulesPane);
		// Gives the viewport a fixed preferred size, so pack sizes the window to this plus the
		// button row instead of to the whole document.
		scrollPane.setPreferredSize(new Dimension(520, 480));

		JButton closeButton = new JButton("Fermer");
		closeButton.addActionListener(ae -> setVisible(false));
		JPanel southPane = new JPanel();
		southPane.add(closeButton);

		getContentPane().add(scrollPane, BorderLayout.CENTER);
		getContentPane().add(southPane, BorderLayout.SOUTH);
		setDefaultCloseOperation(HIDE_ON_CLOSE);
		pack();
		// A null argument centres the window on the screen; it comes after pack so the final size
		// is known.
		setLocationRelativeTo(null);
	}
}
