package arno.dicegame;

/**
 * The categories of the score sheet, one bit each, as `DicePlayer.PlayerBar` marks them in a
 * player's `total`; all thirteen set (8191) is a full sheet.
 */
public interface DiceFigures {
	int ONE = 1;
	int TWO = 2;
	int THREE = 4;
	int FOUR = 8;
	int FIVE = 16;
	int SIX = 32;
	int TOAK = 64;
	int SQUARE = 128;
	int FULL = 256;
	int SMALL_ROW = 512;
	int BIG_ROW = 1024;
	int YAMS = 2048;
	int CHANCE = 4096;
}
