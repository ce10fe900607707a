package arno.dicegame.components;

import javax.swing.Icon;
import javax.swing.JButton;

/**
 * The buttons of the board and of the score sheets: a plain JButton.
 */
public class ActionableButton extends JButton {

	public ActionableButton(String text) {
		super(text);
	}

	public ActionableButton(Icon icon) {
		super(icon);
	}

	public ActionableButton(String text, Icon icon) {
		super(text, icon);
	}
}
