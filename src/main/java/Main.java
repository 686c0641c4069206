import java.awt.event.KeyListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JFrame;
import javax.swing.JMenuBar;
import javax.swing.Timer;

/**
 * Static game state shared by all windows. The Options dialog writes feinde, maxsalat and zeit.
 */
public class Main {

	static int maxsalat = 0;
	static int feinde = 2;
	/**
	 * Timer delay in milliseconds between ticks. The speed slider sets it in the range 0 to 20.
	 */
	static int zeit=10;
	static Board board = new Board();
	static JFrame frame = new JFrame("Die Schnecke Wanda");
	static MoveableImage background = new MoveableImage("r1.jpg", 0., 0., 0., 0.,800,624,board);
	static MoveableImage schnecke = new MoveableImage("schnecke/SchneckeKurz-klein-50.gif", 300., 250., 0., 0.,153,68,board);
	static JMenuBar menuBar = Menu.getJMenuBar();
	/**
	 * Bee start corners, one row per bee. letsGo uses at most four rows.
	 */
	static double[][] bienenkoordinaten = new double[4][2];
	
	public static void main(String[] args){
		//gewisse Spielutensilien erzeugen
		board.t = new Timer(zeit, board);
		
		//Board soll Eingaben betreffend der Schneckensteuerung an das Frame weitergeben
		for(KeyListener ki : board.getKeyListeners()){
			// Key events go to the focused frame, so the board's arrow listener is registered on
			// the frame as well.
			frame.addKeyListener(ki);
		}
		
		//Frame Fenster soll mit dem Schließen alles beenden
		frame.addWindowListener(new WindowAdapter(){
    	@Override
  	    public void windowClosing(WindowEvent e) {
    		System.exit(0);
  	    }
    });
		
		//Hintergrund und Schnecke ins Board aufnehmen
		board.imgs.add(background);
		// The snail must sit at index 1, because Board addresses it by that index.
		board.imgs.add(schnecke);
			fillSchnecke();
		//Bienen Koordinaten Array ausfüllen
		fillBienenKoordinaten();
		//MenuBar setzen
		frame.setJMenuBar(menuBar);
		//Board setzen
		frame.add(board);
		
		
		//Frame Darstellung zusammensetzen und Sichtbarkeit einstellen
		frame.pack();
		frame.setVisible(true);
		
		//Spiel Optionen bestimmen
		new Options();
			
	}

	/**
	 * Eleven growth stages, indexed by schneckencounter. Stage 0 is 153x68 and stage 10 is
	 * 306x137, double the size in about 15 px width steps.
	 */
	public static void fillSchnecke(){
		board.schnecke.add(new MoveableImage("schnecke/SchneckeKurz-klein-50.gif", 300., 250., 0., 0.,153,68,board));
		board.schnecke.add(new MoveableImage("schnecke/SchneckeKurz-klein-55.gif", 300., 250., 0., 0.,168,75,board));
		board.schnecke.add(new MoveableImage("schnecke/SchneckeKurz-klein-60.gif", 300., 250., 0., 0.,183,82,board));
		board.schnecke.add(new MoveableImage("schnecke/SchneckeKurz-klein-65.gif", 300., 250., 0., 0.,198,89,board));
		board.schnecke.add(new MoveableImage("schnecke/SchneckeKurz-klein-70.gif", 300., 250., 0., 0.,214,95,board));
		board.schnecke.add(new MoveableImage("schnecke/SchneckeKurz-klein-75.gif", 300., 250., 0., 0.,229,102,board));
		board.schnecke.add(new MoveableImage("schnecke/SchneckeKurz-klein-80.gif", 300., 250., 0., 0.,244,109,board));
		board.schnecke.add(new MoveableImage("schnecke/SchneckeKurz-klein-85.gif", 300., 250., 0., 0.,260,116,board));
		board.schnecke.add(new MoveableImage("schnecke/SchneckeKurz-klein-90.gif", 300., 250., 0., 0.,275,123,board));
		board.schnecke.add(new MoveableImage("schnecke/SchneckeKurz-klein-95.gif", 300., 250., 0., 0.,290,130,board));
		board.schnecke.add(new MoveableImage("schnecke/SchneckeKurz-klein-100.gif", 300., 250., 0., 0.,306,137,board));
	}
	
	public static void fillBienenKoordinaten(){
		bienenkoordinaten[0][0]=0.0;
		bienenkoordinaten[0][1]=0.0;
		bienenkoordinaten[1][0]=700.0;
		bienenkoordinaten[1][1]=500.0;
		bienenkoordinaten[2][0]=0.0;
		bienenkoordinaten[2][1]=500.0;
		bienenkoordinaten[3][0]=700.0;
		bienenkoordinaten[3][1]=0.0;
	}

	public static void letsGo(){
		//board.imgs.get(1) ist die Schnecke. Hier wird ihre Bewegung angehalten.
		board.imgs.get(1).dX=0.;
		board.imgs.get(1).dY=0.;
		// Applies the speed chosen in Options before the timer starts.
		board.t.setDelay(zeit);
		//jetzt kommen die Bienen! Es werden Bienen um die Anzahl feinde erzeugt.
		//Die Bienen starten an den Eckpunkten aus bienenkoordinaten
		for(int i=0; i<feinde && feinde<=4; i++){
			board.imgs.add(new MoveableImage("biene.png", bienenkoordinaten[i][0], bienenkoordinaten[i][1], board.getRandom(), board.getRandom(),80,72,board));
		}
		//Jetzt vier Salatköpfe an freien, zufälligen Stellen erzeugen
		for(int i=0; i<4; i++){
			// The start position and speed are overwritten below. The loop retries until the spot
			// is free.
			MoveableImage s=new MoveableImage("salat.gif", 350., 500., 0.1, -1.,90,67,board);
		do{
			s.dX=board.getRandom();
			s.dY=board.getRandom();
			s.x = board.getRandom()*700.0;
			s.y = board.getRandom()*500.0;
		}while(!board.freePlace(s));
			// These four lettuces come on top of maxsalat, which counts only respawns in setNew.
			board.imgs.add(s);
		}
		//Start-Button bekommt Namen "Spiel beenden"
		Menu.start.setText("Spiel beenden");
		//Board erwacht zum Leben
		board.inizalisieren();
		frame.add(board);

		frame.pack();
		frame.setVisible(true);
	}
	
	/**
	 * Resets the scene to the background and the smallest snail and zeroes the counters. The timer
	 * is not stopped here.
	 */
	public static void spielBeenden(){
		board.imgs.clear();
		board.imgs.add(background);
		// A new snail object is needed because the old one may have been replaced by a larger
		// stage.
		board.imgs.add(new MoveableImage("schnecke/SchneckeKurz-klein-50.gif", 300., 250., 0., 0.,153,68,board));
		Menu.start.setText("Spiel starten");
		board.salatcounter=0;
		board.schneckencounter=0;
		board.repaint();
	}
}
