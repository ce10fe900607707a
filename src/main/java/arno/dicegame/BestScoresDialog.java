package arno.dicegame;

import java.awt.GridLayout;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

/**
 * The ten best scores with their players' names, best first (Scores > Meilleurs scores...). They
 * are kept in the file scores.txt of the game's folder (see `YAYG.savedFile`), one a line: the
 * score, ';', the name.
 */
public class BestScoresDialog extends JDialog {

	private static final int KEPT = 10;

	List<Integer> scores = new ArrayList<Integer>();
	List<String> names = new ArrayList<String>();

	private JPanel tablePane = new JPanel();

	public BestScoresDialog(YAYG owner) {
		super(owner, "Meilleurs scores", true);
		for (String line : YAYG.load(YAYG.savedFile("scores.txt"))) {
			int sep = line.indexOf(';');
			if (sep < 0) continue;
			scores.add(Integer.valueOf(line.substring(0, sep)));
			names.add(line.substring(sep + 1));
		}
		JButton closeButton = new JButton("Fermer");
		closeButton.addActionListener(ae -> dispose());
		JPanel southPane = new JPanel();
		southPane.add(closeButton);
		getContentPane().add("Center", tablePane);
		getContentPane().add("South", southPane);
		fillTable();
		setLocationRelativeTo(owner);
	}

	/**
	 * Records the player's score when it is among the ten best; an equal score ranks after the ones
	 * already there.
	 */
	public void checkAndFillBest(DicePlayer player, int score) {
		int rank = 0;
		while (rank < scores.size() && scores.get(rank) >= score)
			rank++;
		if (rank >= KEPT) return;
		scores.add(rank, score);
		names.add(rank, player.getPlayerName());
		if (scores.size() > KEPT) {
			scores.remove(KEPT);
			names.remove(KEPT);
		}
		List<String> lines = new ArrayList<String>();
		for (int i = 0; i < scores.size(); i++)
			lines.add(scores.get(i) + ";" + names.get(i));
		YAYG.save(YAYG.savedFile("scores.txt"), lines);
		fillTable();
	}

	private void fillTable() {
		tablePane.removeAll();
		tablePane.setLayout(new GridLayout(KEPT + 1, 3, 20, 2));
		tablePane.add(new JLabel("Rang", SwingConstants.CENTER));
		tablePane.add(new JLabel("Joueur", SwingConstants.CENTER));
		tablePane.add(new JLabel("Score", SwingConstants.CENTER));
		for (int i = 0; i < KEPT; i++) {
			boolean filled = i < scores.size();
			tablePane.add(new JLabel((i + 1) + "", SwingConstants.CENTER));
			tablePane.add(new JLabel(filled ? names.get(i) : "", SwingConstants.CENTER));
			tablePane.add(new JLabel(filled ? scores.get(i) + "" : "", SwingConstants.CENTER));
		}
		pack();
	}
}
