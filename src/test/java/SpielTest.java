/*
 * Drives the game's Swing program end to end from JUnit. Main.main starts it once, and each test
 * runs its steps on the event dispatch thread through edt, reading and setting the static state of
 * Main and the Board's image list. Tests that need a fresh game call neuesSpiel, which stops the
 * Board timer so that each call of actionPerformed is exactly one tick that the test controls.
 * Keys reach the program by calling its key listeners directly. Windows are found among those
 * showing and closed with a closing event. Later tests depend on what earlier ones left, such as
 * the settings chosen in job02.
 */
import static java.awt.event.KeyEvent.*;
import static org.junit.Assert.*;

import java.awt.Container;
import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.WindowEvent;
import java.lang.reflect.InvocationTargetException;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JSlider;
import javax.swing.SwingUtilities;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/**
 * The jobs of the game, through Main as the program joins it, then the rules they rest on. Main
 * holds static state, so Main.main runs once and the tests run in name order.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class SpielTest {

	/**
	 * Every test acts on this one Board object, which is shared through this field.
	 */
	static Board b = Main.board;

	@BeforeClass public static void starten() throws Throwable {
		Main.main(new String[0]);
		// An empty task on the event thread returns only after the events queued by Main.main have
		// run, so the first test sees the windows those events built.
		edt(() -> {});
	}

	static void edt(Runnable r) throws Throwable {
		try{
			SwingUtilities.invokeAndWait(r);
		}catch(InvocationTargetException e){
			// Rethrowing the cause lets a failed assertion inside the runnable surface as its own
			// AssertionError rather than wrapped.
			throw e.getCause();
		}
	}

	static <T extends Window> T fenster(Class<T> c){
		for(Window w : Window.getWindows()){
			// Only showing windows count, so a dialog that has already closed is not found again.
			// The method returns null when no window of class c is showing.
			if(c.isInstance(w) && w.isShowing()) return c.cast(w);
		}
		return null;
	}

	static void schliessen(Window w){
		// The closing event passes through the window's own listeners, as a click on the close box
		// would.
		w.dispatchEvent(new WindowEvent(w, WindowEvent.WINDOW_CLOSING));
	}

	/** Sends a key to the listeners that the program put on the main window. */
	static void taste(boolean druecken, int code){
		// The event is never posted to the queue, so focus and whether the frame is enabled play
		// no part here.
		KeyEvent e = new KeyEvent(Main.frame, 0, 0, 0, code, CHAR_UNDEFINED);
		for(KeyListener k : Main.frame.getKeyListeners()){
			if(druecken) k.keyPressed(e); else k.keyReleased(e);
		}
	}

	/** Ends any game, starts one through the menu and stops the timer, so the test drives the ticks. */
	static void neuesSpiel(int feinde, int maxsalat) throws Throwable {
		edt(() -> {
			Main.spielBeenden();
			Main.feinde = feinde;
			Main.maxsalat = maxsalat;
			Menu.start.doClick();
			b.t.stop();
			// bees and lettuces in a row at the bottom, apart and still
			for(int i=2; i<b.imgs.size(); i++){
				// Index 2 lands at x 5, index 3 at 103 and index 4 at 201, each 98 apart, so
				// images up to 90 wide leave gaps of at least 8 pixels.
				setze(b.imgs.get(i), 5+(i-2)*98, 540, 0, 0);
			}
		});
	}

	static void setze(MoveableImage m, double x, double y, double dX, double dY){
		m.x=x; m.y=y; m.dX=dX; m.dY=dY;
	}

	static Rectangle rahmen(MoveableImage m){
		// Positions are doubles, and the cast truncates them, so comparisons are made in whole
		// pixels.
		return new Rectangle((int) m.x, (int) m.y, m.width, m.height);
	}

	static void aufSchnecke(MoveableImage m){
		// The offset of 10 places the image's corner inside the snail's frame, so the two touch on
		// the next tick.
		setze(m, b.imgs.get(1).x+10, b.imgs.get(1).y+10, 0, 0);
	}

	@Test public void job01Start() throws Throwable {
		edt(() -> {
			assertTrue(Main.frame.isShowing());
			assertEquals("Die Schnecke Wanda", Main.frame.getTitle());
			String[] menus = {"Spiel", "Optionen", "Hilfe"};
			for(int i=0; i<3; i++) assertEquals(menus[i], Main.frame.getJMenuBar().getMenu(i).getText());
			assertEquals(new Dimension(800, 624), b.getSize());
			assertSame(Main.background, b.imgs.get(0));
			assertEquals(new Rectangle(300, 250, 153, 68), rahmen(b.imgs.get(1)));
			assertNotNull(fenster(Options.class));
			// The options dialog opens at start, and the main window stays disabled until that
			// dialog closes.
			assertFalse(Main.frame.isEnabled());
		});
	}

	@Test public void job02Einstellungen() throws Throwable {
		edt(() -> {
			// closing without Bestätigen drops the choice and lets the timer run
			Options o = fenster(Options.class);
			((JComboBox) o.cs[1]).setSelectedIndex(2);
			schliessen(o);
			assertEquals(2, Main.feinde);
			assertTrue(b.t.isRunning());
			assertTrue(Main.frame.isEnabled());
			// Closing the dialog started the timer, so the test stops it again to keep ticks
			// manual.
			b.t.stop();
		});
		for(int i=0; i<3; i++){
			// This copy of i is effectively final, so the lambda can use it.
			int stufe = i;
			edt(() -> Main.menuBar.getMenu(1).getItem(0).doClick());
			edt(() -> {
				Options o = fenster(Options.class);
				JComboBox schwierigkeit = (JComboBox) o.cs[1];
				JSlider anzahl = (JSlider) o.cs[2], speed = (JSlider) o.cs[3];
				// Combo index feinde-2 maps 2 to 4 bees onto indexes 0 to 2. After the loop,
				// feinde is 4, maxsalat is 6 and zeit is 18.
				assertEquals(o.combos[Main.feinde-2], schwierigkeit.getSelectedItem());
				assertEquals(Main.maxsalat, anzahl.getValue());
				assertEquals(Main.zeit, speed.getValue());
				assertFalse(Main.frame.isEnabled());
				schwierigkeit.setSelectedIndex(stufe);
				anzahl.setValue(4+stufe);
				speed.setValue(20-stufe);
				// The fifth component of the first panel is clicked as the confirm button, and the
				// checks that follow require the values to be copied into Main.
				Container panel = (Container) o.getContentPane().getComponent(0);
				((JButton) panel.getComponent(4)).doClick();
				assertEquals(2+stufe, Main.feinde);
				assertEquals(4+stufe, Main.maxsalat);
				assertEquals(20-stufe, Main.zeit);
				assertFalse(o.isShowing());
				assertTrue(Main.frame.isEnabled());
			});
		}
	}

	@Test public void job03SpielStarten() throws Throwable {
		edt(() -> {
			Main.feinde = 2;
			Main.zeit = 7;
			Menu.start.doClick();
			assertTrue(b.t.isRunning());
			b.t.stop();
			assertEquals(7, b.t.getDelay());
			assertEquals("Spiel beenden", Menu.start.getText());
			// With two bees, the list holds the background, the snail, the bees at indexes 2 and
			// 3, and four lettuces at 4 to 7.
			assertEquals(8, b.imgs.size());
			assertEquals(new Rectangle(0, 0, 80, 72), rahmen(b.imgs.get(2)));
			assertEquals(new Rectangle(700, 500, 80, 72), rahmen(b.imgs.get(3)));
			for(int i=4; i<8; i++){
				// Each lettuce is checked against the snail, the bees and the other lettuces, so
				// none overlaps anything at start.
				for(int j=1; j<8; j++){
					assertTrue(i==j || !b.imgs.get(i).touches(b.imgs.get(j)));
				}
			}
		});
	}

	@Test public void job04Steuern() throws Throwable {
		neuesSpiel(2, 0);
		edt(() -> {
			MoveableImage s = b.imgs.get(1);
			taste(true, VK_RIGHT);
			taste(true, VK_RIGHT);
			taste(true, VK_DOWN);
			taste(true, VK_LEFT);
			taste(true, VK_UP);
			taste(true, VK_UP);
			// After these presses the expected speed is 1 to the right and 1 upward. Releasing one
			// key of an axis then sets that axis to 0, even with the opposite key still held.
			assertEquals(1.0, s.dX, 0);
			assertEquals(-1.0, s.dY, 0);
			taste(false, VK_LEFT);
			assertEquals(0.0, s.dX, 0);
			assertEquals(-1.0, s.dY, 0);
			taste(false, VK_DOWN);
			assertEquals(0.0, s.dY, 0);
		});
	}

	@Test public void job05Bewegen() throws Throwable {
		neuesSpiel(2, 0);
		edt(() -> {
			MoveableImage biene = b.imgs.get(2), salat = b.imgs.get(4), salat2 = b.imgs.get(5);
			setze(biene, 100, 100, 1, 2);
			setze(salat, 400, 420, 1, 0);
			setze(salat2, 480, 420, -1, 0);
			// One tick is run by hand, with null passed as its event.
			b.actionPerformed(null);
			// The bee moves by its speed once: 100+1 and 100+2.
			assertEquals(new Rectangle(101, 102, 80, 72), rahmen(biene));
			// The lettuces span 400 to 490 and 480 to 570, an overlap of 10, so both reverse. An x
			// of 399 shows the reversed speed is applied in the same tick.
			assertEquals(-1.0, salat.dX, 0);
			assertEquals(399.0, salat.x, 0);
			assertEquals(1.0, salat2.dX, 0);
		});
	}

	@Test public void job06Fressen() throws Throwable {
		neuesSpiel(2, 1);
		edt(() -> {
			taste(true, VK_RIGHT);
			MoveableImage salat = b.imgs.get(4);
			aufSchnecke(salat);
			b.actionPerformed(null);
			// the lettuce comes back once at a new place, the snail grows and stops
			assertEquals(8, b.imgs.size());
			assertNotSame(salat, b.imgs.get(4));
			// Eating widens the snail from 153 to 168 and stops it, although RIGHT is still held.
			assertEquals(168, b.imgs.get(1).width);
			assertEquals(0.0, b.imgs.get(1).dX, 0);
			// Moving the new lettuce aside keeps it from being eaten by chance on the next tick.
			setze(b.imgs.get(4), 5+2*98, 540, 0, 0);
			aufSchnecke(b.imgs.get(5));
			b.actionPerformed(null);
			// With maxsalat 1, the second lettuce eaten is not replaced, and the width grows again
			// to 183.
			assertEquals(7, b.imgs.size());
			assertEquals(183, b.imgs.get(1).width);
		});
	}

	@Test public void job07Verlieren() throws Throwable {
		neuesSpiel(2, 0);
		edt(() -> {
			aufSchnecke(b.imgs.get(4));
			b.actionPerformed(null);
			// hit while steering: the key release never reaches the disabled window
			taste(true, VK_RIGHT);
			aufSchnecke(b.imgs.get(2));
			// The timer is started so that the test can check that the loss stops it.
			b.t.start();
			b.actionPerformed(null);
			assertEquals(2, b.imgs.size());
			assertEquals(153, b.imgs.get(1).width);
			assertEquals("Spiel starten", Menu.start.getText());
		});
		// A separate call lets anything the loss queued on the event thread run before the window
		// is looked for.
		edt(() -> {
			GameOver g = fenster(GameOver.class);
			assertNotNull(g);
			assertFalse(b.t.isRunning());
			assertFalse(Main.frame.isEnabled());
			schliessen(g);
			assertTrue(Main.frame.isEnabled());
		});
		// in the next game the snail stops again after it has eaten
		neuesSpiel(2, 0);
		edt(() -> {
			aufSchnecke(b.imgs.get(4));
			b.actionPerformed(null);
			assertEquals(168, b.imgs.get(1).width);
			assertEquals(0.0, b.imgs.get(1).dX, 0);
		});
	}

	@Test public void job08Gewinnen() throws Throwable {
		neuesSpiel(2, 0);
		edt(() -> {
			// Removing indexes 5 to 7 leaves one lettuce, and with maxsalat 0, eating it wins the
			// game.
			b.imgs.subList(5, 8).clear();
			aufSchnecke(b.imgs.get(4));
			b.actionPerformed(null);
			assertEquals(2, b.imgs.size());
			assertEquals("Spiel starten", Menu.start.getText());
		});
		edt(() -> {
			GameWon g = fenster(GameWon.class);
			assertNotNull(g);
			schliessen(g);
		});
	}

	@Test public void job09SpielBeenden() throws Throwable {
		neuesSpiel(2, 0);
		edt(() -> {
			// During a game, the start item ends it, resetting the list and the snail's size.
			Menu.start.doClick();
			assertEquals(2, b.imgs.size());
			assertEquals(153, b.imgs.get(1).width);
			assertEquals("Spiel starten", Menu.start.getText());
		});
	}

	@Test public void job10StopAndGo() throws Throwable {
		edt(() -> {
			b.t.stop();
			// The second item of the game menu switches the timer on and off.
			Main.menuBar.getMenu(0).getItem(1).doClick();
			assertTrue(b.t.isRunning());
			Main.menuBar.getMenu(0).getItem(1).doClick();
			assertFalse(b.t.isRunning());
		});
	}

	@Test public void job11Info() throws Throwable {
		edt(() -> {
			// The timer runs first so that the test can check that the info window pauses it and
			// that closing the window resumes it.
			b.t.start();
			Main.menuBar.getMenu(2).getItem(0).doClick();
		});
		edt(() -> {
			AboutGame a = fenster(AboutGame.class);
			assertNotNull(a);
			assertFalse(Main.frame.isEnabled());
			assertFalse(b.t.isRunning());
			schliessen(a);
			assertTrue(Main.frame.isEnabled());
			assertTrue(b.t.isRunning());
			b.t.stop();
		});
	}

	@Test public void regelBieneOderSalat() throws Throwable {
		// The bees fill indexes 2 to feinde+1 whatever their number.
		for(int feinde : new int[]{2, 4}){
			neuesSpiel(feinde, 0);
			edt(() -> {
				// the first index after the bees is a lettuce
				aufSchnecke(b.imgs.get(feinde+2));
				b.actionPerformed(null);
				assertEquals(1, b.schneckencounter);
				// The list shrinks by one, since maxsalat 0 brings no lettuce back.
				assertEquals(feinde+5, b.imgs.size());
				// the last bee ends the game
				aufSchnecke(b.imgs.get(feinde+1));
				b.actionPerformed(null);
				assertEquals(2, b.imgs.size());
			});
			// Closing the loss window readies the next round.
			edt(() -> schliessen(fenster(GameOver.class)));
		}
	}

	@Test public void regelSchneckenStufen() throws Throwable {
		neuesSpiel(2, 0);
		edt(() -> {
			b.schneckencounter = 10;
			b.setNew();
			// A counter of 10 gives a snail 306 wide.
			assertEquals(306, b.imgs.get(1).width);
			// past the eleventh picture the snail keeps its last one
			MoveableImage s = b.imgs.get(1);
			b.schneckencounter = 11;
			b.setNew();
			assertSame(s, b.imgs.get(1));
		});
	}

	@Test public void regelRand() throws Throwable {
		neuesSpiel(2, 0);
		edt(() -> {
			MoveableImage links = b.imgs.get(4), rechts = b.imgs.get(5), s = b.imgs.get(1);
			// The left lettuce starts 5 pixels past the left and bottom edges, and the right one 5
			// pixels past the right and top edges, each moving outward.
			setze(links, -5, 624-67+5, -0.5, 0.5);
			setze(rechts, 800-90+5, -5, 0.5, -0.5);
			setze(s, -10, 250, -1, 0);
			// still at the edge after one tick, the speed keeps pointing inside
			for(int k=0; k<2; k++){
				// After a step of 0.5, each lettuce is still outside, so the second pass of allIn
				// must not turn the speed outward again.
				b.allIn();
				assertTrue(links.dX > 0 && links.dY < 0);
				assertTrue(rechts.dX < 0 && rechts.dY > 0);
				links.move();
				rechts.move();
			}
			// the snail is not bounced
			assertEquals(-1.0, s.dX, 0);
		});
	}

	@Test public void regelBeruehren() {
		MoveableImage a = new MoveableImage("salat.gif", 0., 0., 0., 0., 90, 67, b);
		MoveableImage rechts = new MoveableImage("salat.gif", 90., 0., 0., 0., 90, 67, b);
		MoveableImage unten = new MoveableImage("salat.gif", 0., 67., 0., 0., 90, 67, b);
		// Frames that only share an edge count as touching in both orders: a spans 0 to 90 and
		// rechts starts at 90. One pixel more separates them.
		assertTrue(a.touches(rechts) && rechts.touches(a));
		assertTrue(a.touches(unten) && unten.touches(a));
		rechts.x = 91;
		unten.y = 68;
		assertFalse(a.touches(rechts) || rechts.touches(a));
		assertFalse(a.touches(unten) || unten.touches(a));
	}
}
