/*
 * Builds a modal Swing dialog where the user picks one to four players, switches each between
 * human and CPU, picks human names from the shared PlayerSetupPanel list and sets a game count
 * from 1 to 20. OK and Annuler store a result code in retVal and dispose the dialog. The caller
 * then reads getRetValue, which on OK turns the current widget state into the DicePlayer array,
 * after which getChosenPlayers and getNumbGames return the choices. Check boxes unlock in order
 * through CBoxListener: player 3 only after player 2, player 4 only after player 3. Only the
 * single-argument constructor builds the widgets.
 */
package arno.dicegame;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

public class GameSetupPanel extends JDialog {
	// button declarations
	private JButton okButton, cancelButton;
	/**
	 * Each type button toggles one slot between human and CPU, and its label shows the slot's
	 * current type.
	 */
	private JButton type1Button, type2Button, type3Button, type4Button;
	// return value declarations
	private int OK, CANCEL, retVal = -1;
	private DicePlayer[] chosenPlayers;
	private int numberOfGames = 7;
	// Combo boxes for player's name
	private JComboBox p1Field, p2Field, p3Field, p4Field;
	private JCheckBox p1Box, p2Box, p3Box, p4Box;
	/**
	 * Player 1 starts human and the others start as CPU, matching the initial button labels;
	 * createPlayers reads these flags.
	 */
	private boolean p1Machine= false, p2Machine=true, p3Machine=true, p4Machine=true;
	// Number of games to be played
	private int numbGames = 7;
	/**
	 * One listener instance serves all four check boxes and tells them apart by event source.
	 */
	private ItemListener boxListener= new CBoxListener();
	

	/**
	 * Constructor
	 * @param owner
	 */
	public GameSetupPanel(final Frame owner) {
		// Passing true makes the dialog modal, so showing it blocks until OK or Annuler disposes
		// it.
		super(owner, true);
		okButton = new JButton("OK");
		okButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent ae) {
				retVal = 1;
				dispose();
			}
		});
		cancelButton = new JButton("Annuler");
		cancelButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent ae) {
				retVal = 0;
				dispose();
			}
		});
		getContentPane().setLayout(new BorderLayout());
		// The name list is filled before the combo boxes are built from it.
		PlayerSetupPanel.fillPlayersList();
		p1Field= new JComboBox(PlayerSetupPanel.playersNames);
		p2Field= new JComboBox(PlayerSetupPanel.playersNames);
		// Slots 2 to 4 start as CPU, and only human slots show a name box.
		p2Field.setVisible(false);
		p3Field= new JComboBox(PlayerSetupPanel.playersNames);
		p3Field.setVisible(false);
		p4Field= new JComboBox(PlayerSetupPanel.playersNames);
		p4Field.setVisible(false);
		p1Box= new JCheckBox("Joueur 1");
		p1Box.setSelected(true);
		// Player 1 always takes part, so its box is checked and locked.
		p1Box.setEnabled(false);
		p1Box.addItemListener(boxListener);
		p2Box= new JCheckBox("Joueur 2");
		p2Box.addItemListener(boxListener);
		p3Box= new JCheckBox("Joueur 3");
		// Boxes 3 and 4 stay disabled until the box before them is checked.
		p3Box.setEnabled(false);
		p3Box.addItemListener(boxListener);
		p4Box= new JCheckBox("Joueur 4");
		p4Box.setEnabled(false);
		p4Box.addItemListener(boxListener);
		JPanel eastPan=new JPanel();
		eastPan.setLayout(new GridLayout(5,1,20,10));
		type1Button= new JButton("Humain");
		type1Button.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent ae) {
				// The flag, the label and the combo visibility change together, so a visible name
				// box always means a human slot.
				p1Machine= !p1Machine;
				if(!p1Machine) {
					((JButton) ae.getSource()).setText("Humain");
					p1Field.setVisible(true);
				} else {
					((JButton) ae.getSource()).setText("CPU");
					p1Field.setVisible(false);
				}
			}
		});
		type2Button= new JButton("CPU");
		type2Button.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent ae) {
				p2Machine= !p2Machine;
				if(!p2Machine) {
					((JButton) ae.getSource()).setText("Humain");
					p2Field.setVisible(true);
				} else {
					((JButton) ae.getSource()).setText("CPU");
					p2Field.setVisible(false);
				}
			}
		});
		type3Button= new JButton("CPU");
		type3Button.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent ae) {
				p3Machine= !p3Machine;
				if(!p3Machine) {
					((JButton) ae.getSource()).setText("Humain");
					p3Field.setVisible(true);
				} else {
					((JButton) ae.getSource()).setText("CPU");
					p3Field.setVisible(false);
				}
			}
		});
		// Type buttons 3 and 4 start disabled like their check boxes, and CBoxListener enables
		// them.
		type3Button.setEnabled(false);
		type4Button=new JButton("CPU");
		type4Button.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent ae) {
				p4Machine= !p4Machine;
				if(!p4Machine) {
					((JButton) ae.getSource()).setText("Humain");
					p4Field.setVisible(true);
				} else {
					((JButton) ae.getSource()).setText("CPU");
					p4Field.setVisible(false);
				}
			}
		});
		type4Button.setEnabled(false);
		eastPan.add(type1Button);
		eastPan.add(type2Button);
		eastPan.add(type3Button);
		eastPan.add(type4Button);
		// With no stored names no human can be named, so player 1 is forced to CPU and every type
		// button is hidden, leaving all players as machines.
		if(PlayerSetupPanel.playersNames.isEmpty()) {
			p1Machine= true;
			type1Button.setText("CPU");
			p1Field.setVisible(false);
			type1Button.setVisible(false);
			type2Button.setVisible(false);
			type3Button.setVisible(false);
			type4Button.setVisible(false);
		}
		eastPan.add(new JLabel("Jeux", SwingConstants.CENTER));
		// The label is final because the anonymous minus and plus listeners capture it.
		final JLabel numGamLab = new JLabel(numbGames+"", SwingConstants.CENTER);
		JButton minusButton= new JButton("-");
		minusButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent ae) {
				// The lower bound keeps at least one game; the label is rewritten either way.
				if(numbGames>1) {
					numbGames--;
				}
				numGamLab.setText(numbGames+"");
			}
		});
		JButton plusButton= new JButton("+");
		plusButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent ae) {
				if(numbGames<20){
					numbGames++;
				}
				numGamLab.setText(numbGames+"");
			}
		});
		JPanel gamesPan= new JPanel();
		gamesPan.add(minusButton);
		gamesPan.add(plusButton);
		JPanel centerPan = new JPanel();
		// Each of the first four rows holds a name combo and its check box; the fifth row holds
		// the game buttons and the count.
		centerPan.setLayout(new GridLayout(5,2,20,10));
		centerPan.add(p1Field);
		centerPan.add(p1Box);
		centerPan.add(p2Field);
		centerPan.add(p2Box);
		centerPan.add(p3Field);
		centerPan.add(p3Box);
		centerPan.add(p4Field);
		centerPan.add(p4Box);
		centerPan.add(gamesPan);
		centerPan.add(numGamLab);
		JPanel southPan = new JPanel();
		southPan.add(okButton);
		southPan.add(cancelButton);
		// The string constraints go through Container.add(String, Component), which BorderLayout
		// maps to its regions.
		getContentPane().add("Center", centerPan);
		getContentPane().add("South", southPan);
		getContentPane().add("East", eastPan);
		// pack runs before centering so getWidth and getHeight give the packed size; on a
		// 1920-pixel-wide screen a 400-pixel dialog gets x = 760.
		pack();
		// Afficher la boite de dialogue au centre de l'ecran
		// a partir de Dimension
		Toolkit theKit = Toolkit.getDefaultToolkit();
		Dimension screenDim = theKit.getScreenSize();
		setLocation((int) (screenDim.getWidth() - this.getWidth()) / 2, (int) (screenDim.getHeight() - this.getHeight()) / 2);
		setResizable(false);
	}


	/**
	 * @param owner
	 * @param title
	 */
	public GameSetupPanel(final Frame owner, final String title) {
		// This constructor builds no widgets, so no button can change retVal and getRetValue keeps
		// returning -1.
		super(owner, title);
	}


	/**
	 * @param owner
	 * @param title
	 * @param modal
	 */
	public GameSetupPanel(final Frame owner, final String title, final boolean modal) {
		super(owner, title, modal);
	}
	
	
	public GameSetupPanel(final Frame owner, final boolean modal) {
		super(owner, modal);
	}


	/**
	 * Reads and consumes the result: on 1 it builds the players first, then resets to -1. A second
	 * call therefore returns -1 without rebuilding, and closing the window with the frame button
	 * leaves -1.
	 */
	public int getRetValue() {
		int toReturn= retVal;
		if(retVal==1){
			createPlayers();
		}
		retVal= -1;
		return(toReturn);
	}


	public void refresh() {
	}
	

	/**
	 * @return the chosenPlayers
	 */
	public DicePlayer[] getChosenPlayers() {
		// Stays null until getRetValue has seen an OK.
		return chosenPlayers;
	}
	

	/**
	 * @return the numbGames
	 */
	public int getNumbGames() {
		return numbGames;
	}


	/**
	 * cree les differents joueurs en utilisant les informatiosn rentrees
	 */
	private void createPlayers() {
		// Reused for each human slot as the combo index that selects that player's colour.
		int humanPLayerIndex=0;
		// The player count comes from the highest checked box. CBoxListener keeps the checked
		// boxes contiguous, so box 4 checked implies boxes 2 and 3 are checked.
		if(p4Box.isSelected()) {
			chosenPlayers = new DicePlayer[4];
			if(p1Machine) {
				chosenPlayers[0]= new MachinePlayer();
			} else {
				chosenPlayers[0]= new HumanPlayer();
				// The combo index doubles as an index into playersColors, so that list must line
				// up with playersNames; picking the name at index 2 gives the colour at index 2.
				humanPLayerIndex= p1Field.getSelectedIndex();
				chosenPlayers[0].setPlayerColor((Color)PlayerSetupPanel.playersColors.elementAt(humanPLayerIndex));
				chosenPlayers[0].setPlayerName((String)p1Field.getSelectedItem());
			}
			if(p2Machine) {
				chosenPlayers[1]= new MachinePlayer();
			} else {
				chosenPlayers[1]= new HumanPlayer();
				humanPLayerIndex= p2Field.getSelectedIndex();
				chosenPlayers[1].setPlayerColor((Color)PlayerSetupPanel.playersColors.elementAt(humanPLayerIndex));
				chosenPlayers[1].setPlayerName((String)p2Field.getSelectedItem());
			}
			if(p3Machine) {
				chosenPlayers[2]= new MachinePlayer();
			} else {
				chosenPlayers[2]= new HumanPlayer();
				humanPLayerIndex= p3Field.getSelectedIndex();
				chosenPlayers[2].setPlayerColor((Color)PlayerSetupPanel.playersColors.elementAt(humanPLayerIndex));
				chosenPlayers[2].setPlayerName((String)p3Field.getSelectedItem());
			}
			if(p4Machine) {
				chosenPlayers[3]= new MachinePlayer();
			} else {
				chosenPlayers[3]= new HumanPlayer();
				humanPLayerIndex= p4Field.getSelectedIndex();
				chosenPlayers[3].setPlayerColor((Color)PlayerSetupPanel.playersColors.elementAt(humanPLayerIndex));
				chosenPlayers[3].setPlayerName((String)p4Field.getSelectedItem());
			}
		} else if (p3Box.isSelected()){
			chosenPlayers = new DicePlayer[3];
			if(p1Machine) {
				chosenPlayers[0]= new MachinePlayer();
			} else {
				chosenPlayers[0]= new HumanPlayer();
				humanPLayerIndex= p1Field.getSelectedIndex();
				chosenPlayers[0].setPlayerColor((Color)PlayerSetupPanel.playersColors.elementAt(humanPLayerIndex));
				chosenPlayers[0].setPlayerName((String)p1Field.getSelectedItem());
			}
			if(p2Machine) {
				chosenPlayers[1]= new MachinePlayer();
			} else {
				chosenPlayers[1]= new HumanPlayer();
				humanPLayerIndex= p2Field.getSelectedIndex();
				chosenPlayers[1].setPlayerColor((Color)PlayerSetupPanel.playersColors.elementAt(humanPLayerIndex));
				chosenPlayers[1].setPlayerName((String)p2Field.getSelectedItem());
			}
			if(p3Machine) {
				chosenPlayers[2]= new MachinePlayer();
			} else {
				chosenPlayers[2]= new HumanPlayer();
				humanPLayerIndex= p3Field.getSelectedIndex();
				chosenPlayers[2].setPlayerColor((Color)PlayerSetupPanel.playersColors.elementAt(humanPLayerIndex));
				chosenPlayers[2].setPlayerName((String)p3Field.getSelectedItem());
			}
		} else if (p2Box.isSelected()){
			chosenPlayers = new DicePlayer[2];
			if(p1Machine) {
				chosenPlayers[0]= new MachinePlayer();
			} else {
				chosenPlayers[0]= new HumanPlayer();
				humanPLayerIndex= p1Field.getSelectedIndex();
				chosenPlayers[0].setPlayerColor((Color)PlayerSetupPanel.playersColors.elementAt(humanPLayerIndex));
				chosenPlayers[0].setPlayerName((String)p1Field.getSelectedItem());
			}
			if(p2Machine) {
				chosenPlayers[1]= new MachinePlayer();
			} else {
				chosenPlayers[1]= new HumanPlayer();
				humanPLayerIndex= p2Field.getSelectedIndex();
				chosenPlayers[1].setPlayerColor((Color)PlayerSetupPanel.playersColors.elementAt(humanPLayerIndex));
				chosenPlayers[1].setPlayerName((String)p2Field.getSelectedItem());
			}
		} else {
			chosenPlayers = new DicePlayer[1];
			if(p1Machine) {
				chosenPlayers[0]= new MachinePlayer();
			} else {
				chosenPlayers[0]= new HumanPlayer();
				humanPLayerIndex= p1Field.getSelectedIndex();
				chosenPlayers[0].setPlayerColor((Color)PlayerSetupPanel.playersColors.elementAt(humanPLayerIndex));
				chosenPlayers[0].setPlayerName((String)p1Field.getSelectedItem());
			}
		}
		// Machine players get a random colour after the array is filled; (int)(Math.random()*255)
		// yields 0 to 254 per channel.
		for(int i=0; i<chosenPlayers.length; i++) {
			if(chosenPlayers[i] instanceof MachinePlayer){
				chosenPlayers[i].setPlayerColor(new Color((int)(Math.random()*255),(int)(Math.random()*255),(int)(Math.random()*255)));
			}
		}
	}
	
	
	// private inner class declaration
	
	private class CBoxListener implements ItemListener {

		CBoxListener() {
			
		}
		
		
		/**
		 * Keeps the check boxes in a chain: checking a box unlocks the next one, and unchecking it
		 * clears and locks everything after it.
		 */
		public void itemStateChanged(ItemEvent e) {
			Object source = e.getItemSelectable();
			if(e.getStateChange()==ItemEvent.SELECTED){
				// Player 1 is always checked and disabled, so its events change nothing.
				if(source!=p1Box) {
					if(source==p2Box) {
						// Enabling box 3 does not check it, so the player count grows only when
						// the user checks it.
						p3Box.setEnabled(true);
						type3Button.setEnabled(true);
					} else if (source==p3Box) {
						p4Box.setEnabled(true);
						type4Button.setEnabled(true);
					}
				}
			} else if(e.getStateChange()==ItemEvent.DESELECTED){
				// On ignore le player 1 qui doit occuper une place
				if(source!=p1Box) {
					if(source==p2Box) {
						// Unchecking box 3 fires its own DESELECTED event, which in turn clears
						// box 4, so unchecking box 2 cascades down the chain.
						p3Box.setSelected(false);
						p3Box.setEnabled(false);
						type3Button.setEnabled(false);
					} else if (source==p3Box) {
						p4Box.setSelected(false);
						p4Box.setEnabled(false);
						type4Button.setEnabled(false);
					}
				}
			}
		}
		
	}

}
