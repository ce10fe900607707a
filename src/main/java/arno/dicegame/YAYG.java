/*
 * Runs a Swing dice game: a series of games, each made of rounds in which every player takes a
 * turn with five shared dice. The frame holds the counters for rounds, players and games.
 * setGameLayout builds the board and starts the first player. nextPlayer moves the turn on, and
 * nextGame writes each game's totals into the ScorePanel. After the last game, nextGame opens a
 * modal results dialog. The menu bar's new-game item takes an accepted setup, resets the counters
 * and the score table, then calls setGameLayout. The static helpers read and write line-based
 * saved files.
 */
package arno.dicegame;

import arno.dicegame.components.ActionableButton;
import arno.dicegame.components.LateralLayoutPanel;
import arno.dicegame.help.AboutWindow;
import arno.dicegame.help.HelpPane;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingConstants;
import javax.swing.border.LineBorder;

public class YAYG extends JFrame {

   /**
    * Set at the end of the no-arg constructor; EndGamePanel and the best-scores menu item use it
    * as the owner of their dialogs, and the YAYG(String) constructor leaves it unset.
    */
   static YAYG instance; // singleton

   /**
    * Set to true when an accepted new setup tears down the current board, and cleared again by
    * setGameLayout before the first player starts.
    */
   public boolean stopped=false;

   PlayerSetupPanel playerSetupPanel;
   MainMenuBar menuBar;

   HelpPane helpPane;
   GameSetupPanel gameSetupPanel;

   BestScoresDialog bestScoresDialog;

   /**
    * These two counters are only written here, by nextGame, which zeroes them when a series ends.
    */
   int testTotalHS, testTotalLS;
   StatDisplayPanel northStatArea;

   int testNumGames=1;
   int testTotalScore=0;
   
   /**
    * Round counter within one game, running from 1 to launches; a game ends when the last player
    * finishes round 13.
    */
   int currentLaunchIndex=1, launches=13;

   /**
    * The score table and the results dialog size themselves from games and numbPlayers, so both
    * must be set before setGameLayout runs; the new-game handler sets them from the setup.
    */
   int games=15, numbPlayers=4, currentGameIndex=1;
   int[][] results=new int[games][numbPlayers];

   ScorePanel southBoardPanel;
   ActionableButton activePlayerButton; 
   ActionableButton rollThem;

   DicePlayer[] allPlayers;

   /**
    * Counts the throws in the current turn, from 1 to 3, and goes back to 1 at each new turn.
    */
   int rollNumber=1;
   DicePlayer activePlayer;
   int activePlayerIndex=0;

   /**
    * The five dice are made once by the constructor and reused for every turn, game and new
    * layout.
    */
   static Dice[] allDices;

   public YAYG(){
	 super();

	 setIconImage(new ImageIcon("yayg.gif").getImage());
	 setTitle("YAYG \" Yet Another Yams Game\"");

	 menuBar = new MainMenuBar(this);
	 setJMenuBar(menuBar);

	 allDices=new Dice[5];
	 for (int i=0;i<5;i++) 
	   allDices[i]=new Dice(0);

	 bestScoresDialog = new BestScoresDialog(this);

	 instance=this;
   }

   /**
    * Unlike the no-arg constructor, this one builds no menu, dice or best-scores dialog and does
    * not set instance.
    */
   public YAYG(String s) {
	 super(s);
   }

   public void displayPanel(JPanel showThis) {
	 JPanel mainPane=new JPanel();
	 mainPane.setLayout(new FlowLayout());
	 mainPane.add(showThis);

	 // The content pane is swapped after the frame is visible, so revalidate and repaint are
	 // needed for the new panel to show.
	 setContentPane(mainPane);    
	 mainPane.revalidate();
	 mainPane.repaint();
   }

   /**
    * Needs allPlayers to be set: player 0's bar always goes west, and the switch places the others
    * only for 2, 3 or 4 players, so with any other count only the first bar is shown.
    */
   public void setGameLayout() {
	 rollNumber=1;

	 JPanel mainPane=new JPanel();
	 mainPane.setLayout(new FlowLayout());
	 for (int i=0;i<5;i++) {
	   mainPane.add(allDices[i]);
	   // All dice start selected, so the first throw of a turn rolls all five.
	   allDices[i].setSelected(true);
	 }

	 rollThem=new ActionableButton("lancer");

	 JPanel outerPan=new LateralLayoutPanel();
	 outerPan.setLayout(new BorderLayout());
	 JPanel bigPan=new LateralLayoutPanel();
	 bigPan.setLayout(new BorderLayout());

	 JPanel southMainPane=new JPanel() {
		   public Dimension getPreferredSize() {
			 return new Dimension(100,30);
		   }
		 };

	 southMainPane.setBackground(Color.green.darker());
	 southMainPane.add(rollThem);

	 mainPane.add(southMainPane);
	 activePlayer=allPlayers[0];
	 activePlayerIndex=0;
	 outerPan.add("West",allPlayers[0].getBar());

	 // With 4 players the bars read west to east in player order: outerPan west, bigPan west,
	 // bigPan east, outerPan east.
	 switch (allPlayers.length) {
	   case 2:
		 outerPan.add("East",allPlayers[1].getBar());
		 break;
	   case 3:
		 bigPan.add("East",allPlayers[1].getBar());
		 outerPan.add("East",allPlayers[2].getBar());
		 break;
	   case 4:
		 bigPan.add("West",allPlayers[1].getBar());
		 bigPan.add("East",allPlayers[2].getBar());
		 outerPan.add("East",allPlayers[3].getBar());
	 }

	 outerPan.add("Center",bigPan);

	 // Rolls only the selected dice; e.g. on rollNumber 3 the dice roll, the button is disabled
	 // and rollNumber stays 3 until nextPlayer resets it.
	 rollThem.addActionListener(new ActionListener() {
		   public void actionPerformed(ActionEvent ae) {
			 System.out.println("roll number "+rollNumber);
			 for (int i=0;i<5;i++) {
			   if (allDices[i].isSelected())
						allDices[i].roll();
				}
			 if (rollNumber<3) rollNumber++; else {
			   rollThem.setEnabled(false);
			 }
			 activePlayer.getBar().colorize();
		   }
		 });

	 activePlayerButton=new ActionableButton(activePlayer.getPlayerName(),YIconFactory.getNullIcon());
	 activePlayerButton.setBorder(BorderFactory.createLineBorder(Color.black));
	 // This button starts the next player's turn: it reselects all dice, disables itself and
	 // re-enables the roll button; nextPlayer is what enables it.
	 activePlayerButton.addActionListener(new ActionListener() {
		   public void actionPerformed(ActionEvent ae) {
			 for (int i=0;i<allDices.length;i++)
			   allDices[i].setSelected(true);
			 activePlayerButton.setEnabled(false);
			 activePlayerButton.setIcon(YIconFactory.getNullIcon());
			 rollThem.setEnabled(true);
		   }
		 });

	 // le bouton du joueur actif
	 JPanel jpp=new JPanel();
	 jpp.add(activePlayerButton);
	 // Disabled at first because the first player's turn begins at once, with the roll button
	 // already enabled.
	 activePlayerButton.setEnabled(false);

	 // un panel contenant les statistiques, les dés
	 // et un tableau des score
	 JPanel board=new JPanel();
	 // Three rows: the statistics chart, the dice with the roll button, and the score table.
	 board.setLayout(new GridLayout(3,1));

	 northStatArea=new StatDisplayPanel();
	 board.add(new JScrollPane(northStatArea));

	 mainPane.setBackground(Color.green.darker());
	 board.add(mainPane);

	 // A new score table is made for each layout, so its size follows the current games and
	 // numbPlayers.
	 southBoardPanel=new ScorePanel(this);
	 board.add(southBoardPanel);

	 bigPan.add("Center",board);
	 bigPan.add("North",jpp);

	 setContentPane(outerPan);    
	 outerPan.revalidate();
	 outerPan.repaint();

	 for (int i=0;i<allDices.length;i++)
	   allDices[i].setValue(0);

	 stopped=false;
	 // Control passes to the first player only after the new board is in place.
	 activePlayer.run();
   }

   public void nextGame() {
	 int allScores[]=new int[allPlayers.length];

	 for (int i=0;i<allScores.length;i++) {
	   // Each game's total is parsed from the text of the player's tot5Val label; text that is not
	   // an integer throws NumberFormatException here.
	   allScores[i]=Integer.parseInt(allPlayers[i].getBar().tot5Val.getText());
	 }

	 // find out if someone won
	 int bestScorePlayer=0;

	 for (int i=0;i<allScores.length;i++) {
	   if (bestScoresDialog!=null) bestScoresDialog.checkAndFillBest(allPlayers[i],allScores[i]);

	   boolean maybeBestScore=true;

	   for (int j=0;j<allScores.length;j++) {
		 if (allScores[i]<allScores[j]) maybeBestScore=false;
		   }

	   // bestScorePlayer keeps the last index with the top score, plus one; e.g. scores 120, 150,
	   // 150 give 3.
	   if (maybeBestScore) bestScorePlayer=i+1;
		 }

	 // on va vers le panel tableau de scores... 
	 for (int i=0;i<allScores.length;i++) {
	   // Scores are compared against the top score, not the index, so tied players are all marked
	   // best and all get a victory; e.g. both 150s above win. The column is currentGameIndex-1,
	   // since the table columns count from 0.
	   southBoardPanel.setScore(i,currentGameIndex-1,allScores[i],(allScores[i]==allScores[bestScorePlayer-1]));
	 }

	 // statistiques !
	 southBoardPanel.showStats();

	 // The modal results dialog is built here; with testNumGames starting at 1, the first
	 // completed series already takes the return below, leaving currentGameIndex at 0 and no
	 // player reset.
	 if (currentGameIndex==games) {
	   new EndGamePanel(this);
	   currentGameIndex=0;
	   testNumGames++;
	   testTotalScore=0;

	   if (testNumGames>1) {
		 testTotalHS=0;
		 testTotalLS=0;
		 return;
	   }

	 }
	 currentGameIndex++;

	 for (int i=0;i<allDices.length;i++)
	   allDices[i].setValue(0);
	 for (int i=0;i<allPlayers.length;i++) {
	   allPlayers[i].resetAll();
	 }

	 // activePlayer is already player 0 here, because nextPlayer sets it before calling nextGame.
	 activePlayer.run();
   }

   public void nextPlayer() {
	 rollNumber=1;
	 // Ending a turn disables rolling; the next player starts by pressing the active-player
	 // button.
	 rollThem.setEnabled(false);
	 activePlayerButton.setEnabled(true);

	 activePlayer.getBar().decolorize();

	 // The game ends when the last player has finished the final round; e.g. with 3 players and 13
	 // launches, this happens after player index 2 plays round 13. The button is pointed at player
	 // 0 before nextGame starts the next game.
	 if (   (currentLaunchIndex==launches)   &&   (activePlayer==allPlayers[allPlayers.length-1])) {
	   currentLaunchIndex=1;
	   activePlayer=allPlayers[0];
	   activePlayerIndex=0;
	   activePlayerButton.setIcon(YIconFactory.getLeftColoredArrow16Icon(activePlayer.getPlayerColor()));
	   activePlayerButton.setText(activePlayer.getPlayerName());

	   nextGame();
	   return;
	 }

	 // Otherwise the last player closes a round and play wraps to player 0, and any other player
	 // passes to the next index.
	 if (activePlayer==allPlayers[allPlayers.length-1]) { 
	   currentLaunchIndex++;
	   activePlayer=allPlayers[0];
	   activePlayerIndex=0;
	 } else { 
	   activePlayer=allPlayers[activePlayerIndex+1];
	   activePlayerIndex++;
	 }
	 activePlayerButton.setIcon(YIconFactory.getLeftColoredArrow16Icon(activePlayer.getPlayerColor()));
	 activePlayerButton.setText(activePlayer.getPlayerName());

	 for (int i=0;i<allDices.length;i++)
	   allDices[i].setValue(0);

	 activePlayer.run();
   }

   /**
    * Results dialog for a finished series: the winner is a player with the most victories, with
    * ties broken by the higher average and equal averages keeping the earlier player. Any error
    * while building it is printed rather than thrown.
    */
   private static class EndGamePanel extends JPanel {
	 YAYG owner;
	 JDialog jf;

	 public EndGamePanel(YAYG owner) {
	   super();
	   this.owner=owner;

	   jf=null;

	   try {
		 DicePlayer winnerPlayer=null;
		 boolean isWinner=true;

		 // This call stores each player's average, which is read back through getAverage
		 // below.
		 owner.southBoardPanel.getAverages();

		 for (int i=0;i<owner.allPlayers.length;i++) {
		   isWinner=true;
		   for (int j=0;j<owner.allPlayers.length;j++) {
			 if (   (i!=j) && (owner.allPlayers[i].getVictories()<owner.allPlayers[j].getVictories()))
			   isWinner=false;
		   }

		   if (isWinner) {
			 System.out.println(owner.allPlayers[i].getPlayerName()+" is winner ("+owner.allPlayers[i].getAverage()+") \n");
			 if (winnerPlayer==null) winnerPlayer=owner.allPlayers[i]; else {
			   System.out.println("last winner was "+winnerPlayer.getPlayerName()+" ("+winnerPlayer.getAverage()+")\n");
			   if (owner.allPlayers[i].getAverage()>winnerPlayer.getAverage())
				 winnerPlayer=owner.allPlayers[i];
			   else
				 System.out.println("last winner had better average score (?)  \n");
			 }
		   }
		 }

		 setLayout(new BorderLayout());
		 // The dialog is modal, so show returns only once the player closes it.
		 jf=new JDialog(YAYG.instance,true);

		 jf.setLocation(100,100);
		 jf.setSize(300,300);

		 jf.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);

		 JPanel southPane=new JPanel();
		 // One header row plus one row per player, with name, victories and average columns.
		 southPane.setLayout(new GridLayout(owner.numbPlayers+1,3,2,2));
		 add("North",new JLabel("VAINQUEUR : "+winnerPlayer.getPlayerName(),JLabel.CENTER));
		 southPane.add(new JLabel("Joueur",JLabel.CENTER));
		 southPane.add(new JLabel("Victoires",JLabel.CENTER));
		 southPane.add(new JLabel("Moyenne",JLabel.CENTER));

		 // Loops over numbPlayers but indexes allPlayers, so the two must agree; the new-game
		 // handler sets them from the same setup.
		 for (int k=0;k<owner.numbPlayers;k++) {

		   JLabel nameLab=new JLabel(owner.allPlayers[k].getPlayerName(),JLabel.CENTER);
		   nameLab.setBorder(new LineBorder(owner.allPlayers[k].getPlayerColor()));
		   JLabel victorLab = new JLabel(""+owner.allPlayers[k].getVictories(),JLabel.CENTER);
		   victorLab.setBorder(new LineBorder(owner.allPlayers[k].getPlayerColor()));
		   JLabel averLab = new JLabel(""+owner.allPlayers[k].getAverage(),JLabel.CENTER);
		   averLab.setBorder(new LineBorder(owner.allPlayers[k].getPlayerColor()));

		   southPane.add(nameLab);
		   southPane.add(victorLab);
		   southPane.add(averLab);
		 }
		 add("Center",southPane);

		 JPanel closePane=new JPanel();
		 add("South",closePane);

		 jf.getContentPane().add(this);
		 jf.show();
		 } catch (Throwable t) {
	   System.out.println("erreur endgame : \n");
		 t.printStackTrace();
		 }

	 }
   }

   public void setPlayerColors() {
	 for (int i=0;i<allPlayers.length;i++) {
	   // The stat area numbers its players from 1, hence i+1.
	   northStatArea.setPlayerColor(i+1,allPlayers[i].getPlayerColor());
	 }
   }

   /**
    * A file of the folder where the game keeps its saved players and best scores: the folder named
    * by the system property yayg.dir, else .yayg in the user's home.
    */
   static File savedFile(String name) {
	 // The property is read on each call, so yayg.dir can change where later files go.
	 return new File(System.getProperty("yayg.dir",new File(System.getProperty("user.home"),".yayg").getPath()),name);
   }

   /**
    * The lines of a saved file; none when it does not exist yet.
    */
   static List<String> load(File file) {
	 try {
	   // A read failure is printed and also yields an empty list, so callers see it the same way
	   // as a missing file.
	   if (file.exists()) return Files.readAllLines(file.toPath());
	 } catch (IOException e) {
	   e.printStackTrace();
	 }
	 return new ArrayList<String>();
   }

   /**
    * Writes the lines to the file, making its folder first.
    */
   static void save(File file, List<String> lines) {
	 try {
	   // Files from savedFile always have a parent folder; if that folder cannot be made, the
	   // write below fails with an IOException that is printed.
	   file.getParentFile().mkdirs();
	   Files.write(file.toPath(),lines);
	 } catch (IOException e) {
	   e.printStackTrace();
	 }
   }

   public static void main(String[] s) {
	 YAYG game=new YAYG();

	 Toolkit theKit=Toolkit.getDefaultToolkit();
	 Dimension screenDim = theKit.getScreenSize();

	 // The frame takes the full screen width and the screen height minus 40; no board appears
	 // until a game is set up from the menu.
	 game.setSize((int)screenDim.getWidth(),(int)screenDim.getHeight()-40);

	 game.setVisible(true);
	 game.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
   }

   /**
    * Score table laid out as numbPlayers+1 rows by games+3 columns: player label, one cell per
    * game, a spacer and the running average. Cells are stored flat at game+games*player; e.g. with
    * 15 games, player 2, game 4 is index 34.
    */
   static class ScorePanel extends JPanel {
	 YAYG owner;
	 private JLabel[] scoreLabels;
	 private JLabel[] totalLabels;
	 private Color normalFGColor, normalBGColor;
	 private Color winnerBG, winnerFG;
	 private int[] intTotals;

	 int[] winnerIndex;

	 public ScorePanel(YAYG owner) {
	   super();

	   this.owner=owner;

	   // Colours are taken from fresh labels, so the table follows the look-and-feel defaults.
	   normalFGColor=(new JLabel()).getForeground();
	   normalBGColor=(new JLabel()).getBackground();

	   setBackground(normalBGColor);

	   winnerBG=normalBGColor.darker();
	   winnerFG=Color.blue;

	   winnerIndex=new int[owner.games];
	   intTotals=new int[owner.numbPlayers];

	   scoreLabels=new JLabel[owner.numbPlayers*owner.games];
	   for (int i=0;i<scoreLabels.length;i++) { 
		 scoreLabels[i]=new JLabel("",SwingConstants.CENTER);
		 scoreLabels[i].setOpaque(true);
		 scoreLabels[i].setBackground(normalBGColor.brighter());
	   }

	   totalLabels=new JLabel[owner.numbPlayers];
	   for (int i=0;i<totalLabels.length;i++)
		 totalLabels[i]=new JLabel("",SwingConstants.CENTER);

	   setLayout(new GridLayout(owner.numbPlayers+1,owner.games+3,2,20));

	   add(new JLabel());

	   for (int i=0;i<owner.games;i++)
		 add(new JLabel(""+(i+1),SwingConstants.CENTER));

	   add(new JLabel());

	   add(new JLabel("moy.",SwingConstants.CENTER));

	   for (int j=0;j<owner.numbPlayers;j++) {
		 add(new JLabel("J"+(j+1),SwingConstants.CENTER));
		 for (int i=0;i<owner.games;i++) {
		   add(scoreLabels[i+owner.games*j]);
		 }

		 add(new JLabel());

		 add(totalLabels[j]);
	   }

	 }

	 public int[] getPlayerXScores(int player) {
	   int[] playerScores=new int[owner.games];

	   for (int i=0;i<owner.games;i++) {
		 try {
		   // Empty cells fail to parse and stay 0, as does every cell when player is out of range,
		   // since that exception is caught too.
		   playerScores[i]=Integer.parseInt(scoreLabels[i+owner.games*player].getText());
		 } catch (Throwable t) {  }
	   }

	   return playerScores;
	 }

	 public void clearScores() {
	   for (int i=0;i<scoreLabels.length;i++) {
		 scoreLabels[i].setText("");
		 scoreLabels[i].setBackground(normalBGColor.brighter());
	   }

	   for (int i=0;i<totalLabels.length;i++) 
		 totalLabels[i].setText("");

	   for (int i=0;i<intTotals.length;i++)
		 intTotals[i]=0;
	 }

	 public void setScore(int player, int game, int theScore, boolean bestScore) {
	   owner.testTotalScore+=theScore;

	   if (bestScore) {
		 owner.allPlayers[player].addVictory();
		 scoreLabels[game+owner.games*player].setForeground(winnerFG);
		 scoreLabels[game+owner.games*player].setBackground(winnerBG);
	   } else {
		 scoreLabels[game+owner.games*player].setForeground(normalFGColor);
	   }

	   // Games over 300 are drawn in red, a darker red when the score was also the best.
	   if (theScore>300) {
		 if (bestScore) scoreLabels[game+owner.games*player].setForeground(new Color(200,0,55)); else
		   scoreLabels[game+owner.games*player].setForeground(new Color(255,70,70));
	   }

	   scoreLabels[game+owner.games*player].setText(""+theScore);

	   intTotals[player]+=theScore;

	   // Shows the average so far over the games recorded; e.g. 250 then 310 at game index 1 gives
	   // 560/2 = 280.
	   totalLabels[player].setText(""+Math.round(       ((float)intTotals[player])/(game+1)));
	 }

	 public float[] getAverages() {
	   float[] returnArray=new float[owner.numbPlayers];

	   for (int i=0;i<owner.numbPlayers;i++) {
		 // Divides by the full number of games, not the games played; e.g. a total of 4200 over 15
		 // games gives 280.0.
		 owner.allPlayers[i].setAverage((((float)intTotals[i]))/owner.games);
		 returnArray[i]=((float)intTotals[i])/owner.games;
	   }
	   return returnArray;
	 }

	 public void showStats() {
	   int[] playerData=owner.southBoardPanel.getPlayerXScores(0);

	   owner.northStatArea.setNumbGames(owner.games);
	   for (int i=0;i<owner.allPlayers.length;i++) {
		 owner.northStatArea.setPlayerData(i+1,playerData,owner.allPlayers[i].getPlayerColor());
		 // Fetches the next player's scores after passing the current ones, so the last pass asks
		 // for an index past the table, which reads back as zeros and is not used.
		 playerData=owner.southBoardPanel.getPlayerXScores(i+1);
	   }
	   owner.northStatArea.repaint();
	 }
   }

   static class MainMenuBar extends JMenuBar {
	 YAYG owner;
	 private JMenu gameMenu, optionMenu, scoreMenu, helpMenu;
	 private JMenuItem newGameItem, statItem, exitItem,playersItem, bestScoresMenuItem, helpMenuItem, aboutMenuItem;

	 public MainMenuBar(YAYG owner) {
	   super();
	   this.owner=owner;

	   gameMenu=new JMenu("Jeu");
	   optionMenu=new JMenu("Options");
	   scoreMenu=new JMenu("Scores");

	   newGameItem=new JMenuItem("Nouveau jeu...");
	   newGameItem.addActionListener(new ActionListener() {
			 public void actionPerformed(ActionEvent ae) {
			   // On the very first setup there is no game to stop, so the flag is kept clear.
			   if (owner.gameSetupPanel==null) owner.stopped=false;
				 owner.gameSetupPanel=new GameSetupPanel(owner);
			   owner.gameSetupPanel.show();
			   int agreedSetup=owner.gameSetupPanel.getRetValue();

			   if (agreedSetup==1) {
				 // Only an accepted setup clears the board and stops the game in progress.
				 if (owner.allPlayers!=null) {
				   for (int i=0;i<owner.allPlayers.length;i++) {
					 try {
					   // Bars whose UI is a BasicToolBarUI are docked back before the board is
					   // dropped; any error while doing so is ignored.
					   if (owner.allPlayers[i].getBar().getUI() instanceof javax.swing.plaf.basic.BasicToolBarUI) {
						 ((javax.swing.plaf.basic.BasicToolBarUI)owner.allPlayers[i].getBar().getUI()).setFloating(false,null);
						 System.out.println("calling setFloating(false) for a toolbar UI");
					   }
					 } catch (Throwable ct) { }
				   }
				 }
				 owner.displayPanel(new JPanel());
				 owner.stopped=true;

				 // games and numbPlayers are set before setGameLayout builds the new score table
				 // from them, and the old table is cleared before allPlayers is replaced.
				 owner.games=owner.gameSetupPanel.getNumbGames();

				 owner.currentGameIndex=1;
				 owner.currentLaunchIndex=1;

				 owner.numbPlayers=owner.gameSetupPanel.getChosenPlayers().length;
				 owner.results=new int[owner.games][owner.numbPlayers];

				 if (owner.northStatArea!=null) owner.northStatArea.reset();
				   if (owner.southBoardPanel!=null) owner.southBoardPanel.clearScores();

					 owner.allPlayers=owner.gameSetupPanel.getChosenPlayers();
				 owner.setGameLayout();
			   }
			 }
		   });

	   exitItem=new JMenuItem("Quitter");
	   exitItem.addActionListener(new ActionListener() {
			 public void actionPerformed(ActionEvent ae) { 
			   // Quits the whole program with exit status 2.
			   System.exit(2);
			 }
		   });

	   statItem=new JMenuItem("Statistiques...");
	   playersItem=new JMenuItem("Joueurs...");
	   playersItem.addActionListener(new ActionListener() {
			 public void actionPerformed(ActionEvent ae) {
			   // The player setup panel is made once and reused on later clicks.
			   if (owner.playerSetupPanel==null) owner.playerSetupPanel=new PlayerSetupPanel(owner);
				 owner.playerSetupPanel.show();
			 }
		   });

	   bestScoresMenuItem=new JMenuItem("Meilleurs scores...");
	   bestScoresMenuItem.addActionListener(new ActionListener() {
			 public void actionPerformed(ActionEvent ae) {
			   // While the dialog is null this click only creates it; showing happens on later
			   // clicks.
			   if (owner.bestScoresDialog==null) owner.bestScoresDialog=new BestScoresDialog(YAYG.instance); else {
				 owner.bestScoresDialog.show();
			   }
			 }
		   });

	   helpMenu=new JMenu("?");

	   helpMenuItem=new JMenuItem("Aide...");
	   helpMenuItem.addActionListener(new ActionListener() {
			 public void actionPerformed(ActionEvent ae) {
			   if (owner.helpPane==null) owner.helpPane=new HelpPane();
				 owner.helpPane.show();
			 }
		   });

	   aboutMenuItem=new JMenuItem("A propos...");
	   aboutMenuItem.addActionListener(new ActionListener() {
			 public void actionPerformed(ActionEvent ae) {
			   new AboutWindow(owner);
			 }
		   });

	   gameMenu.add(newGameItem);
	   gameMenu.add(exitItem);

	   optionMenu.add(playersItem);

	   scoreMenu.add(bestScoresMenuItem);

	   helpMenu.add(helpMenuItem);
	   helpMenu.add(aboutMenuItem);

	   add(gameMenu);
	   add(optionMenu);
	   add(scoreMenu);
	   add(helpMenu);

	 }
   }
}
