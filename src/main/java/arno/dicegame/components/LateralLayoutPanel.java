package arno.dicegame.components;

import javax.swing.JPanel;

/**
 * The board's outer panels, which hold the players' score sheets on their sides.
 */
public class LateralLayoutPanel extends JPanel {

	public LateralLayoutPanel() {
		super();
	}
}
