/*
 * Drives whole turns through the real game frame on the event thread: rolling, keeping a die,
 * scoring a category and handing the turn over. The shared game and dice state from GameTest is
 * read straight after each click, so each assertion checks the state that click left behind.
 */
package arno.dicegame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.BorderLayout;
import java.awt.event.MouseEvent;
import java.nio.file.Files;
import java.util.Arrays;

import javax.swing.JComboBox;
import javax.swing.JToolBar;
import javax.swing.SwingUtilities;

import org.junit.Test;

public class HumanTurnTest extends GameTest {

	@Test
	public void humanTurnScoresItsCategoryAndPassesTheTurn() throws Throwable {
		// Two saved players, each a hex colour and a name separated by a semicolon, so that seat 2
		// can be given to Bob.
		Files.write(folder.getRoot().toPath().resolve("joueurs.txt"), Arrays.asList("0000FF;Alice", "FF0000;Bob"));
		// Seat 2 is switched on, turned from CPU to human, and given the second saved name.
		newGame(setup -> {
			button(setup, "Joueur 2").doClick();
			button(setup, "CPU").doClick();
			find(setup, JComboBox.class).get(1).setSelectedIndex(1);
		});
		onEdt(() -> {
			DicePlayer alice = game.allPlayers[0], bob = game.allPlayers[1];
			assertSame(alice, game.activePlayer);
			game.rollThem.doClick();
			for (Dice d : YAYG.allDices)
				assertTrue(d.getValue() >= 1 && d.getValue() <= 6);
			// Three sixes and two twos, so the sixes category is worth 3 × 6 = 18.
			int[] values = {6, 2, 6, 6, 2};
			for (int i = 0; i < 5; i++)
				YAYG.allDices[i].setValue(values[i]);

			// the other player's sheet takes no press
			bob.getBar().sixButton.doClick();
			assertEquals("", bob.getBar().sixLabel.getText());
			assertEquals(0, bob.total);

			// Alice scores 18. The label shows it with a leading space, the running total shows it
			// bare, and the button is disabled so the category cannot be scored twice.
			alice.getBar().sixButton.doClick();
			assertEquals(" 18", alice.getBar().sixLabel.getText());
			assertEquals("18", alice.getBar().tot5Val.getText());
			assertFalse(alice.getBar().sixButton.isEnabled());
			// Total is compared with the DiceFigures.SIX constant, not with the 18 points.
			assertEquals(DiceFigures.SIX, alice.total);

			assertSame(bob, game.activePlayer);
			// Scoring passes the turn. The dice are cleared to 0, and rolling stays disabled until
			// the new player's button is pressed.
			assertEquals(0, YAYG.allDices[0].getValue());
			assertFalse(game.rollThem.isEnabled());
			game.activePlayerButton.doClick();
			assertTrue(game.rollThem.isEnabled());
			game.rollThem.doClick();
			// a click on a die keeps it out of the next rolls
			Dice kept = YAYG.allDices[2];
			int keptValue = kept.getValue();
			// A single click at (5, 5) on the third die.
			kept.dispatchEvent(new MouseEvent(kept, MouseEvent.MOUSE_CLICKED, 0, 0, 5, 5, 1, false));
			assertFalse(kept.isSelected());
			// With the roll at the start of the turn, these are three rolls in all. The kept die
			// keeps its value, and rolling is then disabled.
			game.rollThem.doClick();
			game.rollThem.doClick();
			assertEquals(keptValue, kept.getValue());
			assertFalse(game.rollThem.isEnabled());

			// a category the dice do not meet is struck
			for (int i = 0; i < 5; i++)
				YAYG.allDices[i].setValue(i == 4 ? 1 : 3);
			// Four threes and a one are not a yams, so the category is struck with XXX, scores 0
			// and returns the turn to Alice.
			bob.getBar().yamsButton.doClick();
			assertEquals("XXX", bob.getBar().yamsLabel.getText());
			assertEquals("0", bob.getBar().tot5Val.getText());
			assertSame(alice, game.activePlayer);
		});
	}

	@Test
	public void cancelledNewGameKeepsTheGameInProgress() throws Throwable {
		Files.write(folder.getRoot().toPath().resolve("joueurs.txt"), Arrays.asList("0000FF;Alice"));
		newGame(setup -> {});
		// An array, because a lambda can change its elements but not assign a local variable.
		int[] rolled = new int[5];
		onEdt(() -> {
			game.rollThem.doClick();
			for (int i = 0; i < 5; i++)
				rolled[i] = YAYG.allDices[i].getValue();
		});
		// Reopens setup and cancels it. The board, the player bar on the west side and the rolled
		// dice must all survive.
		GameSetupPanel dialog = openSetup();
		onEdt(() -> button(dialog, "Annuler").doClick());
		onEdt(() -> {
			assertTrue(SwingUtilities.isDescendingFrom(game.rollThem, game.getContentPane()));
			JToolBar bar = game.allPlayers[0].getBar();
			assertEquals(BorderLayout.WEST, ((BorderLayout) bar.getParent().getLayout()).getConstraints(bar));
			for (int i = 0; i < 5; i++)
				assertEquals(rolled[i], YAYG.allDices[i].getValue());
			// Only the second roll of the turn, so rolling stays enabled.
			game.rollThem.doClick();
			assertTrue(game.rollThem.isEnabled());
		});
	}
}
