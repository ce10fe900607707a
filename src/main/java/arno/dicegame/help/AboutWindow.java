/*
 * Builds an undecorated about box with a bordered panel, two icon labels and a close button, then
 * sizes it and centres it on the screen. Only the Frame constructor builds this content; the other
 * constructors leave the window empty.
 */
package arno.dicegame.help;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JWindow;
import javax.swing.SwingConstants;
import javax.swing.border.LineBorder;

public class AboutWindow extends JWindow{
	
	/**
	 * Disposing through the listener closes the window.
	 */
	protected JButton closeButton = new JButton("Fermer");

	public AboutWindow(){}
	
	public AboutWindow(Frame owner){
		
		super(owner);
		JPanel contPane = new JPanel();
		contPane.setBorder(new LineBorder(Color.black));
		contPane.add(new JLabel("Yet Another Yams Game v 1.1 ", new ImageIcon("yayg36.gif"), SwingConstants.CENTER));
		contPane.add(new JLabel("par Jean Dupont (jean.dupont@mail.example) ", new ImageIcon("yayg24.gif"), SwingConstants.CENTER));
		
		closeButton.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent ae){
				AboutWindow.this.dispose();
			}
		});
		
		contPane.add(closeButton);
		
		setContentPane(contPane);
		// Must run before centring, because the width and height are still zero until the window
		// is packed.
		pack();
		// center the window on the screen
		Toolkit theKit = Toolkit.getDefaultToolkit();
		Dimension screenDim = theKit.getScreenSize();
		// For example, a 1920x1080 screen and a 300x100 window give the location (810, 490).
		setLocation((int)(screenDim.getWidth() - getWidth())/2, (int)(screenDim.getHeight() - getHeight())/2);
		setVisible(true);
		show();
		
	}
	
	public AboutWindow(Window owner){
		super(owner);
	}

}
