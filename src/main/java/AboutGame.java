/*
 * Shows a read-only, word-wrapped text window that describes the game and its arrow-key controls.
 * While the window is open, play is frozen. Opening it stops the board's timer and disables the
 * main frame, and closing it re-enables the frame and restarts the timer. The listener is added
 * before setVisible, so windowOpened fires on the first display.
 */
import java.awt.Color;
import java.awt.Dimension;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JFrame;
import javax.swing.JTextArea;

public class AboutGame extends JFrame {

	public AboutGame(){
		super();
		setLocation(250, 200);
				
		JTextArea info= new JTextArea(5,300);
		info.setText("Willkommen bei Mara Brinkmanns Salatjagt!\n\n"+
		"Die arme Schnecke Wanda hat solchen Hunger und du sollst ihr bei der Jagt nach" +
		"den leckeren Salatkoepfen helfen, damit sie groß und stark wird.\n"+
		"Aber Vorsicht vor den Bienen, sie koennten Wanda zum Verhaengnis werden!\n\n"+
		"Gesteuert wird Wanda ueber die Pfeiltasten je nachdem auf welche du drueckst "+
		"bewegt sich Wanda nach" +
			"oben, unten rechts oder links.");
		
		info.setLineWrap(true);
		info.setWrapStyleWord(true);
		info.setEditable(false);
		info.setBackground(new Color(162,205,90));
		
		this.add(info);
		this.setWindowOptions();
		this.pack();
		this.setVisible(true);	
	}

	
	/**
	 * pack() uses this fixed size, so the window is always 300 by 250 whatever the text length.
	 */
	@Override public Dimension getPreferredSize(){
    	return new Dimension(300,250);
	}
	
	public void setWindowOptions(){
		this.setDefaultCloseOperation(DISPOSE_ON_CLOSE);
		this.addWindowListener(new WindowAdapter(){
			
		@Override
	    public void windowClosing(WindowEvent e) {
			Main.frame.setEnabled(true);
			Main.board.t.start();
		}
		
		@Override
		public void windowOpened(WindowEvent e){
			Main.board.t.stop();
			Main.frame.setEnabled(false);
		}
		});
	}
}
