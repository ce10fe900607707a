package arno.dicegame;

import java.awt.event.ActionEvent;

/**
 * The player driven by the mouse: the player button, "lancer", the dice and the sheet's buttons are
 * its three turn steps, so these do nothing here.
 */
public class HumanPlayer extends DicePlayer {

	/**
	 * Only the sheet of the player whose turn it is takes a press.
	 */
	protected boolean isLegalAction(ActionEvent ae) {
		return YAYG.instance.activePlayer == this;
	}

	public void selectDices() {
	}

	public void reRoll() {
	}

	public void score() {
	}
}
