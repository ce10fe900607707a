package arno.dicegame;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JButton;
import javax.swing.JColorChooser;
import javax.swing.JDialog;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.border.LineBorder;

/**
 * The saved players, offered by the new-game dialog to its human seats. They are kept in the file
 * joueurs.txt of the game's folder (see `YAYG.savedFile`), one player a line: the colour as six
 * hex digits, ';', the name. The dialog (Options > Joueurs...) adds and removes them.
 */
public class PlayerSetupPanel extends JDialog {

	/**
	 * The saved names, and at the same index each one's colour.
	 */
	static Vector playersNames = new Vector();
	static Vector playersColors = new Vector();

	JTextField nameField = new JTextField(12);
	JButton colorButton = new JButton("Couleur...");
	JButton addButton = new JButton("Ajouter");
	JButton removeButton = new JButton("Supprimer");
	JList playersList = new JList();
	Color chosenColor = Color.blue;

	public PlayerSetupPanel(YAYG owner) {
		super(owner, "Joueurs", true);
		fillPlayersList();
		playersList.setListData(playersNames);
		playersList.setCellRenderer(new DefaultListCellRenderer() {
			public Component getListCellRendererComponent(JList list, Object value, int index, boolean selected, boolean focus) {
				super.getListCellRendererComponent(list, value, index, selected, focus);
				setBorder(new LineBorder((Color) playersColors.elementAt(index), 3));
				return this;
			}
		});
		colorButton.setBackground(chosenColor);
		colorButton.addActionListener(ae -> {
			Color c = JColorChooser.showDialog(this, "choix de couleur", chosenColor);
			if (c != null) {
				chosenColor = c;
				colorButton.setBackground(c);
			}
		});
		addButton.addActionListener(ae -> {
			String name = nameField.getText().trim();
			if (name.isEmpty()) return;
			playersNames.add(name);
			playersColors.add(chosenColor);
			nameField.setText("");
			save();
		});
		removeButton.addActionListener(ae -> {
			int index = playersList.getSelectedIndex();
			if (index < 0) return;
			playersNames.remove(index);
			playersColors.remove(index);
			save();
		});
		JButton closeButton = new JButton("Fermer");
		closeButton.addActionListener(ae -> dispose());

		JPanel addPane = new JPanel();
		addPane.add(nameField);
		addPane.add(colorButton);
		addPane.add(addButton);
		JPanel southPane = new JPanel();
		southPane.add(removeButton);
		southPane.add(closeButton);
		getContentPane().add("North", addPane);
		getContentPane().add("Center", new JScrollPane(playersList));
		getContentPane().add("South", southPane);
		pack();
		setLocationRelativeTo(owner);
	}

	/**
	 * Loads the saved players into playersNames and playersColors, in place of what they held.
	 */
	static void fillPlayersList() {
		playersNames.clear();
		playersColors.clear();
		for (String line : YAYG.load(YAYG.savedFile("joueurs.txt"))) {
			int sep = line.indexOf(';');
			if (sep < 0) continue;
			playersColors.add(new Color(Integer.parseInt(line.substring(0, sep), 16)));
			playersNames.add(line.substring(sep + 1));
		}
	}

	/**
	 * Writes the players to their file and shows them in the list.
	 */
	private void save() {
		List<String> lines = new ArrayList<String>();
		for (int i = 0; i < playersNames.size(); i++)
			lines.add(String.format("%06X;%s", ((Color) playersColors.elementAt(i)).getRGB() & 0xFFFFFF, playersNames.elementAt(i)));
		YAYG.save(YAYG.savedFile("joueurs.txt"), lines);
		playersList.setListData(playersNames);
	}
}
