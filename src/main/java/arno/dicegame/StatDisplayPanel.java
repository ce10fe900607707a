package arno.dicegame;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;

import javax.swing.JPanel;

/**
 * The chart of the match: one line a player, in the player's colour, through the score of each
 * game played so far (a score of 0 is a game not played yet), the games along the bottom.
 */
public class StatDisplayPanel extends JPanel {

	private static final int MARGIN = 30;

	private int numbGames = 1;
	// indexed by player, counted from 1
	int[][] playerData = new int[5][];
	private Color[] playerColors = new Color[5];

	public StatDisplayPanel() {
		setBackground(Color.white);
	}

	public void setNumbGames(int numbGames) {
		this.numbGames = numbGames;
	}

	public void setPlayerData(int player, int[] scores, Color color) {
		playerData[player] = scores;
		playerColors[player] = color;
	}

	public void setPlayerColor(int player, Color color) {
		playerColors[player] = color;
		repaint();
	}

	/**
	 * Forgets every player's line, for a new game.
	 */
	public void reset() {
		playerData = new int[5][];
		repaint();
	}

	private int x(int game) {
		return MARGIN + (game + 1) * (getWidth() - 2 * MARGIN) / (numbGames + 1);
	}

	private int y(int score, int top) {
		return getHeight() - MARGIN - score * (getHeight() - 3 * MARGIN / 2) / top;
	}

	protected void paintComponent(Graphics g) {
		super.paintComponent(g);
		Graphics2D g2 = (Graphics2D) g;
		g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
		// the scale goes to 300, or to the hundred above the best score
		int top = 300;
		for (int[] scores : playerData)
			if (scores != null)
				for (int score : scores)
					top = Math.max(top, (score + 99) / 100 * 100);
		g2.setColor(Color.black);
		g2.drawLine(MARGIN, y(0, top), getWidth() - MARGIN / 2, y(0, top));
		g2.drawLine(MARGIN, y(top, top), MARGIN, y(0, top));
		for (int v = 0; v <= top; v += 100)
			g2.drawString("" + v, 2, y(v, top) + 5);
		for (int i = 0; i < numbGames; i++)
			g2.drawString("" + (i + 1), x(i) - 4, getHeight() - MARGIN + 15);
		g2.setStroke(new BasicStroke(2));
		for (int p = 1; p < playerData.length; p++) {
			int[] scores = playerData[p];
			if (scores == null) continue;
			g2.setColor(playerColors[p]);
			for (int i = 0; i < scores.length && i < numbGames && scores[i] > 0; i++) {
				g2.fillOval(x(i) - 3, y(scores[i], top) - 3, 7, 7);
				if (i > 0) g2.drawLine(x(i - 1), y(scores[i - 1], top), x(i), y(scores[i], top));
			}
		}
	}
}
