/*
 * Runs the game loop. The timer calls actionPerformed on each tick, which bounces enemies off the
 * panel edges, resolves collisions, rebuilds the image list, and then moves and repaints
 * everything. imgs holds the background at index 0 and the snail at index 1. After them come the
 * enemies and then the lettuces, and the collision and key code depend on this order. touch marks
 * the entries eaten this tick so setNew can drop them, and schneckencounter picks the snail's
 * growth stage from schnecke.
 */
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JPanel;
import javax.swing.Timer;

public class Board extends JPanel implements ActionListener {
	
	List<MoveableImage> imgs = new ArrayList<MoveableImage>();
	List<MoveableImage> schnecke = new ArrayList<MoveableImage>();
	/**
	 * Indexed like imgs. prueftKollision sets an entry when the snail reaches a lettuce, and
	 * setNew reads that entry once and then discards the array.
	 */
	boolean[] touch = new boolean[40];
	int salatcounter=0;
	int schneckencounter=0;
	Timer t;
	
	
    @Override public void paintComponent(Graphics g){
		super.paintComponent(g);
		for(MoveableImage img : imgs){
			img.paintMeTo(g);
		}
	}

    @Override public Dimension getPreferredSize(){
    	return new Dimension(800,624);
    }

    public void actionPerformed(ActionEvent ev){
		this.allIn();
		//pruefen ob sich was getroffen hat
		this.prueftKollision();
		//alle plätze für nächste etappe setzen
		this.setNew();
		
		// This is the win check. With three enemies the list shrinks to 2 + 3 = 5 entries once
		// every lettuce is eaten and salatcounter has reached maxsalat, so no replacements come.
		if(imgs.size()!=2+Main.feinde){
			for(MoveableImage img : imgs){
				img.move();
				this.repaint();
			}
		}else{
			 new GameWon();
			 Main.spielBeenden();
		}
	}
	
	public Board(){
		addKeyListener( new KeyAdapter(){
		@Override public void keyPressed(KeyEvent e){
	    	  switch (e.getKeyCode()) {
	    	  case KeyEvent.VK_UP:
	    		  // Each press, including key auto-repeat, adds one pixel per tick of speed, so
	    		  // holding a key accelerates the snail. Releasing the key zeroes that axis.
	    		  if(!(imgs.get(1).hasWithin())){
	    			  imgs.get(1).dY-=1.0;
	    		  }else{
	    			  imgs.get(1).dY=0.0;
	    		  }
	    		  break;
	          case KeyEvent.VK_DOWN:
	        	  if(!imgs.get(1).hasWithin()){
	        		  imgs.get(1).dY+=1.0;
	        	  }
	        	  break;
	          case KeyEvent.VK_RIGHT:
	        	  if(!imgs.get(1).hasWithin()){
	        		  imgs.get(1).dX+=1.0;
	        	  }
	        	  break;
	          case KeyEvent.VK_LEFT:
	        	  if(!imgs.get(1).hasWithin()){
	        		  imgs.get(1).dX-=1.0;
	        	  }
	        	  break;
		      }
		  	}
	    @Override public void keyReleased(KeyEvent e){
		    	  switch (e.getKeyCode()) {
		    	  case KeyEvent.VK_UP:
		    		  imgs.get(1).dY=0.0;
		        	  break;
		          case KeyEvent.VK_DOWN:
		              	  imgs.get(1).dY=0.0;
		        	  break;
		          case KeyEvent.VK_RIGHT:
		              	  imgs.get(1).dX=0.0;
			          break;
		          case KeyEvent.VK_LEFT:
		              	  imgs.get(1).dX=0.0;
			         break;
		          }
			  	}
	  });
  }
	
	public void allIn(){
		// Starts at index 2, so the background and the snail never bounce. The new speed comes
		// from Math.random, in the range 0 to below 1.
		for(int i=2; i<imgs.size(); i++){
			if(!imgs.get(i).hasWithin()){
				if(imgs.get(i).x<=0 || imgs.get(i).x+imgs.get(i).width>=800){
					// The new speed points away from the edge touched, so it stays inward while the
					// image still touches that edge on the next tick.
					if(imgs.get(i).x<=0){
						imgs.get(i).dX=this.getRandom();
					}else{
						imgs.get(i).dX=-1*this.getRandom();
					}
				}
				if(imgs.get(i).y<=0 || imgs.get(i).y+imgs.get(i).height>=624){
					if(imgs.get(i).y<=0){
						imgs.get(i).dY=this.getRandom();
					}else{
						imgs.get(i).dY=-1*this.getRandom();
					}
				}
			}		
		}		
	}
	
	public void prueftKollision(){
		boolean pruefungAbbrechen=false;
		// With feinde = 2, the enemies sit at indexes 2 and 3. If the snail touches either of
		// them, the game ends and all checking stops. If the snail touches index 4 or later, that
		// lettuce is marked eaten and the snail halts. Any other touching pair reverses both
		// speeds.
		for(int i=1; i<(imgs.size()-1) && pruefungAbbrechen==false; i++){
			for(int j=(i+1); j<imgs.size(); j++){
				if(imgs.get(i).touches(imgs.get(j))){
					if(i==1){
						if(j>i && j<=Main.feinde+1){
							Main.spielBeenden();
							new GameOver();
							pruefungAbbrechen=true;
							break;
						}else{
							touch[j]=true;
							schneckencounter++;
							imgs.get(1).dX=0.0;
							imgs.get(1).dY=0.0;
						}
					}else{
						imgs.get(i).dX*=-1.0;
						imgs.get(i).dY*=-1.0;
					}
					imgs.get(j).dX*=-1.0;
					imgs.get(j).dY*=-1.0;
				}
			}
		}		
	}
	
	/**
	 * Rebuilds imgs for the next tick. It puts in the snail image for the current growth stage at
	 * the old position and speed, drops eaten entries and respawns a lettuce while salatcounter is
	 * below maxsalat.
	 */
	public void setNew(){
		List<MoveableImage> zwischen = new ArrayList<MoveableImage>();
		for(int i=0; i<imgs.size(); i++){
			if(i==1 && schneckencounter<schnecke.size()){
				schnecke.get(schneckencounter).x=imgs.get(i).x;
				schnecke.get(schneckencounter).y=imgs.get(i).y;
				schnecke.get(schneckencounter).dX=imgs.get(i).dX;
				schnecke.get(schneckencounter).dY=imgs.get(i).dY;
				zwischen.add(schnecke.get(schneckencounter));
			}else if(touch[i]==false){
				zwischen.add(imgs.get(i));
			}else if(salatcounter<Main.maxsalat){
				MoveableImage s=new MoveableImage("salat.gif", 0., 0., 0., 0.,90,67,this);
			do{
				s.dX=this.getRandom();
				s.dY=this.getRandom();
				s.x = getRandom()*700.0;
				s.y = getRandom()*500.0;
			}while(!this.freePlace(s));
				zwischen.add(s);
				salatcounter++;
			}
		}
		// A fresh array each tick keeps eaten marks from carrying over.
		touch=new boolean[30];
		imgs=zwischen;
	}
	public double getRandom(){
		return Math.random();
	}

	public void stopAndGo(){
		if(t.isRunning()){
			t.stop();
		}else{
			t.start();
		}
	}
	
	public void inizalisieren(){
		t.start();
	}

	/**
	 * Starts at index 1 so the full-board background never blocks a placement.
	 */
	public boolean freePlace(MoveableImage s) {
		for(int i=1; i<imgs.size();i++){
			if(s.touches(imgs.get(i))){
				return false;
			}
		}		
		return true;
	}
    

}
