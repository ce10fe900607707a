/*
 * Checks what ends a game: the best-scores list and its file, and the end-of-game pass that fills
 * the score table, victories, chart and best scores before clearing the sheets. Each test saves
 * into the temporary folder the shared base sets up.
 */
package arno.dicegame;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.nio.file.Files;
import java.util.Arrays;

import javax.swing.JComboBox;

import org.junit.Test;

public class GameEndTest extends GameTest {

	@Test
	public void bestScoresKeepTheTenBestInOrderAcrossRestarts() throws Throwable {
		onEdt(() -> {
			YAYG owner = new YAYG();
			HumanPlayer player = new HumanPlayer();
			// Twelve scores for ten places: 90 and 80 fall off, and the second 220 (J5) ranks
			// after the first (J1).
			int[] scores = {150, 220, 90, 300, 180, 220, 100, 250, 120, 200, 80, 210};
			for (int i = 0; i < scores.length; i++) {
				player.setPlayerName("J" + i);
				owner.bestScoresDialog.checkAndFillBest(player, scores[i]);
			}
			// A fresh dialog reads scores.txt back, so the lists check what was written to the
			// file, not only what was held in memory.
			BestScoresDialog reread = new BestScoresDialog(owner);
			assertEquals(Arrays.asList(300, 250, 220, 220, 210, 200, 180, 150, 120, 100), reread.scores);
			assertEquals(Arrays.asList("J3", "J7", "J1", "J5", "J11", "J9", "J4", "J0", "J8", "J6"), reread.names);
		});
	}

	@Test
	public void aGameEndFillsTheTableTheChartAndTheBestScores() throws Throwable {
		// Saved players are written before the game so the setup dialog has names to offer its
		// human seats.
		Files.write(folder.getRoot().toPath().resolve("joueurs.txt"), Arrays.asList("0000FF;Alice", "FF0000;Bob"));
		newGame(setup -> {
			button(setup, "Joueur 2").doClick();
			button(setup, "CPU").doClick();
			find(setup, JComboBox.class).get(1).setSelectedIndex(1);
			for (int i = 0; i < 5; i++)
				button(setup, "-").doClick();
		});
		onEdt(() -> {
			DicePlayer alice = game.allPlayers[0], bob = game.allPlayers[1];
			// Each sheet's total is set directly instead of playing a game out.
			alice.getBar().tot5Val.setText("180");
			bob.getBar().tot5Val.setText("240");
			game.nextGame();

			// The second slot stays 0 for the game not played yet.
			assertArrayEquals(new int[] {180, 0}, game.southBoardPanel.getPlayerXScores(0));
			assertArrayEquals(new int[] {240, 0}, game.southBoardPanel.getPlayerXScores(1));
			assertEquals(0, alice.getVictories());
			assertEquals(1, bob.getVictories());
			// The chart indexes players from 1, so Alice is row 1 and Bob row 2.
			assertArrayEquals(new int[] {180, 0}, game.northStatArea.playerData[1]);
			assertArrayEquals(new int[] {240, 0}, game.northStatArea.playerData[2]);
			assertEquals(Arrays.asList(240, 180), game.bestScoresDialog.scores);
			assertEquals(Arrays.asList("Bob", "Alice"), game.bestScoresDialog.names);
			// the next game starts with clean sheets
			assertEquals(2, game.currentGameIndex);
			assertEquals("", alice.getBar().tot5Val.getText());
		});
	}
}
