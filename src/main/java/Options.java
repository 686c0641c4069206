import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JSlider;
import javax.swing.JTextArea;

/**
 * Settings window for the enemy count, the lettuce respawn limit and the timer delay. The OK
 * handler reads the components back from cs by index, so cs and possibilities must stay in the
 * same order. Opening stops the board's timer and disables the main frame. Closing through the
 * window restarts the timer, while the OK button only re-enables the frame and disposes. The
 * values go into Main's static fields, which letsGo and setNew read.
 */
public class Options extends JFrame {

	String[] combos = { "leicht", "mittel", "schwer" };
	String[] possibilities={"Welcome","Schwierigkeit","Anzahl der Salatköpfe","Geschwindigkeit"};
	/**
	 * Field initializers run before the constructor body, so cs is ready for displayComponents.
	 * combos must be declared above cs, because schwierigkeitsgrad reads it during this
	 * initialization.
	 */
	JComponent[] cs = {this.info(),this.schwierigkeitsgrad(),this.anzahl(),this.geschwindigkeit()};

	public Options(){
		super();
		this.setWindowOptions();
		this.displayComponents(cs);
	
	}
	
	public void displayComponents(JComponent[] cs){
		this.setLocation(100, 100);
		JPanel panel = new JPanel();
		panel.setLayout(new FlowLayout());
		panel.setBackground(new Color(162,205,90));
		int counter=0;
		for(JComponent c : cs){
			JPanel p = new JPanel();
			p.setBackground(new Color(202,255,112));
			p.add(c);
			p.setBorder(BorderFactory.createTitledBorder(possibilities[counter]));
			counter++;
			panel.add(p);
		}
		this.add(panel);
		panel.add(okButton());
			this.pack();
		this.setAlwaysOnTop(true);
		this.setVisible(true);
	}
	
	@Override public Dimension getPreferredSize(){
		return new Dimension(600,325);
	}

	public void setWindowOptions(){
		this.setDefaultCloseOperation(DISPOSE_ON_CLOSE);
		this.addWindowListener(new WindowAdapter() {
			@Override
			public void windowClosing(WindowEvent e) {
				Main.board.t.start();
				Main.frame.setEnabled(true);
			}

			@Override
			public void windowOpened(WindowEvent e) {
				Main.board.t.stop();
				Main.frame.setEnabled(false);
			}
		});
	}
	
	public JComponent schwierigkeitsgrad(){
		JComboBox schwierigkeit = new JComboBox(combos);
			  schwierigkeit.setEditable(false);
		// Preselects the item that matches the current enemy count. Any other value of feinde
		// leaves the combo box's first item selected.
		switch(Main.feinde){
			case 2: schwierigkeit.setSelectedItem(combos[0]);
					break;
			case 3:	schwierigkeit.setSelectedItem(combos[1]);
					break;
			case 4:	schwierigkeit.setSelectedItem(combos[2]);
					break;
		}
		return schwierigkeit;
	}
	
	public JComponent anzahl(){
		// The range is 0 to 6, and snapping to ticks of spacing 1 keeps the value whole. setNew
		// respawns lettuces only while salatcounter is below this value.
		JSlider anzahl = new JSlider(0,6,Main.maxsalat);
			anzahl.setMinorTickSpacing(1);
			anzahl.setMajorTickSpacing(6);
			anzahl.setPaintTicks(true);
			anzahl.setPaintLabels(true);
			anzahl.setSnapToTicks(true);
			anzahl.setBackground(new Color(202,255,112));
		return anzahl;
	}
	
	public JComponent geschwindigkeit(){
		// This is the timer delay in milliseconds, so a lower value gives faster play. letsGo
		// applies it through setDelay.
		JSlider speed = new JSlider(0,20,Main.zeit);
			speed.setMinorTickSpacing(1);
			speed.setMajorTickSpacing(10);
			speed.setPaintTicks(true);
			speed.setPaintLabels(true);
			speed.setSnapToTicks(true);
			speed.setBackground(new Color(202,255,112));
		return speed;
	}
	
	public JButton okButton(){
		JButton button = new JButton("Bestätigen");
		
		class ButtonAction implements ActionListener{

			public void actionPerformed(ActionEvent ev){
				JComboBox schwierigkeit=(JComboBox) cs[1];
				if(schwierigkeit.getSelectedItem().equals("leicht")){
					Main.feinde=2;
				}else if(schwierigkeit.getSelectedItem().equals("mittel")){
					Main.feinde=3;
				}else{
					Main.feinde=4;
				}
				JSlider anzahl=(JSlider) cs[2];
				Main.maxsalat=anzahl.getValue();
				JSlider speed=(JSlider) cs[3];
				Main.zeit=speed.getValue();

				Main.frame.setEnabled(true);
				dispose();
			}
		}
		
		button.addActionListener(new ButtonAction());	
		return button;
	}

	public JComponent info(){
		JTextArea info= new JTextArea(5,50);
		info.setBackground(new Color(202,255,112));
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
		return info;
	}
	
}
