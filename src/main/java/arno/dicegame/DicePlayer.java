/*
 * Provides the base type for a dice-game player, together with the vertical toolbar that shows and
 * records that player's score sheet. Each category button checks the owner's current dice
 * (`lastTirage`), writes a score or "XXX" into its label, and marks the category as used by
 * setting one bit in the owner's `total`. It then disables itself and calls `computeTotal`, which
 * parses every label back into subtotals and hands the turn to the next player through
 * `YAYG.instance.nextPlayer()`. Concrete players supply the dice-choosing, rerolling and scoring
 * steps that `checkAndSelectDices` runs in order.
 */
package arno.dicegame;

import arno.dicegame.components.ActionableButton;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JColorChooser;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JToolBar;
import javax.swing.border.Border;
import javax.swing.border.LineBorder;

/**
 * Abstract player whose `total` bitmask and `lastTirage` dice are read and written directly by its
 * `PlayerBar`. Subclasses implement the three turn steps; the bar and the colour button are built
 * in the constructor.
 */
public abstract class DicePlayer implements DiceFigures, Runnable {
    
    /**
     * Score-sheet toolbar for one player, holding thirteen category buttons, each paired with a
     * label, plus five subtotal rows. The labels are the only store of scored points, because
     * `computeTotal` rebuilds every subtotal by parsing their text.
     */
    public static class PlayerBar extends JToolBar {
        /**
         * One button per category, and each owns one bit of `owner.total`, named in `DiceFigures`:
         * ONE to SIX for the faces, then TOAK to CHANCE for the figures, in the order declared here.
         */
        ActionableButton oneButton,twoButton,threeButton,fourButton,fiveButton,sixButton;
        ActionableButton toakButton,squareButton,fullButton,smallRowButton,bigRowButton,yamsButton,chanceButton;
        JLabel oneLabel,twoLabel,threeLabel,fourLabel,fiveLabel,sixLabel;
        Border defaultBorder;
        Border margin = new LineBorder(Color.black);
        LineBorder labelBorder = new LineBorder(Color.black);
        JLabel toakLabel,squareLabel,fullLabel,smallRowLabel,bigRowLabel,yamsLabel,chanceLabel;
        /**
         * Each `totN` is a caption and each `totNVal` shows its computed value; only the `...Val`
         * labels are rewritten by `computeTotal` and `reset`.
         */
        JLabel tot1,tot1Val,tot2,tot2Val,tot3,tot3Val,tot4,tot4Val,tot5,tot5Val;
        /**
         * The player whose `total` bits and `lastTirage` dice every listener, as well as
         * `colorize`, reads and updates.
         */
        final DicePlayer owner;
        public PlayerBar(DicePlayer player) {
            owner = player;
            oneLabel = new JLabel("", JLabel.CENTER);
            // Captured from a freshly built label before any `LineBorder` is applied, so it holds
            // the look-and-feel default border.
            defaultBorder = oneLabel.getBorder();
            twoLabel = new JLabel("", JLabel.CENTER);
            threeLabel = new JLabel("", JLabel.CENTER);
            fourLabel = new JLabel("", JLabel.CENTER);
            fiveLabel = new JLabel("", JLabel.CENTER);
            sixLabel = new JLabel("", JLabel.CENTER);
            toakLabel = new JLabel("", JLabel.CENTER);
            squareLabel = new JLabel("", JLabel.CENTER);
            fullLabel = new JLabel("", JLabel.CENTER);
            smallRowLabel = new JLabel("", JLabel.CENTER);
            bigRowLabel = new JLabel("", JLabel.CENTER);
            yamsLabel = new JLabel("", JLabel.CENTER);
            chanceLabel = new JLabel("", JLabel.CENTER);
            tot1 = new JLabel("TOT 1");
            tot1Val = new JLabel("", JLabel.CENTER);
            tot2 = new JLabel("BONUS");
            // The bonus value starts at "0", while the other totals start empty; `reset` later
            // clears it to "" like the rest.
            tot2Val = new JLabel("0", JLabel.CENTER);
            tot3 = new JLabel("Total sup");
            tot3Val = new JLabel("", JLabel.CENTER);
            tot4 = new JLabel("Total inf");
            tot4Val = new JLabel("", JLabel.CENTER);
            tot5 = new JLabel("TOTAL");
            tot5Val = new JLabel("", JLabel.CENTER);
            // Vertical Orientation
            setOrientation(JToolBar.VERTICAL);
            // the main pane
            JPanel borderPane = new JPanel();
            borderPane.setLayout(new BorderLayout());
            // the grid for the buttons
            JPanel contPane = new JPanel() {
                    // Override the Grid pane to fit in a smaller space
                    public Dimension getPreferredSize() {
                    // Fixed preferred size, so the grid is squeezed into 160 by 350 pixels
                    // whatever its contents request.
                    return new Dimension(160, 350);
                    }
            };
            // Components fill the grid row by row, so each pair of `add` calls below forms one
            // on-screen row with the button on the left and the label or caption on the right.
            // Only 18 of the 21 rows are filled, which leaves three empty rows at the bottom.
            contPane.setLayout(new GridLayout(21, 2));
            oneButton = new ActionableButton(YIconFactory.getOne16Icon());
            // Every category listener follows the same pattern: a veto check, a check on the dice,
            // a check that the bit is unused, then set the bit, write the label, disable the
            // button and recompute the totals.
            oneButton.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent ae) {
                    // Hook that lets a subclass ignore presses, for example when it is not this
                    // player's turn. The base class always allows them.
                    if (!owner.isLegalAction(ae)) return;
                    // Presses are ignored while the first die reports the value 0, so nothing is
                    // recorded or disabled in that state.
                    if (owner.lastTirage[0].getValue() == 0) return;
                    // The bit being already set means this category has been used, so a second
                    // press changes nothing. The bit is set before the label is written, so the
                    // category is consumed even when the figure is absent.
                    if ((owner.total & ONE) != ONE) {
                        owner.total |= ONE;
                        if (Analyzer.hasOne(owner.lastTirage)) {
                            // The leading space is why `computeTotal` trims before parsing; the
                            // first argument to `scoreFigure` is this category's bit.
                            oneLabel.setText(" " + Analyzer.scoreFigure(ONE, owner.lastTirage));
                        } else {
                            // "XXX" marks a category that was taken without the figure; it fails
                            // to parse in `computeTotal` and so counts as 0.
                            oneLabel.setText("XXX");
                        }
                        oneButton.setEnabled(false);
                        // Recomputing also advances to the next player, so any scoring press ends
                        // the turn.
                        computeTotal();
                    }
                }
            });
            contPane.add(oneButton);
            contPane.add(oneLabel);
            oneLabel.setBorder(new LineBorder(Color.black));
            twoButton = new ActionableButton(YIconFactory.getTwo16Icon());
            twoButton.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent ae) {
                    if (!owner.isLegalAction(ae)) return;
                    if (owner.lastTirage[0].getValue() == 0) return;
                    if ((owner.total & TWO) != TWO) {
                owner.total |= TWO;
            if (Analyzer.hasTwo(owner.lastTirage)) {
                    twoLabel.setText(" " + Analyzer.scoreFigure(TWO, owner.lastTirage));
            } else {
                    twoLabel.setText("XXX");
            }
            twoButton.setEnabled(false);
            computeTotal();
                    }
                }
            });
            contPane.add(twoButton);
            twoLabel.setBorder(new LineBorder(Color.black));
            contPane.add(twoLabel);
            threeButton = new ActionableButton(YIconFactory.getThree16Icon());
            threeButton.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent ae) {
                    if (!owner.isLegalAction(ae)) return;
                    if (owner.lastTirage[0].getValue() == 0) return;
                    if ((owner.total & THREE) != THREE) {
                owner.total |= THREE;
            if (Analyzer.hasThree(owner.lastTirage)) {
                    // As in every listener, the value passed to `scoreFigure` is the category's
                    // bit (THREE here, 4), not the face value.
                    threeLabel.setText(" " + Analyzer.scoreFigure(THREE, owner.lastTirage));
            } else {
                    threeLabel.setText("XXX");
            }
            threeButton.setEnabled(false);
            computeTotal();
                    }
                }
            });
            contPane.add(threeButton);
            threeLabel.setBorder(new LineBorder(Color.black));
            contPane.add(threeLabel);
            fourButton = new ActionableButton(YIconFactory.getFour16Icon());
            fourButton.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent ae) {
                    if (!owner.isLegalAction(ae)) return;
                    if (owner.lastTirage[0].getValue() == 0) return;
                    if ((owner.total & FOUR) != FOUR) {
                        owner.total |= FOUR;
                        if (Analyzer.hasFour(owner.lastTirage)) {
                            fourLabel.setText(" " + Analyzer.scoreFigure(FOUR, owner.lastTirage));
                        } else {
                            fourLabel.setText("XXX");
                        }
            fourButton.setEnabled(false);
            computeTotal();
                    }
                }
            });
            contPane.add(fourButton);
            fourLabel.setBorder(new LineBorder(Color.black));
            contPane.add(fourLabel);
            fiveButton = new ActionableButton(YIconFactory.getFive16Icon());
            fiveButton.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent ae) {
                    if (!owner.isLegalAction(ae)) return;
                    if (owner.lastTirage[0].getValue() == 0) return;
                    if ((owner.total & FIVE) != FIVE) {
                        owner.total |= FIVE;
                        if (Analyzer.hasFive(owner.lastTirage)) {
                            fiveLabel.setText(" " + Analyzer.scoreFigure(FIVE, owner.lastTirage));
                        } else {
                            fiveLabel.setText("XXX");
                        }
            fiveButton.setEnabled(false);
            computeTotal();
                    }
                }
            });
            contPane.add(fiveButton);
            fiveLabel.setBorder(new LineBorder(Color.black));
            contPane.add(fiveLabel);
            sixButton = new ActionableButton(YIconFactory.getSix16Icon());
            sixButton.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent ae) {
                    if (!owner.isLegalAction(ae)) return;
                    if (owner.lastTirage[0].getValue() == 0) return;
                    if ((owner.total & SIX) != SIX) {
                        owner.total |= SIX;
                        if (Analyzer.hasSix(owner.lastTirage)) {
                            sixLabel.setText(" " + Analyzer.scoreFigure(SIX, owner.lastTirage));
                        } else {
                            sixLabel.setText("XXX");
                        }
            sixButton.setEnabled(false);
            computeTotal();
                    }
                }
            });
            contPane.add(sixButton);
            sixLabel.setBorder(new LineBorder(Color.black));
            contPane.add(sixLabel);
            contPane.add(tot1);
            contPane.add(tot1Val);
            contPane.add(tot2);
            contPane.add(tot2Val);
            // From here on come the lower-section figures, whose labels `computeTotal` adds into
            // the lower total (`totInf`) rather than into `t1`.
            toakButton = new ActionableButton("Brelan");
            toakButton.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent ae) {
                    if (!owner.isLegalAction(ae)) return;
                    if (owner.lastTirage[0].getValue() == 0) return;
                    if ((owner.total & TOAK) != TOAK) {
                        owner.total |= TOAK;
                        if (Analyzer.isToak(owner.lastTirage)) {
                            toakLabel.setText(" " + Analyzer.scoreFigure(TOAK, owner.lastTirage));
                        } else {
                            toakLabel.setText("XXX");
                        }
            toakButton.setEnabled(false);
            computeTotal();
                    }
                }
            });
            contPane.add(toakButton);
            toakLabel.setBorder(new LineBorder(Color.black));
            contPane.add(toakLabel);
            squareButton = new ActionableButton("Carr\u00e9");
            squareButton.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent ae) {
                    if (!owner.isLegalAction(ae)) return;
                    if (owner.lastTirage[0].getValue() == 0) return;
                    if ((owner.total & SQUARE) != SQUARE) {
                        owner.total |= SQUARE;
                        if (Analyzer.isSquare(owner.lastTirage)) {
                            squareLabel.setText(" " + Analyzer.scoreFigure(SQUARE, owner.lastTirage));
                        } else {
                            squareLabel.setText("XXX");
                        }
            squareButton.setEnabled(false);
            computeTotal();
                    }
                }
            });
            contPane.add(squareButton);
            squareLabel.setBorder(new LineBorder(Color.black));
            contPane.add(squareLabel);
            fullButton = new ActionableButton("Full");
            fullButton.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent ae) {
                    if (!owner.isLegalAction(ae)) return;
                    if (owner.lastTirage[0].getValue() == 0) return;
                    if ((owner.total & FULL) != FULL) {
                        owner.total |= FULL;
                        if (Analyzer.isFull(owner.lastTirage)) {
                            fullLabel.setText(" " + Analyzer.scoreFigure(FULL, owner.lastTirage));
                        } else {
                            fullLabel.setText("XXX");
                        }
            fullButton.setEnabled(false);
            computeTotal();
                    }
                }
            });
            contPane.add(fullButton);
            fullLabel.setBorder(new LineBorder(Color.black));
            contPane.add(fullLabel);
            smallRowButton = new ActionableButton("suite");
            smallRowButton.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent ae) {
                    if (!owner.isLegalAction(ae)) return;
                    if (owner.lastTirage[0].getValue() == 0) return;
                    if ((owner.total & SMALL_ROW) != SMALL_ROW) {
                        owner.total |= SMALL_ROW;
                        if (Analyzer.isSmallRow(owner.lastTirage)) {
                            smallRowLabel.setText(" " + Analyzer.scoreFigure(SMALL_ROW, owner.lastTirage));
                        } else {
                            smallRowLabel.setText("XXX");
                        }
            smallRowButton.setEnabled(false);
            computeTotal();
                    }
                }
            });
            contPane.add(smallRowButton);
            smallRowLabel.setBorder(new LineBorder(Color.black));
            contPane.add(smallRowLabel);
            bigRowButton = new ActionableButton("SUITE");
            bigRowButton.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent ae) {
                    if (!owner.isLegalAction(ae)) return;
                    if (owner.lastTirage[0].getValue() == 0) return;
                    if ((owner.total & BIG_ROW) != BIG_ROW) {
                        owner.total |= BIG_ROW;
                        if (Analyzer.isBigRow(owner.lastTirage)) {
                            bigRowLabel.setText(" " + Analyzer.scoreFigure(BIG_ROW, owner.lastTirage));
                        } else {
                            bigRowLabel.setText("XXX");
                        }
            bigRowButton.setEnabled(false);
            computeTotal();
                    }
                }
            });
            contPane.add(bigRowButton);
            bigRowLabel.setBorder(new LineBorder(Color.black));
            contPane.add(bigRowLabel);
            yamsButton = new ActionableButton("Yams");
            yamsButton.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent ae) {
                    if (!owner.isLegalAction(ae)) return;
                    if (owner.lastTirage[0].getValue() == 0) return;
                    if ((owner.total & YAMS) != YAMS) {
                        owner.total |= YAMS;
                        if (Analyzer.isYams(owner.lastTirage)) {
                            yamsLabel.setText(" " + Analyzer.scoreFigure(YAMS, owner.lastTirage));
                        } else {
                            yamsLabel.setText("XXX");
                        }
            yamsButton.setEnabled(false);
            computeTotal();
                    }
                }
            });
            contPane.add(yamsButton);
            yamsLabel.setBorder(new LineBorder(Color.black));
            contPane.add(yamsLabel);
            chanceButton = new ActionableButton("Chance");
            chanceButton.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent ae) {
                    if (!owner.isLegalAction(ae)) return;
                    if (owner.lastTirage[0].getValue() == 0) return;
                    // Chance has no figure check, so it always receives a numeric score from
                    // `scoreFigure(CHANCE, ...)` and never "XXX".
                    if ((owner.total & CHANCE) != CHANCE) {
                        owner.total |= CHANCE;
                        chanceLabel.setText(" " + Analyzer.scoreFigure(CHANCE, owner.lastTirage));
                        chanceButton.setEnabled(false);
                        computeTotal();
                    }
                }
            });
            contPane.add(chanceButton);
            chanceLabel.setBorder(new LineBorder(Color.black));
            contPane.add(chanceLabel);
            contPane.add(tot3);
            contPane.add(tot3Val);
            contPane.add(tot4);
            contPane.add(tot4Val);
            contPane.add(tot5);
            contPane.add(tot5Val);
            // set sub-panes
            borderPane.add(BorderLayout.CENTER, contPane);
            JPanel southPane = new JPanel();
            
            // This fills the owner's private `colorButton`; the `DicePlayer` constructor attaches
            // its listener afterwards, so the bar must be built first.
            player.colorButton = new JButton("");
            southPane.add(player.colorButton);
            // The owner's `nameLabel` has already been created by its field initialiser, so it
            // exists when it is added here.
            southPane.add(player.nameLabel);
            borderPane.add(BorderLayout.SOUTH, southPane);
            add(borderPane);
        }
        /**
         * Returns every category button to light grey; `reset` calls it, and `colorize` repaints
         * them individually.
         */
        public void decolorize() {
            oneButton.setBackground(Color.lightGray);
            twoButton.setBackground(Color.lightGray);
            threeButton.setBackground(Color.lightGray);
            fourButton.setBackground(Color.lightGray);
            fiveButton.setBackground(Color.lightGray);
            sixButton.setBackground(Color.lightGray);
            toakButton.setBackground(Color.lightGray);
            squareButton.setBackground(Color.lightGray);
            fullButton.setBackground(Color.lightGray);
            smallRowButton.setBackground(Color.lightGray);
            bigRowButton.setBackground(Color.lightGray);
            yamsButton.setBackground(Color.lightGray);
            chanceButton.setBackground(Color.lightGray);
        }
        /**
         * Overridden to always report vertical, whatever orientation is set later.
         */
        public int getOrientation() {
            return JToolBar.VERTICAL;
        }
        /**
         * Reset all the labels and the buttons
         */
        public void reset() {
            // Clears only the display and re-enables the buttons; the owner's `total` bits are
            // cleared separately by `DicePlayer.resetAll`, which calls this.
            decolorize();
            oneButton.setEnabled(true);
            twoButton.setEnabled(true);
            threeButton.setEnabled(true);
            fourButton.setEnabled(true);
            fiveButton.setEnabled(true);
            sixButton.setEnabled(true);
            toakButton.setEnabled(true);
            squareButton.setEnabled(true);
            fullButton.setEnabled(true);
            smallRowButton.setEnabled(true);
            bigRowButton.setEnabled(true);
            yamsButton.setEnabled(true);
            chanceButton.setEnabled(true);
            oneLabel.setText("");
            twoLabel.setText("");
            threeLabel.setText("");
            fourLabel.setText("");
            fiveLabel.setText("");
            sixLabel.setText("");
            toakLabel.setText("");
            squareLabel.setText("");
            fullLabel.setText("");
            smallRowLabel.setText("");
            bigRowLabel.setText("");
            yamsLabel.setText("");
            chanceLabel.setText("");
            tot1Val.setText("");
            tot2Val.setText("");
            tot3Val.setText("");
            tot4Val.setText("");
            tot5Val.setText("");
        }
        /**
         * Highlights in green each category that the current dice satisfy and that is still
         * unused, and greys the rest. For example, dice containing a one with bit ONE still clear
         * turn `oneButton` green.
         */
        public void colorize() {
            if (Analyzer.hasOne(owner.lastTirage) && (owner.total & ONE) != ONE) oneButton.setBackground(Color.green);
            else oneButton.setBackground(Color.lightGray);
            if (Analyzer.hasTwo(owner.lastTirage) && (owner.total & TWO) != TWO) twoButton.setBackground(Color.green);
            else twoButton.setBackground(Color.lightGray);
            if (Analyzer.hasThree(owner.lastTirage) && (owner.total & THREE) != THREE) threeButton.setBackground(Color.green);
            else threeButton.setBackground(Color.lightGray);
            if (Analyzer.hasFour(owner.lastTirage) && (owner.total & FOUR) != FOUR) fourButton.setBackground(Color.green);
            else fourButton.setBackground(Color.lightGray);
            if (Analyzer.hasFive(owner.lastTirage) && (owner.total & FIVE) != FIVE) fiveButton.setBackground(Color.green);
            else fiveButton.setBackground(Color.lightGray);
            if (Analyzer.hasSix(owner.lastTirage) && (owner.total & SIX) != SIX) sixButton.setBackground(Color.green);
            else sixButton.setBackground(Color.lightGray);
            if (Analyzer.isToak(owner.lastTirage) && (owner.total & TOAK) != TOAK) toakButton.setBackground(Color.green);
            else toakButton.setBackground(Color.lightGray);
            if (Analyzer.isSquare(owner.lastTirage) && (owner.total & SQUARE) != SQUARE) squareButton.setBackground(Color.green);
            else squareButton.setBackground(Color.lightGray);
            if (Analyzer.isFull(owner.lastTirage) && (owner.total & FULL) != FULL) fullButton.setBackground(Color.green);
            else fullButton.setBackground(Color.lightGray);
            if (Analyzer.isSmallRow(owner.lastTirage) && (owner.total & SMALL_ROW) != SMALL_ROW) smallRowButton.setBackground(Color.green);
            else smallRowButton.setBackground(Color.lightGray);
            if (Analyzer.isBigRow(owner.lastTirage) && (owner.total & BIG_ROW) != BIG_ROW) bigRowButton.setBackground(Color.green);
            else bigRowButton.setBackground(Color.lightGray);
            if (Analyzer.isYams(owner.lastTirage) && (owner.total & YAMS) != YAMS) yamsButton.setBackground(Color.green);
            else yamsButton.setBackground(Color.lightGray);
            // Chance has no figure test, so it stays green until its bit CHANCE is set.
            if ((owner.total & CHANCE) != CHANCE) chanceButton.setBackground(Color.green);
            else chanceButton.setBackground(Color.lightGray);
        }
        /**
         * Rebuilds every total from the label text instead of stored numbers, so labels that are
         * empty or show "XXX" add nothing. It ends by handing the turn to the next player, so
         * calling it always advances the game.
         */
        public void computeTotal() {
            int t1 = 0;
            int bonus = 0;
            int totSup = 0;
            int totInf = 0;
            int total = 0;
            // The broad catch turns any parse failure, such as an empty string or "XXX", into a
            // contribution of 0, so a partly filled sheet still totals.
            try {
                t1 += Integer.parseInt(oneLabel.getText().trim());
            } catch (Throwable ex) {
            }
            try {
                t1 += Integer.parseInt(twoLabel.getText().trim());
            } catch (Throwable ex) {
            }
            try {
                t1 += Integer.parseInt(threeLabel.getText().trim());
            } catch (Throwable ex) {
            }
            try {
                t1 += Integer.parseInt(fourLabel.getText().trim());
            } catch (Throwable ex) {
            }
            try {
                t1 += Integer.parseInt(fiveLabel.getText().trim());
            } catch (Throwable ex) {
            }
            try {
                t1 += Integer.parseInt(sixLabel.getText().trim());
            } catch (Throwable ex) {
            }
            // The bonus needs at least 63 in the face section. For example, a `t1` of 63 gives a
            // bonus of 35 and a `totSup` of 98, while 62 gives no bonus.
            if (t1 > 62) bonus = 35;
            totSup = t1 + bonus;
            try {
                totInf += Integer.parseInt(toakLabel.getText().trim());
            } catch (Throwable ex) {
            }
            try {
                totInf += Integer.parseInt(squareLabel.getText().trim());
            } catch (Throwable ex) {
            }
            try {
                totInf += Integer.parseInt(fullLabel.getText().trim());
            } catch (Throwable ex) {
            }
            try {
                totInf += Integer.parseInt(smallRowLabel.getText().trim());
            } catch (Throwable ex) {
            }
            try {
                totInf += Integer.parseInt(bigRowLabel.getText().trim());
            } catch (Throwable ex) {
            }
            try {
                totInf += Integer.parseInt(yamsLabel.getText().trim());
            } catch (Throwable ex) {
            }
            try {
                totInf += Integer.parseInt(chanceLabel.getText().trim());
            } catch (Throwable ex) {
            }
            // Grand total is the face section with its bonus plus the figure section; for example,
            // 98 plus a `totInf` of 120 gives 218.
            total = totSup + totInf;
            tot1Val.setText("" + t1);
            tot2Val.setText("" + bonus);
            tot3Val.setText("" + totSup);
            tot4Val.setText("" + totInf);
            tot5Val.setText("" + total);
            // Passes control to the shared game instance after every recompute.
            YAYG.instance.nextPlayer();
        }
    }
    
    
    /**
     * The dice the bar scores against; by default the shared `YAYG.allDices` array, so all players
     * built that way read the same dice.
     */
    Dice[] lastTirage;
    /**
     * Bitmask of used categories, one bit per button as listed in `PlayerBar`; 0 means none are
     * used, and 8191 (all thirteen bits set) means the sheet is full.
     */
    int total = 0;
    private Color playerColor = Color.black;
    private String playerName;
    private JButton colorButton;
    /**
     * Built at field initialisation, before any constructor body runs, so `PlayerBar` can add it;
     * `setPlayerName` later fills in its text.
     */
    private JLabel nameLabel = new JLabel(playerName, JLabel.CENTER);
    private int currentVictories = 0;
    private float currentAverage = 0.0f;
    private PlayerBar playerBar;
    
    /**
     * Uses the shared dice array, so these players all score against the same dice.
     */
    public DicePlayer() {
        this(YAYG.allDices);
    }

    public DicePlayer(Dice[] d) {
        lastTirage = d;
        // Must run before the next statement, because building the bar is what assigns
        // `colorButton`; swapping them would throw a `NullPointerException`.
        playerBar = new PlayerBar(this);
        colorButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent ae) {
                // Opens a modal colour picker on the player's colour button; it returns null when
                // the dialog is cancelled, which leaves the colour unchanged.
                Color returnColor = JColorChooser.showDialog(colorButton, "choix de couleur", playerColor);
                if (returnColor != null) {
                    setPlayerColor(returnColor);
                    // After a colour is chosen, the game is asked to apply player colours again.
                    YAYG.instance.setPlayerColors();
                }
            }
        });
    }
    
    /**
     * Always true here; every scoring listener calls this first, so an override can block presses.
     */
    protected boolean isLegalAction(ActionEvent ae) {
        return true;
    }
    
    /**
     * Runs one turn as a fixed sequence: choose dice, reroll, then score, using the abstract steps
     * below.
     */
    public void checkAndSelectDices() {
        selectDices();
        reRoll();
        score();
    }
    
    public abstract void selectDices();
    
    public abstract void reRoll();
    
    public abstract void score();
    
    /**
     * Counts wins across games; `resetAll` does not clear this count.
     */
    public void addVictory() {
        currentVictories++;
    }
    
    public int getVictories() {
        return currentVictories;
    }
    
    /**
     * Stores an average supplied by the caller; nothing here computes it.
     */
    public void setAverage(float newAverage) {
        currentAverage = newAverage;
    }
    
    public float getAverage() {
        return currentAverage;
    }
    
    /**
     * Also repaints the colour button, so the sheet shows the player's colour.
     */
    public void setPlayerColor(Color newColor) {
        playerColor = newColor;
        colorButton.setBackground(newColor);
    }
    
    /**
     * Keeps the stored name and the visible label in step.
     */
    public void setPlayerName(String newName) {
        playerName = newName;
        nameLabel.setText(newName);
    }
    
    public Color getPlayerColor() {
        return playerColor;
    }
    
    public String getPlayerName() {
        return playerName;
    }
    
    /**
     * Intentionally does nothing in the base class; subclasses may supply behaviour for
     * `Runnable`.
     */
    public void run() {
    }
    
    /**
     * Clears every used-category bit and then the bar's labels and buttons, making all categories
     * playable again; victories and the average are kept.
     */
    public void resetAll() {
        total = 0;
        playerBar.reset();
    }
    
    /**
     * Returns the single bar built in the constructor, so callers always get the same instance.
     */
    public PlayerBar getBar() {
        return playerBar;
    }
}
