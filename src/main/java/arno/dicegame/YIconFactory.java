package arno.dicegame;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;

import javax.swing.Icon;

/**
 * The game's 16-pixel icons, drawn in code: the die faces of the score sheet, a blank icon and the
 * coloured arrow of the player button.
 */
public class YIconFactory {

	private static final int SIZE = 16;

	// pip positions on a 3x3 grid (column, row) for each face
	private static final int[][][] PIPS = {
		{},
		{{1, 1}},
		{{0, 0}, {2, 2}},
		{{0, 0}, {1, 1}, {2, 2}},
		{{0, 0}, {2, 0}, {0, 2}, {2, 2}},
		{{0, 0}, {2, 0}, {1, 1}, {0, 2}, {2, 2}},
		{{0, 0}, {2, 0}, {0, 1}, {2, 1}, {0, 2}, {2, 2}}
	};

	/**
	 * Draws the pips of a face (1 to 6; anything else draws none) in the square at x, y.
	 */
	static void paintPips(Graphics g, int x, int y, int size, int value) {
		if (value < 1 || value > 6) return;
		int pip = Math.max(3, size / 5);
		for (int[] p : PIPS[value]) {
			int cx = x + size * (2 * p[0] + 1) / 6;
			int cy = y + size * (2 * p[1] + 1) / 6;
			g.fillOval(cx - pip / 2, cy - pip / 2, pip, pip);
		}
	}

	/**
	 * A 16x16 icon; the blank one paints nothing.
	 */
	private static class Icon16 implements Icon {
		public void paintIcon(Component c, Graphics g, int x, int y) {
		}

		public int getIconWidth() {
			return SIZE;
		}

		public int getIconHeight() {
			return SIZE;
		}
	}

	private static Icon faceIcon(final int value) {
		return new Icon16() {
			public void paintIcon(Component c, Graphics g, int x, int y) {
				g.setColor(Color.white);
				g.fillRect(x, y, SIZE - 1, SIZE - 1);
				g.setColor(Color.black);
				g.drawRect(x, y, SIZE - 1, SIZE - 1);
				paintPips(g, x + 1, y + 1, SIZE - 2, value);
			}
		};
	}

	public static Icon getNullIcon() {
		return new Icon16();
	}

	public static Icon getLeftColoredArrow16Icon(final Color color) {
		return new Icon16() {
			public void paintIcon(Component c, Graphics g, int x, int y) {
				int[] xs = {x + 1, x + 8, x + 8, x + 14, x + 14, x + 8, x + 8};
				int[] ys = {y + 8, y + 1, y + 5, y + 5, y + 11, y + 11, y + 15};
				g.setColor(color);
				g.fillPolygon(xs, ys, xs.length);
				g.setColor(Color.black);
				g.drawPolygon(xs, ys, xs.length);
			}
		};
	}

	public static Icon getOne16Icon() {
		return faceIcon(1);
	}

	public static Icon getTwo16Icon() {
		return faceIcon(2);
	}

	public static Icon getThree16Icon() {
		return faceIcon(3);
	}

	public static Icon getFour16Icon() {
		return faceIcon(4);
	}

	public static Icon getFive16Icon() {
		return faceIcon(5);
	}

	public static Icon getSix16Icon() {
		return faceIcon(6);
	}
}
