import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JFrame;
import javax.swing.JTextArea;

/**
 * Shows a large "GEWONNEN" window once Board sees that every lettuce is gone. Opening it stops the
 * board's timer and disables the main frame. Closing it only re-enables the frame, so the timer
 * stays stopped until the menu or the options window starts it again.
 */
public class GameWon extends JFrame {

	public GameWon(){
		super();
		setLocation(75, 250);
		this.setWindowOptions();
		
		JTextArea info= new JTextArea(5,300);
		info.setText("GEWONNEN");
		info.setBackground(new Color(162,205,90));
		info.setEditable(false);
		Font font = new Font("SansSerif", Font.BOLD, 100);
		info.setFont(font);
		info.setLineWrap(true);
		info.setWrapStyleWord(true);
		
		this.add(info);
		this.pack();
		this.setVisible(true);	
	}

	
	@Override public Dimension getPreferredSize(){
    	return new Dimension(650,175);
	}
	
	public void setWindowOptions(){
		this.setDefaultCloseOperation(DISPOSE_ON_CLOSE);
		this.addWindowListener(new WindowAdapter(){
			
		@Override
	    public void windowClosing(WindowEvent e) {
			Main.frame.setEnabled(true);
		}
		
		@Override
		public void windowOpened(WindowEvent e){
			Main.board.t.stop();
			Main.frame.setEnabled(false);
		}
		});
	}
}
