/*
 * Holds one sprite. The image is loaded from the classpath by file name. x and y are the position
 * in pixels, dX and dY are the per-tick speed that move adds, and width and height form the box
 * for overlap tests. Drawing truncates the position to int.
 */
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.image.ImageObserver;

public class MoveableImage{

	Image img;
	ImageObserver observer;
	double x,y;
	double dX,dY;
	int width,height;

  public MoveableImage(String imgFile, double x, double y, double dX, double dY,int width, int height, ImageObserver observer){
    this.observer = observer;
    this.x = x;
    this.y = y;
    this.dX = dX;
    this.dY = dY;
    this.height=height;
    this.width=width;
    img = Toolkit.getDefaultToolkit().createImage(getClass().getClassLoader().getResource(imgFile));
    

  }

  public void move(){
	  x+=dX;
	  y+=dY;
  }

  public void paintMeTo(Graphics g){
    g.drawImage( img, (int)x, (int)y, observer );
  }

  public boolean hasWithin(){
	  if(x>0 && x+width<1 && y>0 && y+height<2){
		  return true;
	  }else
		  return false;
  }
  
  /**
   * The tests use strict comparisons, so boxes that only share an edge still count as touching.
   */
  public boolean touches(MoveableImage mi){
	  if(x>(mi.x+mi.width)){
		  return false;
	  }else if((x+width)<mi.x){
		  return false;
	  }else if(y>(mi.y+mi.height)){
		  return false;
	  }else if((y+height)<mi.y){
		  return false;
	  }
	  return true;
  }
  

}
