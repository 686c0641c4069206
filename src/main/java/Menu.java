/*
 * Builds the static menu bar with game, options and help menus, and wires each item to Main, Board
 * or a new window. The start item's label holds the game state. While it reads "Spiel starten",
 * clicking calls Main.letsGo; otherwise it calls Main.spielBeenden. Those two methods switch the
 * label back and forth. Each call to getJMenuBar adds three more menus to the same static bar.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;

public class Menu {
	static JMenuItem start = new JMenuItem("Spiel starten");
	static JMenuBar menuBar = new JMenuBar();

	public static JMenuBar getJMenuBar(){
		JMenu spiel = new JMenu("Spiel");
			Menu.fillSpiel(spiel);
		menuBar.add(spiel);
		JMenu optionen = new JMenu("Optionen");
			Menu.fillOptionen(optionen);
		menuBar.add(optionen);
		JMenu help = new JMenu("Hilfe");
			Menu.fillHelp(help);
		menuBar.add(help);
		return menuBar;
	}
		
	public static JMenu fillSpiel(JMenu spiel){		
	JMenuItem pause = new JMenuItem("Stop and Go");
		JMenuItem abbruch = new JMenuItem("Programm beenden");
		
		//Spiel Start
		start.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent ev){
				if(Menu.start.getText().equals("Spiel starten")){
					Main.letsGo();
				}else{
					Main.spielBeenden();
				}
			}});
		spiel.add(start);
		//Pause
		pause.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent ev){
				Main.board.stopAndGo();
			}});		
		spiel.add(pause);
		//Programm beenden
		abbruch.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent ev){
				System.exit(0);
			}});
		spiel.add(abbruch);
		return spiel;
	}
	
	public static JMenu fillOptionen(JMenu optionen){
		JMenuItem einstellungen = new JMenuItem("Einstellung");
		einstellungen.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent ev){
				new Options();
			}
		});
		optionen.add(einstellungen);
		return optionen;
	}
	
	public static JMenu fillHelp(JMenu help){
		JMenuItem info=new JMenuItem("Info über");
		info.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent ev){
				
				// The two toggles cancel out around the constructor. AboutGame's own listeners
				// then stop the timer when the window opens and restart it when it closes.
				Main.board.stopAndGo();
				new AboutGame();
				Main.board.stopAndGo();
				
			}
		});
		help.add(info);
		return help;
	}
	
}
