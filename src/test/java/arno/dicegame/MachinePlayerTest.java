/*
 * Runs computer players through the real frame. One test lets a match finish and checks its scores
 * against the end dialog. The other raises the stop flag partway through a turn and checks that no
 * later step changes the dice or the total.
 */
package arno.dicegame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.List;

import javax.swing.JDialog;
import javax.swing.JLabel;

import org.junit.Test;

public class MachinePlayerTest extends GameTest {

	/**
	 * Jeu > Nouveau jeu... with no saved players: one CPU seat, one game.
	 */
	private void newCpuGame() throws Throwable {
		newGame(setup -> {
			// Presses minus repeatedly to bring the game count down.
			for (int i = 0; i < 6; i++)
				button(setup, "-").doClick();
		});
	}

	@Test
	public void cpuPlaysAWholeMatchToTheEndDialog() throws Throwable {
		// No pause between CPU steps, so the whole match plays on its own until the end dialog
		// opens.
		MachinePlayer.stepDelay = 0;
		newCpuGame();
		JDialog end = waitForWindow(JDialog.class);
		onEdt(() -> {
			DicePlayer cpu = game.allPlayers[0];
			assertTrue(cpu instanceof MachinePlayer);
			assertEquals(8191, cpu.total);
			DicePlayer.PlayerBar bar = cpu.getBar();
			JLabel[] labels = {bar.oneLabel, bar.twoLabel, bar.threeLabel, bar.fourLabel, bar.fiveLabel, bar.sixLabel,
					bar.toakLabel, bar.squareLabel, bar.fullLabel, bar.smallRowLabel, bar.bigRowLabel, bar.yamsLabel, bar.chanceLabel};
			int sum = 0;
			for (int i = 0; i < labels.length; i++) {
				String text = labels[i].getText().trim();
				if (!text.equals("XXX")) sum += Integer.parseInt(text);
				// After the sixth label, the upper section's sum earns 35 when it reaches 63. For
				// example, 63 becomes 98.
				if (i == 5) sum += sum >= 63 ? 35 : 0;
			}
			int total = Integer.parseInt(bar.tot5Val.getText());
			assertEquals(sum, total);
			assertEquals(total, game.southBoardPanel.getPlayerXScores(0)[0]);
			assertEquals(1, cpu.getVictories());

			List<JLabel> endLabels = find(end.getContentPane(), JLabel.class);
			assertEquals("VAINQUEUR : " + cpu.getPlayerName(), endLabels.get(0).getText());
			end.dispose();
		});
	}

	@Test
	public void stoppedHaltsTheCpuMidTurn() throws Throwable {
		MachinePlayer.stepDelay = 100;
		newCpuGame();
		// Waits up to 500 × 10 ms for the CPU's first roll to show on the dice.
		for (int i = 0; i < 500 && YAYG.allDices[0].getValue() == 0; i++)
			Thread.sleep(10);
		assertTrue(YAYG.allDices[0].getValue() > 0);
		int[] before = new int[5];
		onEdt(() -> {
			// Sets the stop flag and snapshots the dice within the same event-thread task, so no
			// step runs between the two.
			game.stopped = true;
			for (int i = 0; i < 5; i++)
				before[i] = YAYG.allDices[i].getValue();
		});
		// With a 100 ms delay, one second leaves room for several further steps if stopping had
		// failed.
		Thread.sleep(1000);
		onEdt(() -> {
			for (int i = 0; i < 5; i++)
				assertEquals(before[i], YAYG.allDices[i].getValue());
			assertEquals(0, game.allPlayers[0].total);
		});
	}
}
