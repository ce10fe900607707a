/*
 * Checks Analyzer's figure tests and category scores on dice with fixed values, one test per group
 * of figures, including dice at 0, which count as not rolled.
 */
package arno.dicegame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class AnalyzerTest implements DiceFigures {

	/**
	 * Builds Dice components with set values and never rolls them, so each case is fixed.
	 */
	private static Dice[] dices(int... values) {
		Dice[] dices = new Dice[values.length];
		for (int i = 0; i < values.length; i++)
			dices[i] = new Dice(values[i]);
		return dices;
	}

	@Test
	public void facesAreMetByOneDieAndScoreTheirSum() {
		Dice[] d = dices(6, 2, 6, 3, 6);
		assertTrue(Analyzer.hasTwo(d) && Analyzer.hasThree(d) && Analyzer.hasSix(d));
		assertFalse(Analyzer.hasOne(d) || Analyzer.hasFour(d) || Analyzer.hasFive(d));
		// Three sixes score 6 * 3 = 18, and a face with no die scores 0.
		assertEquals(18, Analyzer.scoreFigure(SIX, d));
		assertEquals(2, Analyzer.scoreFigure(TWO, d));
		assertEquals(3, Analyzer.scoreFigure(THREE, d));
		assertEquals(0, Analyzer.scoreFigure(ONE, d));
		assertEquals(5, Analyzer.scoreFigure(FIVE, dices(5, 1, 1, 1, 1)));
		assertEquals(16, Analyzer.scoreFigure(FOUR, dices(4, 4, 4, 4, 1)));
	}

	@Test
	public void sameFacesFigures() {
		Dice[] toak = dices(3, 5, 3, 1, 3);
		assertTrue(Analyzer.isToak(toak));
		assertFalse(Analyzer.isSquare(toak));
		// A brelan scores the sum of all five dice, 3+5+3+1+3 = 15, not just the three threes.
		assertEquals(15, Analyzer.scoreFigure(TOAK, toak));
		assertFalse(Analyzer.isToak(dices(3, 5, 3, 1, 5)));

		Dice[] square = dices(2, 2, 6, 2, 2);
		assertTrue(Analyzer.isSquare(square) && Analyzer.isToak(square));
		// Four twos and a six are not a full, since isFull needs one face counted exactly 3 times
		// and another exactly 2.
		assertFalse(Analyzer.isYams(square) || Analyzer.isFull(square));
		assertEquals(14, Analyzer.scoreFigure(SQUARE, square));

		Dice[] yams = dices(4, 4, 4, 4, 4);
		assertTrue(Analyzer.isYams(yams) && Analyzer.isSquare(yams));
		// Five fours give a count of 5, which is neither 3 nor 2, so a yams is not a full.
		assertFalse(Analyzer.isFull(yams));
		assertEquals(50, Analyzer.scoreFigure(YAMS, yams));

		Dice[] full = dices(5, 1, 5, 1, 5);
		assertTrue(Analyzer.isFull(full));
		assertEquals(25, Analyzer.scoreFigure(FULL, full));
		assertFalse(Analyzer.isFull(dices(5, 1, 5, 2, 5)));
		assertEquals(17, Analyzer.scoreFigure(CHANCE, full));
	}

	@Test
	public void rows() {
		// Faces 1 to 4 with a second 4: the run counts faces present, so the duplicate neither
		// breaks nor extends it.
		Dice[] small = dices(3, 1, 4, 2, 4);
		assertTrue(Analyzer.isSmallRow(small));
		assertFalse(Analyzer.isBigRow(small));
		assertEquals(30, Analyzer.scoreFigure(SMALL_ROW, small));
		assertTrue(Analyzer.isSmallRow(dices(6, 4, 5, 1, 3)));
		// 1,2,3,5,6 has runs of 3 and 2, short of the 4 needed.
		assertFalse(Analyzer.isSmallRow(dices(1, 2, 3, 5, 6)));

		Dice[] big = dices(6, 2, 4, 5, 3);
		assertTrue(Analyzer.isBigRow(big) && Analyzer.isSmallRow(big));
		assertEquals(40, Analyzer.scoreFigure(BIG_ROW, big));
		assertFalse(Analyzer.isBigRow(dices(1, 2, 3, 4, 6)));
	}

	@Test
	public void figuresNotMetScoreNothing() {
		Dice[] d = dices(1, 2, 2, 5, 6);
		for (int bit : new int[] {TOAK, SQUARE, FULL, SMALL_ROW, BIG_ROW, YAMS})
			assertEquals(0, Analyzer.scoreFigure(bit, d));
	}

	@Test
	public void aDieAtZeroCountsInNoFigure() {
		assertFalse(Analyzer.isYams(dices(0, 0, 0, 0, 0)));
		// The three zeros land in counts[0], which isFull never reads, leaving only the pair of
		// fours.
		assertFalse(Analyzer.isFull(dices(0, 0, 0, 4, 4)));
		assertFalse(Analyzer.isSquare(dices(0, 2, 2, 2, 1)));
		// The 0 leaves only 2 to 5, a run of four, so no big row.
		assertFalse(Analyzer.isBigRow(dices(0, 2, 3, 4, 5)));
		assertFalse(Analyzer.hasOne(dices(0, 2, 3, 4, 5)));
		// Chance sums raw values, so the 0 adds nothing: 2+3+4+5 = 14.
		assertEquals(14, Analyzer.scoreFigure(CHANCE, dices(0, 2, 3, 4, 5)));
	}
}
