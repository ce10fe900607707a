package arno.dicegame;

/**
 * The rules of the score sheet: which figures five dice meet, and what each category scores. A
 * die showing 0 (not rolled yet) counts in no figure.
 */
public class Analyzer implements DiceFigures {

	/**
	 * How many dice show each face: counts[f] for f from 1 to 6; dice at 0 land in counts[0].
	 */
	static int[] counts(Dice[] dices) {
		int[] counts = new int[7];
		for (Dice d : dices)
			counts[d.getValue()]++;
		return counts;
	}

	/**
	 * The most dice showing the same face.
	 */
	private static int most(Dice[] dices) {
		int[] counts = counts(dices);
		int most = 0;
		for (int f = 1; f <= 6; f++)
			most = Math.max(most, counts[f]);
		return most;
	}

	/**
	 * The longest run of faces in a row among the dice.
	 */
	private static int longestRow(Dice[] dices) {
		int[] counts = counts(dices);
		int longest = 0, run = 0;
		for (int f = 1; f <= 6; f++) {
			run = counts[f] > 0 ? run + 1 : 0;
			longest = Math.max(longest, run);
		}
		return longest;
	}

	private static int sum(Dice[] dices) {
		int sum = 0;
		for (Dice d : dices)
			sum += d.getValue();
		return sum;
	}

	private static boolean has(int face, Dice[] dices) {
		return counts(dices)[face] > 0;
	}

	public static boolean hasOne(Dice[] dices) {
		return has(1, dices);
	}

	public static boolean hasTwo(Dice[] dices) {
		return has(2, dices);
	}

	public static boolean hasThree(Dice[] dices) {
		return has(3, dices);
	}

	public static boolean hasFour(Dice[] dices) {
		return has(4, dices);
	}

	public static boolean hasFive(Dice[] dices) {
		return has(5, dices);
	}

	public static boolean hasSix(Dice[] dices) {
		return has(6, dices);
	}

	public static boolean isToak(Dice[] dices) {
		return most(dices) >= 3;
	}

	public static boolean isSquare(Dice[] dices) {
		return most(dices) >= 4;
	}

	public static boolean isFull(Dice[] dices) {
		int[] counts = counts(dices);
		boolean three = false, two = false;
		for (int f = 1; f <= 6; f++) {
			three |= counts[f] == 3;
			two |= counts[f] == 2;
		}
		return three && two;
	}

	public static boolean isSmallRow(Dice[] dices) {
		return longestRow(dices) >= 4;
	}

	public static boolean isBigRow(Dice[] dices) {
		return longestRow(dices) == 5;
	}

	public static boolean isYams(Dice[] dices) {
		return most(dices) == 5;
	}

	/**
	 * What the dice score in the category of that bit: the sum of the dice showing the face for the
	 * six faces, the sum of all five for brelan, carre and chance, 25 for a full, 30 and 40 for the
	 * small and big rows, 50 for a yams; 0 when the dice do not meet the figure.
	 */
	public static int scoreFigure(int categoryBit, Dice[] dices) {
		switch (categoryBit) {
			case TOAK:
				return isToak(dices) ? sum(dices) : 0;
			case SQUARE:
				return isSquare(dices) ? sum(dices) : 0;
			case FULL:
				return isFull(dices) ? 25 : 0;
			case SMALL_ROW:
				return isSmallRow(dices) ? 30 : 0;
			case BIG_ROW:
				return isBigRow(dices) ? 40 : 0;
			case YAMS:
				return isYams(dices) ? 50 : 0;
			case CHANCE:
				return sum(dices);
			default:
				// the six faces: bit 1 << (face - 1)
				int face = Integer.numberOfTrailingZeros(categoryBit) + 1;
				return face * counts(dices)[face];
		}
	}
}
