package arno.dicegame;

import arno.dicegame.components.ActionableButton;

import java.awt.event.ActionEvent;

import javax.swing.AbstractButton;
import javax.swing.SwingUtilities;

/**
 * The CPU player. Its turn runs on a thread of its own and plays through the board a human uses:
 * the player button, "lancer", the dice and its own sheet's buttons, each press handed to the
 * event thread after a short pause so that a player sees it.
 */
public class MachinePlayer extends DicePlayer {

	/**
	 * The pause before each step of a turn, in milliseconds.
	 */
	static long stepDelay = 700;

	/**
	 * The category struck (XXX) when no free one scores: the first free one in this order.
	 */
	private static final int[] LEAST_WORTH = {ONE, YAMS, TWO, BIG_ROW, SQUARE, THREE, SMALL_ROW, FULL, FOUR, TOAK, FIVE, SIX, CHANCE};

	private static int built = 0;

	private boolean ownPress = false;

	public MachinePlayer() {
		super();
		setPlayerName("CPU " + (built++ % 4 + 1));
	}

	/**
	 * Only its own presses count, never the mouse's.
	 */
	protected boolean isLegalAction(ActionEvent ae) {
		return ownPress;
	}

	/**
	 * Starts the turn on its own thread, so the caller on the event thread returns at once.
	 */
	public void run() {
		new Thread(() -> {
			press(YAYG.instance.activePlayerButton);
			press(YAYG.instance.rollThem);
			checkAndSelectDices();
		}, getPlayerName()).start();
	}

	/**
	 * Keeps (deselects) the dice that suit its aim: all five when they meet a free full, grande
	 * suite or yams; one die of each face of a run of four when a suite is free; else the dice of
	 * the face it has most of, the higher one on a tie.
	 */
	public void selectDices() {
		final Dice[] dices = lastTirage;
		int[] counts = Analyzer.counts(dices);
		final boolean keepAll = (free(YAMS) && Analyzer.isYams(dices)) || (free(BIG_ROW) && Analyzer.isBigRow(dices))
				|| (free(FULL) && Analyzer.isFull(dices));
		// the faces it keeps; for a run, one die of each
		final boolean[] wanted = new boolean[7];
		boolean row = false;
		int run = 0, target = 1;
		for (int f = 1; f <= 6; f++) {
			run = counts[f] > 0 ? run + 1 : 0;
			if (run >= 4 && (free(SMALL_ROW) || free(BIG_ROW))) {
				row = true;
				for (int r = f - run + 1; r <= f; r++)
					wanted[r] = true;
			}
			if (counts[f] >= counts[target]) target = f;
		}
		if (!row) wanted[target] = true;
		final boolean oneOfEach = row;
		step(() -> {
			boolean[] taken = new boolean[7];
			for (Dice d : dices) {
				int v = d.getValue();
				d.setSelected(!(keepAll || (wanted[v] && !(oneOfEach && taken[v]))));
				taken[v] = true;
			}
		});
	}

	/**
	 * Rolls the dice it did not keep, then chooses again, within the three rolls that "lancer"
	 * allows.
	 */
	public void reRoll() {
		while (playing() && YAYG.instance.rollThem.isEnabled() && anySelected()) {
			press(YAYG.instance.rollThem);
			selectDices();
		}
	}

	/**
	 * Presses the free category that scores most with its dice; where none scores, strikes the one
	 * worth least to it.
	 */
	public void score() {
		int best = 0, bestScore = 0;
		for (int bit = ONE; bit <= CHANCE; bit <<= 1) {
			int score = Analyzer.scoreFigure(bit, lastTirage);
			if (free(bit) && score > bestScore) {
				best = bit;
				bestScore = score;
			}
		}
		for (int i = 0; best == 0 && i < LEAST_WORTH.length; i++)
			if (free(LEAST_WORTH[i])) best = LEAST_WORTH[i];
		DicePlayer.PlayerBar bar = getBar();
		ActionableButton[] buttons = {bar.oneButton, bar.twoButton, bar.threeButton, bar.fourButton, bar.fiveButton, bar.sixButton,
				bar.toakButton, bar.squareButton, bar.fullButton, bar.smallRowButton, bar.bigRowButton, bar.yamsButton, bar.chanceButton};
		press(buttons[Integer.numberOfTrailingZeros(best)]);
	}

	private boolean free(int bit) {
		return (total & bit) == 0;
	}

	private boolean anySelected() {
		for (Dice d : lastTirage)
			if (d.isSelected()) return true;
		return false;
	}

	/**
	 * Its turn goes on while the game is not stopped and it is the active player.
	 */
	private boolean playing() {
		return !YAYG.instance.stopped && YAYG.instance.activePlayer == this;
	}

	/**
	 * Presses an enabled button on the event thread, as a click would.
	 */
	private void press(final AbstractButton button) {
		step(() -> {
			if (!button.isEnabled()) return;
			ownPress = true;
			try {
				button.doClick();
			} finally {
				ownPress = false;
			}
		});
	}

	/**
	 * After the pause, runs one step on the event thread, unless the turn is over by then.
	 */
	private void step(final Runnable swingStep) {
		try {
			Thread.sleep(stepDelay);
			SwingUtilities.invokeAndWait(() -> {
				if (playing()) swingStep.run();
			});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
