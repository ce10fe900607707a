package arno.dicegame;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Random;

import javax.swing.JComponent;

/**
 * One die of the board. Value 0 means not rolled yet and shows a blank face. A selected die is
 * rolled by the next "lancer" and shows a white face; a click flips it, and a kept die shows a grey
 * face with a thick border.
 */
public class Dice extends JComponent {

	private static final Random RANDOM = new Random();
	private static final int SIZE = 60;

	private int value;
	private boolean selected = true;

	public Dice(int value) {
		this.value = value;
		setPreferredSize(new Dimension(SIZE + 4, SIZE + 4));
		addMouseListener(new MouseAdapter() {
			public void mouseClicked(MouseEvent me) {
				setSelected(!isSelected());
			}
		});
	}

	public void roll() {
		setValue(RANDOM.nextInt(6) + 1);
	}

	public void setValue(int value) {
		this.value = value;
		repaint();
	}

	public int getValue() {
		return value;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
		repaint();
	}

	public boolean isSelected() {
		return selected;
	}

	protected void paintComponent(Graphics g) {
		Graphics2D g2 = (Graphics2D) g;
		g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
		g2.setColor(selected ? Color.white : Color.lightGray);
		g2.fillRoundRect(2, 2, SIZE, SIZE, 12, 12);
		g2.setColor(selected ? Color.black : Color.red.darker());
		g2.setStroke(new BasicStroke(selected ? 1 : 4));
		g2.drawRoundRect(2, 2, SIZE, SIZE, 12, 12);
		g2.setColor(Color.black);
		YIconFactory.paintPips(g2, 6, 6, SIZE - 8, value);
	}
}
