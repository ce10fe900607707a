/*
 * Checks the player list dialog and the game setup dialog. It covers saving and reloading the
 * list, the seat rules, the bounds on the game count, and the players built when OK or Cancel is
 * pressed. Each dialog is driven by its real buttons, and the saved players file shared through
 * the GameTest folder links the two dialogs.
 */
package arno.dicegame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.util.Arrays;

import javax.swing.JComboBox;
import javax.swing.JLabel;

import org.junit.Test;

public class PlayerSetupTest extends GameTest {

	/**
	 * Fills in a name, sets the chosen colour field directly, and presses add.
	 */
	private static void add(PlayerSetupPanel dialog, String name, Color color) {
		dialog.nameField.setText(name);
		dialog.chosenColor = color;
		dialog.addButton.doClick();
	}

	@Test
	public void savedPlayersAreReadBackInOrderWithTheirColours() throws Throwable {
		onEdt(() -> {
			PlayerSetupPanel dialog = new PlayerSetupPanel(new YAYG());
			add(dialog, "Alice", Color.blue);
			// A name made only of spaces is not added.
			add(dialog, "  ", Color.green);
			add(dialog, "Carl", Color.black);
			add(dialog, "Bob", new Color(200, 100, 50));
			// With the blank name skipped, index 1 is Carl, and removing him leaves Alice and Bob.
			dialog.playersList.setSelectedIndex(1);
			dialog.removeButton.doClick();
		});
		assertTrue(folder.getRoot().toPath().resolve("joueurs.txt").toFile().exists());
		// Clears the names, then loads twice. Only two entries remain, so a repeated load does not
		// append duplicates.
		PlayerSetupPanel.playersNames.clear();
		PlayerSetupPanel.fillPlayersList();
		PlayerSetupPanel.fillPlayersList();
		assertEquals(Arrays.asList("Alice", "Bob"), PlayerSetupPanel.playersNames);
		assertEquals(Arrays.asList(Color.blue, new Color(200, 100, 50)), PlayerSetupPanel.playersColors);
	}

	@Test
	public void setupRules() throws Throwable {
		onEdt(() -> {
			YAYG owner = new YAYG();
			PlayerSetupPanel players = new PlayerSetupPanel(owner);
			add(players, "Alice", Color.blue);
			add(players, "Bob", Color.red);

			GameSetupPanel setup = new GameSetupPanel(owner);
			// Seats 3 and 4 stay unavailable until the seat before them is chosen.
			assertFalse(button(setup, "Joueur 3").isEnabled() || button(setup, "Joueur 4").isEnabled());
			button(setup, "Joueur 2").doClick();
			button(setup, "Joueur 3").doClick();
			button(setup, "Joueur 4").doClick();
			// Dropping seat 2 also deselects seats 3 and 4 and disables seat 4. Seats 2 and 3 are
			// then chosen again, for three players in all.
			button(setup, "Joueur 2").doClick();
			assertFalse(button(setup, "Joueur 3").isSelected() || button(setup, "Joueur 4").isSelected());
			assertFalse(button(setup, "Joueur 4").isEnabled());
			button(setup, "Joueur 2").doClick();
			button(setup, "Joueur 3").doClick();

			// Ten presses of minus stop at 1, and twenty-five presses of plus stop at 20, which
			// the label also shows.
			for (int i = 0; i < 10; i++)
				button(setup, "-").doClick();
			assertEquals(1, setup.getNumbGames());
			for (int i = 0; i < 25; i++)
				button(setup, "+").doClick();
			assertEquals(20, setup.getNumbGames());
			assertTrue(find(setup, JLabel.class).stream().anyMatch(l -> l.getText().equals("20")));

			// seat 2 becomes a human who picks Bob; seat 3 stays a CPU
			button(setup, "CPU").doClick();
			find(setup, JComboBox.class).get(1).setSelectedIndex(1);
			button(setup, "OK").doClick();
			// OK gives 1 and builds the players. Cancel gives 0 and leaves the players null.
			assertEquals(1, setup.getRetValue());
			DicePlayer[] chosen = setup.getChosenPlayers();
			assertEquals(3, chosen.length);
			// Seat 1 is a human who, by default, has the first saved name and colour.
			assertTrue(chosen[0] instanceof HumanPlayer && chosen[1] instanceof HumanPlayer);
			assertEquals("Alice", chosen[0].getPlayerName());
			assertEquals(Color.blue, chosen[0].getPlayerColor());
			assertEquals("Bob", chosen[1].getPlayerName());
			assertEquals(Color.red, chosen[1].getPlayerColor());
			assertTrue(chosen[2] instanceof MachinePlayer);

			GameSetupPanel cancelled = new GameSetupPanel(owner);
			button(cancelled, "Annuler").doClick();
			assertEquals(0, cancelled.getRetValue());
			assertNull(cancelled.getChosenPlayers());
		});
	}

	@Test
	public void withNoSavedPlayersEverySeatIsACpu() throws Throwable {
		onEdt(() -> {
			GameSetupPanel setup = new GameSetupPanel(new YAYG());
			// With no saved players, the CPU toggle is hidden and every chosen seat becomes a CPU
			// with its own name.
			assertFalse(button(setup, "CPU").isVisible());
			button(setup, "Joueur 2").doClick();
			button(setup, "OK").doClick();
			setup.getRetValue();
			DicePlayer[] chosen = setup.getChosenPlayers();
			assertTrue(chosen[0] instanceof MachinePlayer && chosen[1] instanceof MachinePlayer);
			assertFalse(chosen[0].getPlayerName().equals(chosen[1].getPlayerName()));
		});
	}
}
